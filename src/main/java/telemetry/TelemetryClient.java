/*
 * Sends telemetry data through one API call. A static descriptor pairs a builder and a key under
 * the name ClientTelemetry.API. sendTelemetryRequest builds a call that requires the telemetry
 * feature and whose execute step carries the data.
 */
package telemetry;

import core.SharedHandler;

import api.ApiClient;

import calls.CallBuilder;

import service.TelemetryData;

import android.content.Context;

import tasks.ResultTask;

import callbacks.IndexedCallback;

public final class TelemetryClient extends ApiClient {
    public static final SharedHandler API;

    static {
        keys.ClientKey clientKey = new keys.ClientKey(1);
        TelemetryClientBuilder clientBuilder = new TelemetryClientBuilder(0);
        API = new SharedHandler("ClientTelemetry.API", clientBuilder, clientKey);
    }

    /**
     * Method key 0 and the feature list are fixed, and only telemetryData varies per call.
     */
    public final ResultTask sendTelemetryRequest(final TelemetryData telemetryData) {
        CallBuilder callBuilder = new CallBuilder();
        callBuilder.methodKey = 0;
        callBuilder.features = new features.ApiFeature[]{featurelists.TelemetryFeatures.telemetryFeature};
        callBuilder.autoResolveMissingFeatures = false;
        callBuilder.execute = new IndexedCallback(3, telemetryData);
        return submitCall(2, callBuilder.build());
    }

    public TelemetryClient(Context context, host.ApiHost apiHost, SharedHandler apiDescriptor,
            api.ApiOptions options, api.ApiSettings settings) {
        super(context, apiHost, apiDescriptor, options, settings);
    }
}
