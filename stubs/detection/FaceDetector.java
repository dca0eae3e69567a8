// Stand-in for the ML Kit face model: finds one face, the box of the non-zero pixels of a
// luminance plane, and knows no angles, probabilities, tracking, landmarks or contours.
package detection;

import android.graphics.Rect;
import java.util.ArrayList;
import java.util.List;
import tasks.ResultTask;

public final class FaceDetector {
  public ResultTask process(byte[] luminance, int width, int height) {
    // Settled before it is returned, whereas ML Kit's detector completes its Task later, off the
    // calling thread.
    ResultTask task = new ResultTask();
    if (luminance.length < width * height) {
      task.setException(new IllegalArgumentException("Too few bytes for " + width + "x" + height));
      return task;
    }
    int left = width;
    int top = height;
    int right = 0;
    int bottom = 0;
    for (int i = 0; i < width * height; i++) {
      if (luminance[i] != 0) {
        left = Math.min(left, i % width);
        top = Math.min(top, i / width);
        right = Math.max(right, i % width + 1);
        bottom = i / width + 1;
      }
    }
    List<DetectedFace> faces = new ArrayList<>();
    if (right > 0) {
      DetectedFace face = new DetectedFace();
      face.boundingBox = new Rect(left, top, right, bottom);
      faces.add(face);
    }
    task.setResult(faces);
    return task;
  }
}
