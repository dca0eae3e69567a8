/*
 * Camera callback that completes a completer once a capture result carries that completer's hash
 * code under the stream-update tag, then unregisters itself.
 */
package video;

import concurrent.Completer;
import core.SessionConfigUpdate;
import core.TagBundle;
import java.util.concurrent.atomic.AtomicBoolean;

public final class StreamObserver {
  public final AtomicBoolean done;
  public final Completer completer;
  public final SessionConfigUpdate update;

  public StreamObserver(AtomicBoolean done, Completer completer, SessionConfigUpdate update) {
    this.done = done;
    this.completer = completer;
    this.update = update;
  }

  public void onCaptureCompleted(TagBundle result) {
    Object tag = result.tags.get("androidx.camera.video.VideoCapture.streamUpdate");
    // compareAndSet lets only the first matching result complete and unregister, and none at all
    // once cancellation has marked done.
    if (Integer.valueOf(completer.hashCode()).equals(tag) && done.compareAndSet(false, true)) {
      update.builder.removeCameraCallback(this);
      completer.set(null);
    }
  }
}
