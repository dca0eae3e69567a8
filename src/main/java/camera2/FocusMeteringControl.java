package camera2;

import io.flutter.view.r_2;
import java.util.concurrent.Executor;

public final class FocusMeteringControl {
  public final Executor executor;
  public r_2 action;

  public FocusMeteringControl(Executor executor) {
    this.executor = executor;
  }
}
