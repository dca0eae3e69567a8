/*
 * Guards for ImageProcessor's GL state: checkState compares a flag with the expected value, and
 * checkThread requires the caller to be the recorded thread.
 */
package gl;

import java.util.concurrent.atomic.AtomicBoolean;

public final class GlChecks {
  public static void checkState(AtomicBoolean flag, boolean expected) {
    if (flag.get() != expected) {
      throw new IllegalStateException("Initialized: " + flag.get());
    }
  }

  public static void checkThread(Thread thread) {
    // A null thread always fails, because the current thread is never null.
    if (Thread.currentThread() != thread) {
      throw new IllegalStateException("Not on the GL thread");
    }
  }
}
