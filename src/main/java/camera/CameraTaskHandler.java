/*
 * One callback object stands in for many unrelated callback interfaces. It chooses its behaviour
 * from the integer kind and reads its two untyped captures, payload and extra, as whatever types
 * that kind needs. The same instance can serve as a transform listener, an async function, a
 * use-case listener, a success listener, a component factory or a completer resolver. Each method
 * casts payload and extra on entry, so a kind paired with the wrong captures fails with
 * ClassCastException only when that method runs. The fields are fixed at construction, and the
 * methods share no other state.
 */
package camera;

import core.CaptureConfig;
import core.CaptureRequestHandler;
import core.Config;
import core.FunctionAdapter;
import core.SessionConfigUpdate;
import core.SessionResource;
import core.SharedHandler;
import core.SurfaceClosedException;
import core.TaskRunnable;
import core.UseCaseEvent;
import core.UseCaseListener;

import calls.LinearZoomControl;

import futures.FutureUtils;
import futures.ImmediateFuture;

import capture.CapturePipeline;

import jobs.BaseJob;
import jobs.DeferredJob;

import gl.GlChecks;
import gl.InputFormat;

import video.StreamObserver;

import channel.ResultSink;

import helpers.DebugLog;
import helpers.FutureBuilder;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.graphics.Rect;
import android.os.Build;
import android.os.SystemClock;

import tasks.SuccessListener;

import com.google.firebase.FirebaseCommonRegistrar;

import concurrent.Resolver;

import platform.VersionExtractor;

import components.ComponentFactory;

import registry.Container;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicReference;

import camera2.CaptureSession;
import camera2.FlashController;
import camera2.FocusMeteringAction;
import camera2.SyncCaptureSession;

import cameracore.CameraRuntime;
import cameracore.SurfaceRequestHandle;
import cameracore.TransformInfo;
import cameracore.TransformListener;
import cameracore.UseCaseHandle;

