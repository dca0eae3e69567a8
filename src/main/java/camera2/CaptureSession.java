/*
 * Capture session whose close only sets a flag; release always returns an already-completed null
 * future.
 */
package camera2;

import async.ListenableResult;
import futures.FutureUtils;

public final class CaptureSession {
  public boolean closed;

  public void close() {
    closed = true;
  }

  public ListenableResult release() {
    return FutureUtils.immediate(null);
  }
}
