/*
 * Checks the kinds dispatched by CameraTaskHandler, each pairing a payload with an extra. A kind
 * either returns a ListenableResult from apply, fills a Completer through attachCompleter, or
 * forwards callbacks. Also covers the face detector channel and the version components. Futures
 * are read with a five-second limit, failures are unwrapped to the cause of the
 * ExecutionException, and several tests idle the main looper because camera and cancellation work
 * is posted there.
 */
package camera;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.*;
import android.hardware.camera2.CameraManager;
import android.os.Looper;
import async.ListenableResult;
import calls.LinearZoomControl;
import camera2.*;
import cameracore.*;
import capture.*;
import channel.ResultSink;
import channels.ChannelBridge;
import com.google.firebase.FirebaseCommonRegistrar;
import components.ComponentFactory;
import concurrent.*;
import core.*;
import detection.DetectedFace;
import engine.Engine;
import executors.*;
import helpers.FutureBuilder;
import imagecapture.CaptureNodeHolder;
import java.util.*;
import java.util.concurrent.*;
import java.util.concurrent.atomic.AtomicReference;
import jobs.DeferredJob;
import kotlinx.coroutines.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowCameraCharacteristics;
import provider.CameraProviderState;
import recording.RecorderUseCase;
import registry.Container;
import versions.VersionEntry;
import video.StreamObserver;
import zoom.ZoomState;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
  private static final String STREAM_UPDATE = "androidx.camera.video.VideoCapture.streamUpdate";
  private final Engine engine = new Engine(RuntimeEnvironment.getApplication());

  private static Object get(Object future) throws Exception {
    return ((ListenableResult) future).get(5, TimeUnit.SECONDS);
  }

  private static Throwable failure(Object future) {
    return assertThrows(ExecutionException.class, () -> get(future)).getCause();
  }

  private static ListenableResult apply(int kind, Object payload, Object extra) {
    return new CameraTaskHandler(kind, payload, extra).apply(null);
  }

  private static Completer attach(int kind, Object payload, Object extra) {
    // Returns the Completer that FutureBuilder.getFuture makes for the handler, which the tests
    // then wait on or cancel.
    return FutureBuilder.getFuture(new CameraTaskHandler(kind, payload, extra));
  }

  private static ImageProcessor processor() {
    ImageProcessor processor = new ImageProcessor();
    // Marks the processor initialized and makes the calling thread its GL thread; applyErrorPaths
    // shows each of these missing makes the transform throw IllegalStateException.
    processor.initialized.set(true);
    processor.glThread = Thread.currentThread();
    return processor;
  }

  private static void transform(ImageProcessor processor, boolean yuvCamera) {
    // The CameraHandle flag says whether the camera delivers YUV frames; the transform info goes
    // through kind 0 with a pipeline payload and a surface request extra.
    new CameraTaskHandler(0, new CapturePipeline(processor), new SurfaceRequestHandle(new CameraHandle(yuvCamera)))
        .onTransformInfo(new TransformInfo(true));
  }

  private static ListenableResult takePicture(ChannelBridge bridge, Config config) {
    CaptureRequestHandler handler = new CaptureRequestHandler(new FunctionAdapter(0, new CaptureNodeHolder(bridge)));
    // Kind 3 takes a capture handler and a mutable list holding one CaptureConfig built from the
    // given options.
    return apply(3, handler, new ArrayList<>(List.of(new CaptureConfig(config))));
  }

  @Test
  public void switchesInputFormatOnce() {
    ImageProcessor processor = processor();
    transform(processor, true);
    transform(processor, true);
    // Two YUV transforms record one setup, so the input format switches once; a camera without YUV
    // keeps the DEFAULT format.
    assertEquals(List.of("YUV to null"), processor.setups);
    ImageProcessor plain = processor();
    transform(plain, false);
    assertEquals(gl.InputFormat.DEFAULT, plain.inputFormat);
  }

  @Test
  public void takesPicture() throws Exception {
    ImageProcessor processor = processor();
    processor.frame = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
    ChannelBridge bridge = new ChannelBridge(null, "capture", 23);
    bridge.delegate = new CapturePipeline(processor);
    Config config = new Config();
    config.options.put(CaptureConfig.JPEG_QUALITY, 80);
    config.options.put(CaptureConfig.ROTATION, 90);
    for (Config used : new Config[] {config, new Config()}) {
      byte[] jpeg = (byte[]) get(takePicture(bridge, used));
      // The frame is 40x20: a 90-degree rotation gives a JPEG 20 wide, while empty options keep
      // the width of 40.
      assertEquals(used == config ? 20 : 40, BitmapFactory.decodeByteArray(jpeg, 0, jpeg.length).getWidth());
    }
  }

  @Test
  public void closesSessionAndWaitsForFlash() throws Exception {
    CaptureSession session = new CaptureSession();
    SessionResource resource = new SessionResource();
    // Kind 6 closes both the session and the resource and returns a future that is already done.
    assertTrue(apply(6, session, resource).isDone() && session.closed && resource.closed);
    Awaitable awaitable = new Awaitable();
    FlashController controller = new FlashController(new SequentialExecutor());
    ListenableResult flash = apply(8, controller, awaitable);
    // Counting down before the read lets the flash future complete with true; a fresh Awaitable
    // that is never counted down yields false.
    awaitable.countDown();
    assertEquals(true, get(flash));
    assertEquals(false, get(apply(8, controller, new Awaitable())));
  }

  @Test
  public void checksSurfacesAndForwardsUpdates() throws Exception {
    List<Object> surfaces = Arrays.asList("s0", "s1");
    // Given a non-empty surface list, kind 0 returns that same list as its value.
    assertSame(surfaces, get(new CameraTaskHandler(0, null, null).apply(surfaces)));
    List<Object> updates = new ArrayList<>();
    RecorderUseCase recorder = new RecorderUseCase();
    UseCaseHandle useCase = new UseCaseHandle();
    new CameraTaskHandler(15, recorder, (UseCaseListener) updates::add).onUpdate(useCase);
    new CameraTaskHandler(0, useCase, (UseCaseListener) updates::add).onUpdate(recorder);
    // Each handler forwards its own payload, not the onUpdate argument: kind 15 yields the
    // recorder and kind 0 the use case, giving [recorder, useCase].
    assertEquals(List.of(recorder, useCase), updates);
  }

  @Test
  public void reportsVersions() {
    Application app = RuntimeEnvironment.getApplication();
    // The slash and the space in the installer name become underscores in the reported value.
    app.getPackageManager().setInstallerPackageName(app.getPackageName(), "com.example/my store");
    // The watch feature makes the platform entry read watch.
    shadowOf(app.getPackageManager()).setSystemFeature("android.hardware.type.watch", true);
    List<String> versions = new ArrayList<>();
    for (ComponentFactory factory : new FirebaseCommonRegistrar().getComponents()) {
      VersionEntry entry = (VersionEntry) factory.create(new Container(app));
      versions.add(entry.name + "=" + entry.version);
    }
    assertEquals(List.of("android-target-sdk=" + app.getApplicationInfo().targetSdkVersion,
        "android-min-sdk=" + app.getApplicationInfo().minSdkVersion, "android-platform=watch",
        "android-installer=com.example_my_store"), versions);
  }

  @Test
  public void applyErrorPaths() {
    ImageProcessor processor = processor();
    processor.glThread = new Thread();
    // A GL thread other than the caller, and then an uninitialized processor, each make the
    // transform throw.
    assertThrows(IllegalStateException.class, () -> transform(processor, true));
    processor.initialized.set(false);
    processor.glThread = Thread.currentThread();
    assertThrows(IllegalStateException.class, () -> transform(processor, true));
    // A null bridge makes kind 3 fail its future with the not-ready message instead of throwing.
    assertEquals("Failed to take picture: pipeline is not ready.", failure(takePicture(null, new Config())).getMessage());
    assertEquals("Unable to open capture session without surfaces",
        failure(new CameraTaskHandler(0, null, null).apply(List.of())).getMessage());
    DeferredSurface closed = new DeferredSurface();
    ArrayList<Object> deferred = new ArrayList<>(List.of(new DeferredSurface(), closed));
    // The null surface sits at index 1, and the exception names the deferred surface at that same
    // index, not the first one.
    Throwable e = failure(new CameraTaskHandler(0, null, deferred).apply(Arrays.asList("s0", null)));
    assertSame(closed, ((SurfaceClosedException) e).surface);
  }

  @Test
  public void completesFromCoroutineAndCameraProvider() throws Exception {
    CompletableDeferred<Object> deferred = CompletableDeferredKt.CompletableDeferred(null);
    Completer result = new Completer();
    // Kind 2 returns its extra as the completer's label and completes with the deferred's value
    // once that is completed.
    assertEquals("label", new CameraTaskHandler(2, new DeferredJob(deferred), "label").attachCompleter(result));
    deferred.complete("v");
    assertEquals("v", get(result));
    Activity activity = Robolectric.buildActivity(Activity.class).get();
    CameraManager manager = activity.getSystemService(CameraManager.class);
    for (String id : List.of("0", "1")) {
      // Two cameras are registered so the runtime has ids to list, in the order they were added.
      shadowOf(manager).addCamera(id, ShadowCameraCharacteristics.newCameraCharacteristics());
    }
    CameraRuntime runtime = new CameraRuntime(activity, Runnable::run);
    Completer started = new Completer();
    assertEquals("ProcessCameraProvider-initializeCameraX",
        new CameraTaskHandler(4, new CameraProviderState(), runtime).attachCompleter(started));
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(started.isDone());
    assertEquals(List.of("0", "1"), runtime.cameraIds);
  }

  @Test
  public void completesStreamUpdateOnItsTag() {
    SessionConfigUpdate update = new SessionConfigUpdate();
    Completer done = new Completer();
    Object label = new CameraTaskHandler(5, null, update).attachCompleter(done);
    // The label appends the stored tag in hexadecimal; a tag of 255, for example, would read
    // [0xff].
    assertEquals(String.format("%s[0x%x]", STREAM_UPDATE, update.builder.tagBundle.tags.get(STREAM_UPDATE)), label);
    StreamObserver observer = (StreamObserver) update.builder.cameraCallbacks.get(0);
    TagBundle result = new TagBundle();
    // A tag one off from the completer's hash code is ignored; the exact hash code completes it
    // and removes the observer.
    result.tags.put(STREAM_UPDATE, done.hashCode() + 1);
    observer.onCaptureCompleted(result);
    assertFalse(done.isDone());
    result.tags.put(STREAM_UPDATE, done.hashCode());
    observer.onCaptureCompleted(result);
    assertTrue(done.isDone() && update.builder.cameraCallbacks.isEmpty());
  }

  @Test
  public void controlsRunTheirTasks() throws Exception {
    Awaitable awaitable = new Awaitable();
    FlashController flash = new FlashController(null);
    get(attach(7, flash, new AtomicReference<>(awaitable)));
    // Kind 7 took the Awaitable from the reference, showed it on the flash controller and counted
    // it down.
    assertTrue(flash.shown == awaitable && awaitable.getCount() == 0);
    FocusMeteringControl focus = new FocusMeteringControl(new SequentialExecutor());
    get(attach(9, focus, new FocusMeteringAction()));
    LinearZoomControl zoom = new LinearZoomControl(new SerialExecutor());
    get(attach(11, zoom, new ZoomState()));
    // Kinds 9 and 11 stored the focus action and the zoom state on their controls.
    assertTrue(focus.action != null && zoom.zoomState != null);
    AtomicReference<Completer> reference = new AtomicReference<>();
    SurfaceRequestHandle request = new SurfaceRequestHandle(null);
    // With a surface request payload and a reference extra, kind 0 labels the completer with the
    // request's hash code and publishes the completer through the reference.
    Completer recreated = new Completer();
    assertEquals("SurfaceRequest-surface-recreation(" + request.hashCode() + ")",
        new CameraTaskHandler(0, request, reference).attachCompleter(recreated));
    assertSame(recreated, reference.get());
  }

  @Test
  public void completerFailureAndCancellationPaths() throws Exception {
    CompletableDeferred<Object> failing = CompletableDeferredKt.CompletableDeferred(null);
    Completer failed = attach(2, new DeferredJob(failing), null);
    IllegalStateException cause = new IllegalStateException("boom");
    failing.completeExceptionally(cause);
    // The deferred's exception comes back as the exact cause, not wrapped in another exception.
    assertSame(cause, failure(failed));
    CompletableDeferred<Object> cancelled = CompletableDeferredKt.CompletableDeferred(null);
    Completer dropped = attach(2, new DeferredJob(cancelled), null);
    cancelled.cancel(null);
    // Cancelling the deferred cancels the completer instead of failing it.
    assertTrue(dropped.isCancelled());
    // An Activity made with new rather than through Robolectric makes runtime initialization fail,
    // and the started completer fails with that same cause.
    CameraRuntime runtime = new CameraRuntime(new Activity(), Runnable::run);
    Completer started = attach(4, new CameraProviderState(), runtime);
    shadowOf(Looper.getMainLooper()).idle();
    assertSame(failure(runtime.initFuture), failure(started));
    SessionConfigUpdate update = new SessionConfigUpdate();
    // Cancelling the stream-update completer unregisters the observer and marks it done once the
    // main looper runs, so a later matching result cannot complete it.
    attach(5, null, update).cancel(false);
    StreamObserver observer = (StreamObserver) update.builder.cameraCallbacks.get(0);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(update.builder.cameraCallbacks.isEmpty() && observer.done.get());
  }

  private Object call(String method, Object arguments) {
    // Starts as "no reply" so a missing answer is visible; the assertions show replies arrive
    // during send.
    Object[] reply = {"no reply"};
    engine.send("google_mlkit_face_detector", Arrays.asList(method, arguments), r -> reply[0] = r);
    return reply[0];
  }

  /**
   * A 6x5 image needs 30 bytes; detection answers [[faces]] on success and [code, message] on
   * error.
   */
  private Object detect(byte[] bytes) {
    return call("vision#startFaceDetector",
        Map.of("id", "d1", "imageData", Map.of("bytes", bytes, "width", 6, "height", 5)));
  }

  @Test
  public void answersDetectionRequests() {
    FaceDetectorPlugin plugin = new FaceDetectorPlugin();
    engine.attach(plugin);
    byte[] plane = new byte[30];
    // Nonzero pixels at column 2 row 1, column 3 row 1 and column 2 row 3 give left 2 and top 1,
    // while right 4 and bottom 4 sit one past the largest column 3 and row 3.
    plane[6 + 2] = plane[6 + 3] = plane[18 + 2] = 9;
    Map<?, ?> face = (Map<?, ?>) ((List<?>) ((List<?>) detect(plane)).get(0)).get(0);
    assertEquals(Map.of("left", 2, "top", 1, "right", 4, "bottom", 4), face.get("rect"));
    assertFalse(face.containsKey("smilingProbability") || face.containsKey("trackingId"));
    // An all-zero plane answers a single empty face list.
    assertEquals(List.of(List.of()), detect(new byte[30]));
    // 29 bytes, one short, answers FaceDetectorError with the IllegalArgumentException text.
    List<?> error = (List<?>) detect(new byte[29]);
    assertEquals("FaceDetectorError", error.get(0));
    assertTrue(((String) error.get(1)).startsWith("java.lang.IllegalArgumentException: "));
    // Closing answers [null]; an unknown method, like any call after detach, gets a null reply.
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
    // 1.5 lies outside 0 to 1 and is dropped while 0.8 is kept; the smiling probability, never set
    // here, is absent too.
    face.rightEyeOpenProbability = 1.5f;
    face.trackingId = 4;
    // Landmark 4 maps to leftEye and contour 1 to face, with points as lists of doubles.
    face.landmarks.put(4, new PointF(1, 2));
    face.contours.put(1, List.of(new PointF(3, 4)));
    Object[] reply = {null};
    // Kind 0 with a ResultSink extra converts the faces in onSuccess and replies [[face maps]].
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
