package camera;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.PointF;
import android.graphics.Rect;

import channel.ResultSink;

import detection.DetectedFace;

import engine.Engine;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FaceDetectorPluginTest {
  private final Engine engine = new Engine(RuntimeEnvironment.getApplication());

  private Object call(String method, Object arguments) {
    Object[] reply = {"no reply"};
    engine.send("google_mlkit_face_detector", Arrays.asList(method, arguments), r -> reply[0] = r);
    return reply[0];
  }

  private Object detect(byte[] bytes) {
    return call("vision#startFaceDetector",
        Map.of("id", "d1", "imageData", Map.of("bytes", bytes, "width", 6, "height", 5)));
  }

  @Test
  public void answersDetectionRequests() {
    FaceDetectorPlugin plugin = new FaceDetectorPlugin();
    engine.attach(plugin);
    byte[] plane = new byte[30];
    plane[6 + 2] = plane[6 + 3] = plane[18 + 2] = 9;
    Map<?, ?> face = (Map<?, ?>) ((List<?>) ((List<?>) detect(plane)).get(0)).get(0);
    assertEquals(Map.of("left", 2, "top", 1, "right", 4, "bottom", 4), face.get("rect"));
    assertEquals(0f, face.get("headEulerAngleZ"));
    assertFalse(face.containsKey("smilingProbability") || face.containsKey("trackingId"));
    assertEquals(10, ((Map<?, ?>) face.get("landmarks")).size());
    assertEquals(15, ((Map<?, ?>) face.get("contours")).size());
    assertEquals(List.of(List.of()), detect(new byte[30]));
    List<?> error = (List<?>) detect(new byte[29]);
    assertEquals("FaceDetectorError", error.get(0));
    assertTrue(((String) error.get(1)).startsWith("java.lang.IllegalArgumentException: "));
    assertEquals(Arrays.asList((Object) null), call("vision#closeFaceDetector", Map.of("id", "d1")));
    assertNull(call("vision#unknown", null));
    engine.detach(plugin);
    assertNull(call("vision#closeFaceDetector", Map.of("id", "d1")));
  }

  @Test
  public void convertsFacesByTheRules() {
    DetectedFace face = new DetectedFace();
    face.boundingBox = new Rect(0, 0, 1, 1);
    face.leftEyeOpenProbability = 0.8f;
    face.rightEyeOpenProbability = 1.5f;
    face.trackingId = 4;
    face.landmarks.put(4, new PointF(1, 2));
    face.contours.put(1, List.of(new PointF(3, 4)));
    Object[] reply = {null};
    new CameraTaskHandler(0, null, new ResultSink(r -> reply[0] = r)).onSuccess(List.of(face));
    Map<?, ?> map = (Map<?, ?>) ((List<?>) ((List<?>) reply[0]).get(0)).get(0);
    assertFalse(map.containsKey("smilingProbability") || map.containsKey("rightEyeOpenProbability"));
    assertEquals(0.8f, map.get("leftEyeOpenProbability"));
    assertEquals(4, map.get("trackingId"));
    Map<?, ?> landmarks = (Map<?, ?>) map.get("landmarks");
    assertEquals(List.of(1.0, 2.0), landmarks.get("leftEye"));
    assertNull(landmarks.get("rightEye"));
    assertEquals(List.of(List.of(3.0, 4.0)), ((Map<?, ?>) map.get("contours")).get("face"));
  }
}
