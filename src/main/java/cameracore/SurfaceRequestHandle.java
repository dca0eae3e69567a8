/*
 * Surface request tied to the camera it was made for.
 */
package cameracore;

public final class SurfaceRequestHandle {
  public final CameraHandle camera;

  public SurfaceRequestHandle(CameraHandle camera) {
    this.camera = camera;
  }
}
