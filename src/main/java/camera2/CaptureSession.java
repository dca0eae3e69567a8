package camera2;

import async.ListenableResult;

import concurrent.Completer;

public final class CaptureSession {
  public boolean closed;
  private final Completer released = new Completer();

  /** Takes no more requests. */
  public void close() {
    closed = true;
  }

  /** Releases the session; the future is done once it is released. */
  public ListenableResult release() {
    released.set(null);
    return released;
  }
}
