// Stand-in for the ML Kit face model's result: a face found in an image.
package detection;

import android.graphics.PointF;
import android.graphics.Rect;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class DetectedFace {
  public Rect boundingBox;
  public float headEulerAngleX;
  public float headEulerAngleY;
  public float headEulerAngleZ;
  /**
   * -1 marks unknown here, where ML Kit returns null.
   */
  public float smilingProbability = -1;
  public float leftEyeOpenProbability = -1;
  public float rightEyeOpenProbability = -1;
  public int trackingId = -1;
  public Map<Integer, PointF> landmarks = new HashMap<>();
  public Map<Integer, List<PointF>> contours = new HashMap<>();
}
