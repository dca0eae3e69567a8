/*
 * Camera runtime whose constructor starts initialisation at once through FutureBuilder and keeps
 * the resulting future in initFuture. IndexedFunction returns that future for chaining. cameraIds
 * stays null until InitTask fills it.
 */
package cameracore;

import android.app.Activity;
import camera.CameraTaskHandler;
import concurrent.Completer;
import helpers.FutureBuilder;
import java.util.List;
import java.util.concurrent.Executor;

public final class CameraRuntime {
  public final Executor executor;
  public List<String> cameraIds;
  public final Completer initFuture;

  public CameraRuntime(Activity activity, Executor executor) {
    this.executor = executor;
    this.initFuture = FutureBuilder.getFuture(new CameraTaskHandler(14, this, activity));
  }
}
