/*
 * Supplies four component factories, each keyed by a platform-related label and given its own
 * VersionExtractor, plus a helper that makes names usable in such labels.
 */
package com.google.firebase;

import camera.CameraTaskHandler;
import components.ComponentFactory;
import java.util.Arrays;
import java.util.List;
import platform.VersionExtractor;

public final class FirebaseCommonRegistrar {
  /**
   * Replaces spaces and slashes with underscores, so "My App/1" becomes "My_App_1"; a null name
   * throws NullPointerException.
   */
  public static String safeValue(String name) {
    return name.replace(' ', '_').replace('/', '_');
  }

  public List<ComponentFactory> getComponents() {
    // Arrays.asList returns a fixed-size list, so callers cannot add further factories to it.
    return Arrays.asList(
        new CameraTaskHandler(0, "android-target-sdk", new VersionExtractor(26)),
        new CameraTaskHandler(0, "android-min-sdk", new VersionExtractor(27)),
        new CameraTaskHandler(0, "android-platform", new VersionExtractor(28)),
        new CameraTaskHandler(0, "android-installer", new VersionExtractor(29)));
  }
}
