/*
 * Runnable with three untyped slots whose meaning depends on kind. Each case casts the slots and
 * applies one state change, and every case except 7 then completes a Completer with null. The
 * Completer sits in third for kind 17, but in second for kind 18 and the default case.
 */
package core;

import calls.LinearZoomControl;
import camera2.FlashController;
import camera2.FocusMeteringControl;
import concurrent.Awaitable;
import concurrent.Completer;
import camera2.FocusMeteringAction;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;
import zoom.ZoomState;

/** Kind 7: a cancelled stream update leaves the callbacks; 17: flash; 18: focus; 19: zoom. */
public final class TaskRunnable implements Runnable {
  public final Object first;
  public final Object second;
  public final Object third;
  public final int kind;

  public TaskRunnable(Object first, Object second, Object third, int kind) {
    this.first = first;
    this.second = second;
    this.third = third;
    this.kind = kind;
  }

  @Override
  public void run() {
    switch (kind) {
      case 7:
        // compareAndSet makes the removal happen at most once, even if this runnable runs twice or
        // another holder of the same flag gets there first.
        if (((AtomicBoolean) first).compareAndSet(false, true)) {
          ((SessionConfigUpdate) second).builder.removeCameraCallback(third);
        }
        return;
      case 17:
        ((FlashController) first).showFlash((Awaitable) ((AtomicReference) second).get());
        ((Completer) third).set(null);
        return;
      case 18:
        ((FocusMeteringControl) first).action = (FocusMeteringAction) third;
        ((Completer) second).set(null);
        return;
      // Any kind other than 7, 17 and 18 lands here and expects a LinearZoomControl, a Completer
      // and a ZoomState in that order.
      default:
        ((LinearZoomControl) first).zoomState = (ZoomState) third;
        ((Completer) second).set(null);
    }
  }
}
