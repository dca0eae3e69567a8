/*
 * Telemetry call body that ApiClient runs after a client connects with the needed features. It
 * logs arg as TelemetryData through the client's service, then settles the ResultTask with null,
 * or with the RemoteException from the binder call. client.service must be a
 * TelemetryServiceProxy, or the cast throws before the task is touched.
 */
package callbacks;

import android.os.RemoteException;
import service.ServiceClient;
import service.TelemetryData;
import tasks.ResultTask;
import telemetry.TelemetryServiceProxy;

public final class IndexedCallback {
  public final int kind;
  public final Object arg;

  public IndexedCallback(int kind, Object arg) {
    this.kind = kind;
    this.arg = arg;
  }

  public void accept(ServiceClient client, ResultTask task) {
    try {
      ((TelemetryServiceProxy) client.service).log((TelemetryData) arg);
      task.setResult(null);
    } catch (RemoteException e) {
      task.setException(e);
    }
  }
}
