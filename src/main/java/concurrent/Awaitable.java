package concurrent;

import java.util.concurrent.CountDownLatch;

/** A one-shot signal: countDown() signals it. */
public final class Awaitable extends CountDownLatch {
  public Awaitable() {
    super(1);
  }
}
