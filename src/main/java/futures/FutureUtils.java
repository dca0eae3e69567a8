/*
 * Wrappers over Guava Futures that return this code's own types. Every result is a FutureChain or
 * an ImmediateFuture, so callers always get a Completer-based future.
 */
package futures;

import async.ListenableResult;
import com.google.common.util.concurrent.Futures;
import core.SharedHandler;
import java.util.concurrent.Executor;

public final class FutureUtils {
  /**
   * Cancelling the returned future leaves the input running, because nonCancellationPropagating
   * stands between them.
   */
  public static ListenableResult nonCancellable(ListenableResult future) {
    return FutureChain.from(Futures.nonCancellationPropagating(future));
  }

  public static ImmediateFuture immediate(Object value) {
    return new ImmediateFuture(0, value);
  }

  public static ListenableResult transformAsync(ListenableResult input, AsyncFunction function, Executor executor) {
    // function runs on executor only after input succeeds; an input failure or cancellation passes
    // straight through to the result.
    return FutureChain.from(Futures.transformAsync(input, function, executor));
  }

  /**
   * When future settles, onSuccess or onFailure runs on executor and settles that SharedHandler's
   * completer.
   */
  public static void addCallback(ListenableResult future, SharedHandler callback, Executor executor) {
    Futures.addCallback(future, callback, executor);
  }
}
