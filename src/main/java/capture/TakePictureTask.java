/*
 * Resolver that turns the processor's latest frame into JPEG bytes. It rotates the frame by
 * rotationDegrees, compresses at jpegQuality, and sets the completer with the byte array, all
 * synchronously inside attachCompleter.
 */
package capture;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import concurrent.Completer;
import concurrent.Resolver;
import java.io.ByteArrayOutputStream;
import java.util.Objects;

public final class TakePictureTask implements Resolver {
  public final CapturePipeline pipeline;
  public final int jpegQuality;
  public final int rotationDegrees;

  public TakePictureTask(CapturePipeline pipeline, int jpegQuality, int rotationDegrees) {
    this.pipeline = pipeline;
    this.jpegQuality = jpegQuality;
    this.rotationDegrees = rotationDegrees;
  }

  @Override
  public Object attachCompleter(Completer completer) {
    // If no frame has been drawn this throws NullPointerException; under FutureBuilder.getFuture
    // that exception becomes the future's failure.
    Bitmap frame = Objects.requireNonNull(pipeline.processor.frame, "No frame drawn yet");
    Matrix matrix = new Matrix();
    matrix.postRotate(rotationDegrees);
    // The filter flag smooths rotations that are not right angles. For 90 degrees, a 640x480 frame
    // yields a 480x640 picture.
    Bitmap picture = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
    ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
    picture.compress(Bitmap.CompressFormat.JPEG, jpegQuality, jpeg);
    completer.set(jpeg.toByteArray());
    // The returned string is only a label; FutureBuilder ignores it.
    return "TakePictureTask";
  }
}
