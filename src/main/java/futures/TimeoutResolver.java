/*
 * Resolver that waits on an Awaitable in the background and reports whether it opened in time.
 * attachCompleter only schedules the wait and returns a label at once.
 */
package futures;

import concurrent.Awaitable;
import concurrent.Completer;
import concurrent.Resolver;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

public final class TimeoutResolver implements Resolver {
  public final Awaitable awaitable;
  public final Executor executor;
  public final long timeoutMillis;

  public TimeoutResolver(Awaitable awaitable, Executor executor, long timeoutMillis, int kind) {
    this.awaitable = awaitable;
    this.executor = executor;
    this.timeoutMillis = timeoutMillis;
  }

  @Override
  public Object attachCompleter(Completer completer) {
    // On a SequentialExecutor the wait holds the only thread, so every queued task is delayed for
    // up to timeoutMillis.
    executor.execute(() -> {
      try {
        // Sets true if countDown arrives within timeoutMillis and false on timeout. With 1000 ms
        // and a FlashController that counts down at once, the result is true immediately.
        completer.set(awaitable.await(timeoutMillis, TimeUnit.MILLISECONDS));
      } catch (InterruptedException e) {
        completer.setException(e);
      }
    });
    return "TimeoutResolver";
  }
}
