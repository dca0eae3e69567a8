package capture;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import concurrent.Completer;
import concurrent.Resolver;

import helpers.ExecutorsProvider;

import java.io.ByteArrayOutputStream;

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
    ExecutorsProvider.sequentialExecutor().execute(() -> {
      Bitmap frame = pipeline.processor.frame;
      if (frame == null) {
        completer.setException(new IllegalStateException("No frame to take a picture of"));
        return;
      }
      Matrix matrix = new Matrix();
      matrix.postRotate(rotationDegrees);
      Bitmap picture = Bitmap.createBitmap(frame, 0, 0, frame.getWidth(), frame.getHeight(), matrix, true);
      ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
      picture.compress(Bitmap.CompressFormat.JPEG, jpegQuality, jpeg);
      completer.set(jpeg.toByteArray());
    });
    return "TakePictureTask";
  }
}
