/*
 * Transform details, holding only whether YUV input was requested.
 */
package cameracore;

public final class TransformInfo {
  public final boolean yuvRequested;

  public TransformInfo(boolean yuvRequested) {
    this.yuvRequested = yuvRequested;
  }
}
