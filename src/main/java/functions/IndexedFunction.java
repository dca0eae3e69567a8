/*
 * Async step that ignores its input and returns the CameraRuntime's initFuture. A chain built with
 * FutureUtils.transformAsync therefore waits for camera initialisation.
 */
package functions;

import async.ListenableResult;
import cameracore.CameraRuntime;
import futures.AsyncFunction;

public final class IndexedFunction implements AsyncFunction {
  public final Object arg;

  public IndexedFunction(int kind, Object arg) {
    this.arg = arg;
  }

  @Override
  public ListenableResult apply(Object input) {
    return ((CameraRuntime) arg).initFuture;
  }
}
