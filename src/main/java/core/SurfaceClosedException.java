/*
 * Checked exception that carries the DeferredSurface found to be closed.
 */
package core;

public final class SurfaceClosedException extends Exception {
  public final DeferredSurface surface;

  public SurfaceClosedException(String message, DeferredSurface surface) {
    super(message);
    this.surface = surface;
  }
}
