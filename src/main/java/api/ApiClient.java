/*
 * Runs a remote API call once a client connects. submitCall returns a ResultTask at once, builds a
 * client through the handler's builder, and settles the task only from the connection callback. A
 * failed connection, or any required feature the client does not offer, fails the task. Otherwise
 * the CallBuilder's execute callback receives the connected client and the same task, and sets the
 * task's outcome itself.
 */
package api;

import android.content.Context;
import android.os.Looper;
import calls.CallBuilder;
import calls.ConnectionListener;
import core.SharedHandler;
import features.ApiFeature;
import java.util.Arrays;
import registry.Container;
import service.ServiceClient;
import tasks.ResultTask;

public class ApiClient {
  public final Context context;
  public final SharedHandler api;
  public final ApiOptions options;

  public ApiClient(Context context, host.ApiHost host, SharedHandler api, ApiOptions options, ApiSettings settings) {
    this.context = context;
    this.api = api;
    this.options = options;
  }

  public ResultTask submitCall(int method, CallBuilder call) {
    ResultTask task = new ResultTask();
    ConnectionListener listener = (client, connected) -> {
      if (!connected) {
        task.setException(new Exception("Connection to " + api.name + " failed"));
        return;
      }
      for (ApiFeature feature : call.features) {
        // A required feature passes only if the client offers the same name at an equal or higher
        // version. Example: CLIENT_TELEMETRY version 1 passes against a client offering version 2,
        // but fails with "Missing feature CLIENT_TELEMETRY" against version 0.
        if (Arrays.stream(client.getApiFeatures())
            .noneMatch(f -> f.name.equals(feature.name) && f.version >= feature.version)) {
          task.setException(new Exception("Missing feature " + feature.name));
          return;
        }
      }
      call.execute.accept(client, task);
    };
    // The same listener fills both listener slots, and connect() follows the build directly, so
    // the returned task completes only through that listener.
    api.builder.buildClient(context, Looper.getMainLooper(), new Container(context), options, listener, listener).connect();
    return task;
  }
}
