/*
 * Runs three features end to end in one Robolectric test and prints what comes back. Face
 * detection goes over a channel, a WebView error goes to a Dart-side handler, and a telemetry
 * record goes to a fake Play services host.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.webkit.WebView;
import bridge.ApiRegistrar;
import camera.FaceDetectorPlugin;
import engine.Engine;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import playservices.TelemetryService;
import service.*;
import telemetry.*;
import webview.*;

@RunWith(RobolectricTestRunner.class)
public class Example {
  private static Object print(String what, Object value) {
    System.out.println(what + ": " + value);
    return null;
  }

  @Test
  public void run() {
    Application app = RuntimeEnvironment.getApplication();
    Engine engine = new Engine(app);
    engine.attach(new FaceDetectorPlugin());
    byte[] plane = new byte[64];
    for (int row = 2; row < 5; row++) {
      // Sets columns 2 to 4 of rows 2 to 4 to 200: a bright 3x3 block in an 8x8 plane that starts
      // zeroed.
      Arrays.fill(plane, row * 8 + 2, row * 8 + 5, (byte) 200);
    }
    for (int size : new int[] {64, 10}) {
      // The 10-byte copy is too short for 8x8, the case that CameraTest sees answered with a
      // FaceDetectorError list.
      Map<String, Object> image = Map.of("bytes", Arrays.copyOf(plane, size), "width", 8, "height", 8);
      engine.send("google_mlkit_face_detector", List.of("vision#startFaceDetector", Map.of("id", "d1", "imageData", image)),
          reply -> print("Face detector answered", reply));
    }
    engine.send("google_mlkit_face_detector", List.of("vision#closeFaceDetector", Map.of("id", "d1")),
        reply -> print("Closing answered", reply));

    engine.setMessageHandler("dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedError",
        (message, reply) -> reply.invoke(Collections.singletonList(print("Dart received", message))));
    WebView view = new WebView(app);
    WebViewClientHandler client = new WebViewClientHandler(new WebViewClientApi(new ApiRegistrar(engine)));
    view.setWebViewClient(client);
    client.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", "https://example.invalid/");

    TelemetryService service = new TelemetryService();
    TelemetryClientTest.hostPlayServices(app, 203400000, service);
    new TelemetryClient(app, null, TelemetryClient.API, new TelemetryOptions("example"), null)
        .sendTelemetryRequest(new TelemetryData(1, List.of("started", "detected")));
    // Binding and the callbacks are queued on the main looper and run only when it is idled.
    shadowOf(Looper.getMainLooper()).idle();
    for (TelemetryData record : service.received) {
      print("Play services received", "version " + record.configVersion + " " + record.entries);
    }
  }
}
