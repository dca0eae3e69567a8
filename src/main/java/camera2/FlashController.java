/*
 * Flash control whose showFlash records the given latch and opens it at once. Anything waiting on
 * the same Awaitable, such as a TimeoutResolver, therefore sees true without delay.
 */
package camera2;

import concurrent.Awaitable;
import executors.SequentialExecutor;

/** Shows the on-screen flash; the screen is plain, so it is lit at once. */
public final class FlashController {
  public final SequentialExecutor executor;
  public Awaitable shown;

  public FlashController(SequentialExecutor executor) {
    this.executor = executor;
  }

  public void showFlash(Awaitable awaitable) {
    shown = awaitable;
    awaitable.countDown();
  }
}
