package camera2;

import async.ListenableResult;

import concurrent.Completer;

public final class CaptureSession {
  public boolean closed;
  private final Completer released = new Completer();

  public void close() {
    closed = true;
  }

  public ListenableResult release() {
    released.set(null);
    return released;
  }
}
