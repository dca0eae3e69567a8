package functions;

import async.ListenableResult;

import cameracore.CameraRuntime;

import futures.AsyncFunction;

/** Kind 2: gives the runtime's init future. */
public final class IndexedFunction implements AsyncFunction {
  public final int kind;
  public final Object arg;

  public IndexedFunction(int kind, Object arg) {
    this.kind = kind;
    this.arg = arg;
  }

  @Override
  public ListenableResult apply(Object input) {
    return ((CameraRuntime) arg).initFuture;
  }
}
