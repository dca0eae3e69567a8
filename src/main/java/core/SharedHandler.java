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

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import keys.ClientKey;

import telemetry.TelemetryClientBuilder;

/**
 * Kind 0: an API descriptor. Kind 12: the face detector's method call handler. Kind 21: the
 * callback that ends the camera provider's start.
 */
public final class SharedHandler implements FutureCallback {
  public int kind;
  public String name;
  public TelemetryClientBuilder builder;
  public Completer completer;
  private final Map<Object, FaceDetector> detectors = new HashMap<>();

  public SharedHandler(String name, TelemetryClientBuilder builder, ClientKey key) {
    this.name = name;
    this.builder = builder;
  }

  public SharedHandler(Context context, int kind) {
    this.kind = kind;
  }

  public SharedHandler(int kind, Completer completer, CameraRuntime runtime, boolean flag) {
    this.kind = kind;
    this.completer = completer;
  }

  public void onMethodCall(String method, Object arguments, ResultSink result) {
    switch (method) {
      case "vision#startFaceDetector":
        {
          Map<?, ?> args = (Map<?, ?>) arguments;
          Map<?, ?> image = (Map<?, ?>) args.get("imageData");
          FaceDetector detector = detectors.computeIfAbsent(args.get("id"), id -> new FaceDetector());
          detector.process((byte[]) image.get("bytes"), (Integer) image.get("width"), (Integer) image.get("height"))
              .addOnSuccessListener(new CameraTaskHandler(0, null, result))
              .addOnFailureListener(new FaceDetectorErrorHandler(result));
          return;
        }
      case "vision#closeFaceDetector":
        detectors.remove(((Map<?, ?>) arguments).get("id"));
        result.success(null);
        return;
      default:
        result.notImplemented();
    }
  }

  @Override
  public void onSuccess(Object value) {
    completer.set(null);
  }

  @Override
  public void onFailure(Throwable t) {
    completer.setException(t);
  }

  public static List<Double> landmarkPosition(DetectedFace face, int type) {
    PointF point = face.landmarks.get(type);
    return point == null ? null : Arrays.asList((double) point.x, (double) point.y);
  }

  public static List<List<Double>> contourPoints(DetectedFace face, int type) {
    List<PointF> points = face.contours.get(type);
    if (points == null) {
      return null;
    }
    List<List<Double>> result = new ArrayList<>();
    for (PointF point : points) {
      result.add(Arrays.asList((double) point.x, (double) point.y));
    }
    return result;
  }
}