public final class CameraTaskHandler
    implements SuccessListener, TransformListener, Resolver, futures.AsyncFunction, ComponentFactory, UseCaseListener {
  /**
   * Stores the selector and both captures without checking them, so a mismatch only shows up
   * later, at the cast inside a callback.
   */
  public CameraTaskHandler(int kind, Object payload, Object extra) {
    this.kind = kind;
    this.payload = payload;
    this.extra = extra;
  }

  public final Object extra;
  public final Object payload;
  /**
   * Selects the branch in apply, onUpdate and attachCompleter. onTransformInfo, onSuccess and
   * create ignore it; create switches on the kind of the extractor held in extra instead.
   */
  public final int kind;

  /**
   * Chooses YUV input only when the surface request's camera supports it and the transform info
   * asks for it, and the default format otherwise. The processor is reconfigured only when the
   * format actually differs, so repeated identical updates do nothing beyond the checks.
   */
  @Override
  public void onTransformInfo(TransformInfo transformInfo) {
    CapturePipeline pipeline = (CapturePipeline) payload;
    InputFormat format = InputFormat.DEFAULT;
    if (((SurfaceRequestHandle) extra).camera.supportsYuvInput() && transformInfo.yuvRequested) {
      format = InputFormat.YUV;
    }
    capture.ImageProcessor processor = pipeline.processor;
    // Both checks run before the processor's format is read or written.
    GlChecks.checkState(processor.initialized, true);
    GlChecks.checkThread(processor.glThread);
    if (processor.inputFormat != format) {
      processor.inputFormat = format;
      // Reconfiguration reuses the processor's current output surface.
      processor.reconfigure(processor.outputSurface);
    }
  }

  /**
   * Kind 3 takes a picture, kind 6 closes a capture session, and kind 8 waits on a flash operation
   * with a timeout. Every other kind validates the surface list passed in as object, and only that
   * default branch reads the argument.
   */
  @Override
  public async.ListenableResult apply(Object object) {
    switch (this.kind) {
      case 3:
        {
          CaptureRequestHandler requestHandler = (CaptureRequestHandler) payload;
          ArrayList configs = (ArrayList) extra;
          // Only the first capture config in the list is read, for both quality and rotation, so
          // an empty list throws IndexOutOfBoundsException.
          Config qualityConfig = ((CaptureConfig) configs.get(0)).config;
          core.ConfigOption qualityOption = CaptureConfig.JPEG_QUALITY;
          // The default of 100 survives only if retrieve throws. A stored null is not replaced and
          // fails requireNonNull, and a non-Integer value fails the cast.
          Object quality = 100;
          try {
            quality = qualityConfig.retrieve(qualityOption);
          } catch (IllegalArgumentException e) {
            // option not set: keep the default
          }
          Integer qualityValue = (Integer) quality;
          Objects.requireNonNull(qualityValue);
          int jpegQuality = qualityValue;
          Config rotationConfig = ((CaptureConfig) configs.get(0)).config;
          core.ConfigOption rotationOption = CaptureConfig.ROTATION;
          // Rotation falls back to 0 degrees on the same terms as quality.
          Object rotation = 0;
          try {
            rotation = rotationConfig.retrieve(rotationOption);
          } catch (IllegalArgumentException e) {
            // option not set: keep the default
          }
          Integer rotationValue = (Integer) rotation;
          Objects.requireNonNull(rotationValue);
          int rotationDegrees = rotationValue;
          // The bridge is reached through the request handler's processor adapter. When it is
          // null, no capture task is started.
          channels.ChannelBridge bridge =
              ((imagecapture.CaptureNodeHolder) ((FunctionAdapter) requestHandler.processor).target).bridge;
          async.ListenableResult future;
          if (bridge != null) {
            CapturePipeline pipeline = (CapturePipeline) bridge.delegate;
            future = FutureUtils.nonCancellable(
                FutureBuilder.getFuture(new capture.TakePictureTask(pipeline, jpegQuality, rotationDegrees)));
          } else {
            Exception exception = new Exception("Failed to take picture: pipeline is not ready.");
            // Failure is returned as an already-failed future rather than thrown, so callers see
            // both outcomes through the returned future.
            future = new ImmediateFuture(1, exception);
          }
          return future;
        }
      case 6:
        {
          CaptureSession session = (CaptureSession) payload;
          // The session is closed before the resource in extra, and the session's release future
          // is returned after both close calls have been issued.
          session.close();
          ((SessionResource) extra).close();
          return session.release();
        }
      case 8:
        {
          FlashController flashController = (FlashController) payload;
          // The wait on extra is bounded to 3 seconds (3000 ms), and the resolver runs on the
          // flash controller's sequential executor.
          long timeoutMillis = TimeUnit.SECONDS.toMillis(3L);
          concurrent.Awaitable awaitable = (concurrent.Awaitable) extra;
          executors.SequentialExecutor executor = flashController.executor;
          return FutureBuilder.getFuture(new futures.TimeoutResolver(awaitable, executor, timeoutMillis, 1));
        }
      default:
        {
          // An empty result list fails with IllegalArgumentException. A null entry fails with
          // SurfaceClosedException naming the deferred surface at the same index in extra.
          // Otherwise the list itself is returned, so results must be index-aligned with extra.
          List list = (List) object;
          SyncCaptureSession session = (SyncCaptureSession) payload;
          DebugLog.debug("SyncCaptureSessionBase", "[" + session + "] getSurface done with results: " + list);
          ImmediateFuture result;
          if (list.isEmpty()) {
            IllegalArgumentException exception = new IllegalArgumentException("Unable to open capture session without surfaces");
            result = new ImmediateFuture(1, exception);
          } else if (list.contains(null)) {
            // Only the first null is reported. For example, results [s0, null, s2] make indexOf
            // return 1, which selects extra.get(1).
            int indexOf = list.indexOf(null);
            core.DeferredSurface surface = (core.DeferredSurface) ((ArrayList) extra).get(indexOf);
            SurfaceClosedException exception = new SurfaceClosedException("Surface closed", surface);
            result = new ImmediateFuture(1, exception);
          } else {
            result = FutureUtils.immediate(list);
          }
          return result;
        }
    }
  }

  /**
   * Forwards to the listener in extra, but passes the captured use case rather than the event
   * received. Kind 15 casts payload as a recorder, and any other kind casts it as a generic
   * use-case handle.
   */
  @Override
  public void onUpdate(UseCaseEvent event) {
    switch (this.kind) {
      case 15:
        {
          recording.RecorderUseCase recorder = (recording.RecorderUseCase) payload;
          ((UseCaseListener) extra).onUpdate(recorder);
          return;
        }
      default:
        {
          UseCaseHandle useCase = (UseCaseHandle) payload;
          ((UseCaseListener) extra).onUpdate(useCase);
          return;
        }
    }
  }

  /**
   * Converts each detected face into a map of plain values (box, head angles, optional
   * probabilities and tracking id, landmarks, contours). The sink in extra receives the whole list
   * only after every face is converted, and an empty input sends an empty list.
   */
  @Override
  public void onSuccess(Object object) {
    List list = (List) object;
    // The list is presized to the face count, since exactly one map is added per face.
    ArrayList arrayList = new ArrayList<>(list.size());
    for (detection.DetectedFace face : (List<detection.DetectedFace>) list) {
      HashMap faceData = new HashMap<>();
      HashMap rect = new HashMap<>();
      Rect box = face.boundingBox;
      rect.put("left", box.left);
      rect.put("top", box.top);
      rect.put("right", box.right);
      rect.put("bottom", box.bottom);
      faceData.put("rect", rect);
      faceData.put("headEulerAngleX", face.headEulerAngleX);
      faceData.put("headEulerAngleY", face.headEulerAngleY);
      faceData.put("headEulerAngleZ", face.headEulerAngleZ);
      // probabilities outside [0, 1] are left out
      float smiling = face.smilingProbability;
      // A value of 0.5 is kept and -1 is dropped. A NaN value fails both comparisons, so the
      // negated tests let it through and it is kept.
      if (!(smiling < 0.0F) && !(smiling > 1.0F)) {
        faceData.put("smilingProbability", smiling);
      }
      float leftEye = face.leftEyeOpenProbability;
      if (!(leftEye < 0.0F) && !(leftEye > 1.0F)) {
        faceData.put("leftEyeOpenProbability", leftEye);
      }
      float rightEye = face.rightEyeOpenProbability;
      if (!(rightEye < 0.0F) && !(rightEye > 1.0F)) {
        faceData.put("rightEyeOpenProbability", rightEye);
      }
      // -1 means no tracking id
      int trackingId = face.trackingId;
      if (trackingId != -1) {
        faceData.put("trackingId", trackingId);
      }
      HashMap landmarks = new HashMap<>();
      // Each landmark and contour is looked up by a numeric type through SharedHandler. The
      // receiver sees only the string keys.
      landmarks.put("bottomMouth", SharedHandler.landmarkPosition(face, 0));
      landmarks.put("rightMouth", SharedHandler.landmarkPosition(face, 11));
      landmarks.put("leftMouth", SharedHandler.landmarkPosition(face, 5));
      landmarks.put("rightEye", SharedHandler.landmarkPosition(face, 10));
      landmarks.put("leftEye", SharedHandler.landmarkPosition(face, 4));
      landmarks.put("rightEar", SharedHandler.landmarkPosition(face, 9));
      landmarks.put("leftEar", SharedHandler.landmarkPosition(face, 3));
      landmarks.put("rightCheek", SharedHandler.landmarkPosition(face, 7));
      landmarks.put("leftCheek", SharedHandler.landmarkPosition(face, 1));
      landmarks.put("noseBase", SharedHandler.landmarkPosition(face, 6));
      faceData.put("landmarks", landmarks);
      HashMap contours = new HashMap<>();
      contours.put("face", SharedHandler.contourPoints(face, 1));
      contours.put("leftEyebrowTop", SharedHandler.contourPoints(face, 2));
      contours.put("leftEyebrowBottom", SharedHandler.contourPoints(face, 3));
      contours.put("rightEyebrowTop", SharedHandler.contourPoints(face, 4));
      contours.put("rightEyebrowBottom", SharedHandler.contourPoints(face, 5));
      contours.put("leftEye", SharedHandler.contourPoints(face, 6));
      contours.put("rightEye", SharedHandler.contourPoints(face, 7));
      contours.put("upperLipTop", SharedHandler.contourPoints(face, 8));
      contours.put("upperLipBottom", SharedHandler.contourPoints(face, 9));
      contours.put("lowerLipTop", SharedHandler.contourPoints(face, 10));
      contours.put("lowerLipBottom", SharedHandler.contourPoints(face, 11));
      contours.put("noseBridge", SharedHandler.contourPoints(face, 12));
      contours.put("noseBottom", SharedHandler.contourPoints(face, 13));
      contours.put("leftCheek", SharedHandler.contourPoints(face, 14));
      contours.put("rightCheek", SharedHandler.contourPoints(face, 15));
      faceData.put("contours", contours);
      arrayList.add(faceData);
    }
    ((ResultSink) extra).success(arrayList);
  }

  /**
   * Builds a version entry named by payload. Its value is chosen by the kind of the extractor in
   * extra: target SDK, minimum SDK, device form factor, or by default the installer package name.
   * Missing application info or a missing installer gives an empty string rather than null.
   */
  @Override
  public Object create(Container container) {
    Context context = (Context) container.get(Context.class);
    String value;
    // the extractor's kind selects which value is reported
    switch (((VersionExtractor) this.extra).kind) {
      case 26:
        {
          ApplicationInfo applicationInfo = context.getApplicationInfo();
          // For example, a targetSdkVersion of 34 becomes "34".
          value = applicationInfo != null ? String.valueOf(applicationInfo.targetSdkVersion) : "";
          break;
        }
      case 27:
        {
          ApplicationInfo applicationInfo = context.getApplicationInfo();
          value = applicationInfo != null ? String.valueOf(applicationInfo.minSdkVersion) : "";
          break;
        }
      case 28:
        {
          int sdkInt = Build.VERSION.SDK_INT;
          // Features are tested in order, so a device reporting both television and watch is
          // reported as tv. Embedded is queried only on SDK 26 or later, and a device matching
          // none of them gets an empty string.
          value = context.getPackageManager().hasSystemFeature("android.hardware.type.television") ? "tv"
              : context.getPackageManager().hasSystemFeature("android.hardware.type.watch") ? "watch"
              : context.getPackageManager().hasSystemFeature("android.hardware.type.automotive") ? "auto"
              : sdkInt >= 26 && context.getPackageManager().hasSystemFeature("android.hardware.type.embedded")
              ? "embedded" : "";
          break;
        }
      default:
        {
          String installerPackageName = context.getPackageManager().getInstallerPackageName(context.getPackageName());
          // The installer name passes through safeValue before it is stored.
          value = installerPackageName != null ? FirebaseCommonRegistrar.safeValue(installerPackageName) : "";
          break;
        }
    }
    return new versions.VersionEntry((String) payload, value);
  }

  /**
   * Starts work that is handed the completer and returns a label for it. Most kinds return a fixed
   * string, kind 2 returns extra itself, and kinds 5 and the default build a label from a hash.
   */
  @Override
  public Object attachCompleter(concurrent.Completer completer) {
    switch (this.kind) {
      case 2:
        {
          BaseJob job = (DeferredJob) payload;
          // The completion handler is given the completer and the job.
          job.invokeOnCompletion(false, true, new jobhandlers.CompletionRelay(1, completer, job));
          return extra;
        }
      case 4:
        {
          provider.CameraProviderState providerState = (provider.CameraProviderState) payload;
          CameraRuntime runtime = (CameraRuntime) extra;
          // The chain is built and its callback registered while holding the provider's lock, so
          // this setup cannot interleave with other code holding the same lock.
          synchronized (providerState.lock) {
            futures.FutureChain chain = futures.FutureChain.from(ImmediateFuture.EMPTY);
            functions.IndexedFunction function = new functions.IndexedFunction(2, runtime);
            FunctionAdapter adapter = new FunctionAdapter(8, function);
            executors.MainExecutor mainExecutor = helpers.ExecutorsProvider.mainThreadExecutor();
            // Both the async transform and the result callback are scheduled on the main-thread
            // executor.
            FutureUtils.addCallback(FutureUtils.transformAsync(chain, adapter, mainExecutor),
                new SharedHandler(21, completer, runtime, false), helpers.ExecutorsProvider.mainThreadExecutor());
          }
          return "ProcessCameraProvider-initializeCameraX";
        }
      case 5:
        {
          // The completer's hash tags the session config and reappears in hexadecimal in the
          // label. For example, a hash of 255 gives
          // "androidx.camera.video.VideoCapture.streamUpdate[0xff]".
          Integer hash = completer.hashCode();
          SessionConfigUpdate update = (SessionConfigUpdate) extra;
          update.builder.tagBundle.tags.put("androidx.camera.video.VideoCapture.streamUpdate", hash);
          // The done flag is shared by the observer and the cancellation task. The cancellation
          // listener is registered before the observer is added as a camera callback.
          AtomicBoolean done = new AtomicBoolean(false);
          StreamObserver observer = new StreamObserver(done, completer, update);
          completer.addCancellationListener(new TaskRunnable(done, update, observer, 7),
              helpers.ExecutorsProvider.mainThreadExecutor());
          update.builder.addCameraCallback(observer);
          return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate", hash);
        }
      case 7:
        {
          FlashController flashController = (FlashController) payload;
          // The start task runs on a sequential executor obtained here, carrying the reference
          // from extra and the completer.
          executors.SequentialExecutor executor = helpers.ExecutorsProvider.sequentialExecutor();
          AtomicReference reference = (AtomicReference) extra;
          executor.execute(new TaskRunnable(flashController, reference, completer, 17));
          return "OnScreenFlashStart";
        }
      case 9:
        {
          camera2.FocusMeteringControl control = (camera2.FocusMeteringControl) payload;
          FocusMeteringAction focusAction = (FocusMeteringAction) extra;
          TaskRunnable task = new TaskRunnable(control, completer, focusAction, 18);
          // Focus and metering work is queued on the control's own executor, carrying the
          // completer and the action.
          control.executor.execute(task);
          return "startFocusAndMetering";
        }
      case 11:
        {
          LinearZoomControl zoomControl = (LinearZoomControl) payload;
          zoom.ZoomState zoomState = (zoom.ZoomState) extra;
          TaskRunnable task = new TaskRunnable(zoomControl, completer, zoomState, 19);
          // Zoom work is queued the same way, on the zoom control's executor.
          zoomControl.executor.execute(task);
          return "setLinearZoom";
        }
      case 14:
        {
          CameraRuntime runtime = (CameraRuntime) payload;
          // The start time is read before the init task is queued and is passed into it.
          long elapsedRealtime = SystemClock.elapsedRealtime();
          Activity activity = (Activity) extra;
          Executor executor = runtime.executor;
          executor.execute(new cameracore.InitTask(runtime, activity, executor, 1, completer, elapsedRealtime));
          return "CameraX initInternal";
        }
      default:
        {
          // Only stores the completer in the shared reference and starts no work. The request's
          // hash keeps labels distinct per request.
          SurfaceRequestHandle request = (SurfaceRequestHandle) payload;
          ((AtomicReference) extra).set(completer);
          return "SurfaceRequest-surface-recreation(" + request.hashCode() + ")";
        }
    }
  }
}
