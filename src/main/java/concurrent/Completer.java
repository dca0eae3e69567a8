/*
 * Settable Guava future, used across the code as the completion handle given to resolvers. set and
 * setException are public, and each returns false if the future is already done.
 */
package concurrent;

import async.ListenableResult;
import com.google.common.util.concurrent.AbstractFuture;
import java.util.concurrent.Executor;

public class Completer extends AbstractFuture implements ListenableResult {
  @Override
  public boolean set(Object value) {
    return super.set(value);
  }

  @Override
  public boolean setException(Throwable throwable) {
    return super.setException(throwable);
  }

  /**
   * Cancels without interrupting, because cancel(false) is used.
   */
  public boolean setCancelled() {
    return cancel(false);
  }

  /**
   * The wrapper runs inline on whichever thread completes the future. It forwards runnable to
   * executor only after a cancellation, never after success or failure.
   */
  public void addCancellationListener(Runnable runnable, Executor executor) {
    addListener(() -> {
      if (isCancelled()) {
        executor.execute(runnable);
      }
    }, Runnable::run);
  }
}
