/*
 * Holds the ImageProcessor whose latest frame TakePictureTask turns into JPEG bytes.
 */
package capture;

public final class CapturePipeline {
  public final ImageProcessor processor;

  public CapturePipeline(ImageProcessor processor) {
    this.processor = processor;
  }
}
