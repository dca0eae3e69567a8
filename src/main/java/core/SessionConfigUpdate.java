/*
 * Pending session update whose Builder collects tags and camera callbacks. TaskRunnable kind 7
 * removes a callback from it.
 */
package core;

import java.util.ArrayList;
import java.util.List;

public final class SessionConfigUpdate {
  public final Builder builder = new Builder();

  public static final class Builder {
    public final TagBundle tagBundle = new TagBundle();
    public final List<Object> cameraCallbacks = new ArrayList<>();

    public void addCameraCallback(Object callback) {
      cameraCallbacks.add(callback);
    }

    public void removeCameraCallback(Object callback) {
      // List.remove drops only the first equal entry, so a callback added twice needs two
      // removals.
      cameraCallbacks.remove(callback);
    }
  }
}
