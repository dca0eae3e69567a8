/*
 * Camera description that reports only whether it supports YUV input.
 */
package cameracore;

public final class CameraHandle {
  public final boolean yuvInput;

  public CameraHandle(boolean yuvInput) {
    this.yuvInput = yuvInput;
  }

  public boolean supportsYuvInput() {
    return yuvInput;
  }
}
