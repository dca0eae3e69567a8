/*
 * Holds the focus-metering action most recently stored by TaskRunnable kind 18.
 */
package camera2;

import java.util.concurrent.Executor;

public final class FocusMeteringControl {
  public final Executor executor;
  public FocusMeteringAction action;

  public FocusMeteringControl(Executor executor) {
    this.executor = executor;
  }
}
