// Stand-in for the ML Kit face model: finds one face, the box of the non-zero pixels of a
// luminance plane, and knows no angles, probabilities, tracking, landmarks or contours.
package detection;

import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

import tasks.ResultTask;

public final class FaceDetector {
  public ResultTask process(byte[] luminance, int width, int height) {
    ResultTask task = new ResultTask();
    if (luminance.length < width * height) {
      task.setException(new IllegalArgumentException(
          luminance.length + " bytes are too few for a " + width + "x" + height + " image"));
      return task;
    }
    Rect box = null;
    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        if (luminance[y * width + x] != 0) {
          if (box == null) {
            box = new Rect(x, y, x + 1, y + 1);
          } else {
            box.union(x, y, x + 1, y + 1);
          }
        }
      }
    }
    List<DetectedFace> faces = new ArrayList<>();
    if (box != null) {
      DetectedFace face = new DetectedFace();
      face.boundingBox = box;
      faces.add(face);
    }
    task.setResult(faces);
    return task;
  }
}
