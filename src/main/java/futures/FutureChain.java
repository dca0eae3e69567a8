/*
 * Completer that mirrors another future through setFuture; cancelling the chain also cancels the
 * source future.
 */
package futures;

import com.google.common.util.concurrent.ListenableFuture;
import concurrent.Completer;

public final class FutureChain extends Completer {
  public static FutureChain from(ListenableFuture future) {
    FutureChain chain = new FutureChain();
    chain.setFuture(future);
    return chain;
  }
}
