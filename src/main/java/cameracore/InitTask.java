/*
 * Fills the runtime's camera id list from the system CameraManager, then settles the completer:
 * with null on success, or with the thrown exception. The constructor keeps only the runtime,
 * activity and completer.
 */
package cameracore;

import android.app.Activity;
import android.hardware.camera2.CameraManager;
import concurrent.Completer;
import java.util.Arrays;
import java.util.concurrent.Executor;

public final class InitTask implements Runnable {
  public final CameraRuntime runtime;
  public final Activity activity;
  public final Completer completer;

  public InitTask(CameraRuntime runtime, Activity activity, Executor executor, int attempts, Completer completer,
      long startMillis) {
    this.runtime = runtime;
    this.activity = activity;
    this.completer = completer;
  }

  @Override
  public void run() {
    try {
      CameraManager manager = activity.getSystemService(CameraManager.class);
      // Arrays.asList gives a fixed-size view, so later adding or removing ids throws
      // UnsupportedOperationException.
      runtime.cameraIds = Arrays.asList(manager.getCameraIdList());
      completer.set(null);
    } catch (Exception e) {
      completer.setException(e);
    }
  }
}
