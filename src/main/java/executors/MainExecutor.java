/*
 * Executor that posts every runnable to the main looper, so a task always runs later, even when
 * submitted from the main thread.
 */
package executors;

import android.os.Handler;
import android.os.Looper;
import java.util.concurrent.Executor;

public final class MainExecutor implements Executor {
  @Override
  public void execute(Runnable runnable) {
    new Handler(Looper.getMainLooper()).post(runnable);
  }
}
