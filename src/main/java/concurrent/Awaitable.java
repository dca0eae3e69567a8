/*
 * Latch with a count of one: a single countDown opens it, and later calls change nothing.
 */
package concurrent;

import java.util.concurrent.CountDownLatch;

public final class Awaitable extends CountDownLatch {
  public Awaitable() {
    super(1);
  }
}
