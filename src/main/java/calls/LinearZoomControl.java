/*
 * Holds the zoom state that TaskRunnable's default case writes, alongside a serial executor.
 */
package calls;

import executors.SerialExecutor;
import zoom.ZoomState;

public final class LinearZoomControl {
  public final SerialExecutor executor;
  public ZoomState zoomState;

  public LinearZoomControl(SerialExecutor executor) {
    this.executor = executor;
  }
}
