/*
 * Binds to the client telemetry service: it names the service descriptor and start action, turns
 * the returned binder into a proxy, and adds the configured API name to each service request. It
 * requires a fixed minimum version, exposes every telemetry feature, and reports true from
 * usesDynamicLookup.
 */
package telemetry;

import calls.ConnectionListener;

import service.ServiceClient;
import service.TelemetryOptions;

import android.content.Context;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Looper;

import registry.Container;

public final class TelemetryServiceClient extends ServiceClient {
    public final TelemetryOptions telemetryOptions;

    @Override
    public final String getServiceDescriptor() {
        return "com.google.android.gms.common.internal.service.IClientTelemetryService";
    }

    @Override
    public final String getStartServiceAction() {
        return "com.google.android.gms.common.telemetry.service.START";
    }

    @Override
    public final IInterface createServiceInterface(final IBinder iBinder) {
        // A null binder yields null. A local interface already of the proxy type is reused, and
        // anything else gets a new proxy over the binder.
        if (iBinder == null) {
            return null;
        }
        final IInterface queryLocalInterface = iBinder.queryLocalInterface("com.google.android.gms.common.internal.service.IClientTelemetryService");
        return (queryLocalInterface instanceof TelemetryServiceProxy) ? (TelemetryServiceProxy) queryLocalInterface : new TelemetryServiceProxy(iBinder, "com.google.android.gms.common.internal.service.IClientTelemetryService", 0);
    }

    @Override
    public final Bundle getServiceRequestExtras() {
        // The "api" key is added only when an API name is set, so an unset name gives an empty
        // bundle.
        final Bundle bundle = new Bundle();
        final String apiName = this.telemetryOptions.apiName;
        if (apiName != null) {
            bundle.putString("api", apiName);
        }
        return bundle;
    }

    @Override
    public final features.ApiFeature[] getApiFeatures() {
        return featurelists.TelemetryFeatures.allFeatures;
    }

    @Override
    public final int getMinApkVersion() {
        return 203400000;
    }

    @Override
    public final boolean usesDynamicLookup() {
        return true;
    }

    public TelemetryServiceClient(final Context context, final Looper looper, final Container clientSettings, final TelemetryOptions telemetryOptions, final ConnectionListener connectionCallbacks, final ConnectionListener connectionFailedListener) {
        // The constant 270 goes to the superclass unchanged. The options are kept for
        // getServiceRequestExtras.
        super(context, looper, 270, clientSettings, connectionCallbacks, connectionFailedListener);
        this.telemetryOptions = telemetryOptions;
    }
}
