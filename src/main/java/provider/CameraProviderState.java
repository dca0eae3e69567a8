/*
 * Provides one shared object for callers to synchronize on.
 */
package provider;

public final class CameraProviderState {
  public final Object lock = new Object();
}
