/*
 * One class serves three roles, chosen by constructor. It is an API descriptor whose name and
 * builder ApiClient reads. It handles method calls for the face-detection channel and caches
 * detectors by id between start and close calls. It is also a Guava FutureCallback that settles
 * completer. Static helpers turn landmarks and contours into [x, y] lists for replies.
 */
package core;

import android.content.Context;
import android.graphics.PointF;
import camera.CameraTaskHandler;
import camera.FaceDetectorErrorHandler;
import cameracore.CameraRuntime;
import channel.ResultSink;
import com.google.common.util.concurrent.FutureCallback;
import concurrent.Completer;
import detection.DetectedFace;
import detection.FaceDetector;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;
import keys.ClientKey;
import telemetry.TelemetryClientBuilder;

/** Kind 0: an API descriptor; 12: the face detector's calls; 21: ends the camera provider's start. */
public final class SharedHandler implements FutureCallback {
  public String name;
  public TelemetryClientBuilder builder;
  public Completer completer;
  private final Map<Object, FaceDetector> detectors = new HashMap<>();

  public SharedHandler(String name, TelemetryClientBuilder builder, ClientKey key) {
    this.name = name;
    this.builder = builder;
  }

  public SharedHandler(Context context, int kind) {}

  public SharedHandler(int kind, Completer completer, CameraRuntime runtime, boolean flag) {
    this.completer = completer;
  }

  public void onMethodCall(String method, Object arguments, ResultSink result) {
    switch (method) {
      case "vision#startFaceDetector":
        {
          Map<?, ?> args = (Map<?, ?>) arguments;
          Map<?, ?> image = (Map<?, ?>) args.get("imageData");
          // One FaceDetector per id is created on first use and reused by later calls with the
          // same id until closeFaceDetector removes it. A null id is an ordinary key in the
          // HashMap.
          FaceDetector detector = detectors.computeIfAbsent(args.get("id"), id -> new FaceDetector());
          // imageData must hold bytes, width and height; a missing or mistyped entry throws here
          // before any reply is sent.
          detector.process((byte[]) image.get("bytes"), (Integer) image.get("width"), (Integer) image.get("height"))
              .addOnSuccessListener(new CameraTaskHandler(0, null, result))
              .addOnFailureListener(new FaceDetectorErrorHandler(result));
          return;
        }
      case "vision#closeFaceDetector":
        // Removing an unknown id is not an error, and the reply is still success(null).
        detectors.remove(((Map<?, ?>) arguments).get("id"));
        result.success(null);
        return;
      default:
        // Unmatched method names reply with notImplemented, which sends null.
        result.notImplemented();
    }
  }

  @Override
  public void onSuccess(Object value) {
    // Both callbacks need the constructor that takes a Completer, because the other constructors
    // leave completer null.
    completer.set(null);
  }

  @Override
  public void onFailure(Throwable t) {
    completer.setException(t);
  }

  /**
   * Returns [x, y] as doubles, so a landmark at (12.5, 40) gives [12.5, 40.0]; returns null when
   * the face has no landmark of that type.
   */
  public static List<Double> landmarkPosition(DetectedFace face, int type) {
    return position(face.landmarks.get(type));
  }

  public static List<List<Double>> contourPoints(DetectedFace face, int type) {
    List<PointF> points = face.contours.get(type);
    // Returns null when the contour type is absent; otherwise one [x, y] list per point, in order,
    // with null for any null point.
    return points == null ? null : points.stream().map(SharedHandler::position).collect(Collectors.toList());
  }

  private static List<Double> position(PointF point) {
    return point == null ? null : Arrays.asList((double) point.x, (double) point.y);
  }
}
