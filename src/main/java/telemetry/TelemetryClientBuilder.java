/*
 * Builds the telemetry API's service client from generic arguments.
 */
package telemetry;

import android.content.Context;
import android.os.Looper;
import api.ApiOptions;
import calls.ConnectionListener;
import registry.Container;
import service.ServiceClient;
import service.TelemetryOptions;

public final class TelemetryClientBuilder {
  public TelemetryClientBuilder(int kind) {}

  public ServiceClient buildClient(Context context, Looper looper, Container container, ApiOptions options,
      ConnectionListener onConnected, ConnectionListener onFailed) {
    // The options are cast, so anything other than TelemetryOptions throws ClassCastException.
    return new TelemetryServiceClient(context, looper, container, (TelemetryOptions) options, onConnected, onFailed);
  }
}
