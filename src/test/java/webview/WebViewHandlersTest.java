package webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.JsResult;
import android.webkit.WebView;

import bridge.ApiRegistrar;

import engine.Engine;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebViewHandlersTest {
  private static final String PIGEON = "dev.flutter.pigeon.webview_flutter_android.";
  private final Engine engine = new Engine(null);
  private final WebViewClientApi api = new WebViewClientApi(new ApiRegistrar(engine));
  private final WebView view = new WebView(RuntimeEnvironment.getApplication());
  private final List<Object> received = new ArrayList<>();
  private final List<Boolean> settled = new ArrayList<>();

  private void dart(String channel, Object... answer) {
    engine.setMessageHandler(PIGEON + channel, (message, reply) -> {
      received.add(message);
      reply.invoke(Arrays.asList(answer));
    });
  }

  private JsResult jsResult() {
    return new JsResult(result -> settled.add(result.getResult()));
  }

  private static boolean errorReported() {
    return ShadowLog.getLogsForTag("ApiRegistrar").size() > 0;
  }

  @Test
  public void loadErrorReachesDart() {
    dart("WebViewClient.onReceivedError", (Object) null);
    WebViewClientHandler handler = new WebViewClientHandler(api);
    view.setWebViewClient(handler);
    handler.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", "https://example.invalid/");
    handler.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", "https://example.invalid/");
    shadowOf(Looper.getMainLooper()).idle();
    List<Object> sent = Arrays.asList(0L, 1L, -2L, "net::ERR_NAME_NOT_RESOLVED", "https://example.invalid/");
    assertEquals(Arrays.asList(sent, sent), received);
    handler.onReceivedError(view, -2, null, "https://example.invalid/");
    Exception e = assertThrows(NullPointerException.class, () -> shadowOf(Looper.getMainLooper()).idle());
    assertTrue(e.getMessage().contains("descriptionArg"));
    assertEquals(2, received.size());
    dart("WebViewClient.onReceivedError", "channel-error", "boom", null);
    handler.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", "https://example.invalid/");
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(errorReported());
  }

  @Test
  public void jsDialogsAreAnsweredByDart() {
    ChromeClientHandler chrome = new ChromeClientHandler(api);
    dart("WebChromeClient.onJsConfirm", true);
    assertTrue(chrome.onJsConfirm(view, "https://example.invalid/", "Sure?", jsResult()));
    assertEquals(Arrays.asList(0L, 1L, "https://example.invalid/", "Sure?"), received.get(0));
    dart("WebChromeClient.onJsAlert", (Object) null);
    assertTrue(chrome.onJsAlert(view, "https://example.invalid/", "Hi", jsResult()));
    assertEquals(Arrays.asList(true, true), settled);
  }

  @Test
  public void repliesSettleJsResultsByTheRules() {
    ChromeClientHandler chrome = new ChromeClientHandler(api);
    for (Object answer : new Object[] {false, null}) {
      JsResult result = jsResult();
      new ReplyHandler(10, new JsResultCallback(chrome, result, 0)).invoke(Arrays.asList(answer));
      assertTrue(shadowOf(result).wasCancelled());
    }
    JsResult failed = jsResult();
    new ReplyHandler(10, new JsResultCallback(chrome, failed, 0)).invoke(Arrays.asList("code", "message", null));
    assertTrue(errorReported());
    ShadowLog.clear();
    JsResult unanswered = jsResult();
    chrome.onJsConfirm(view, "https://example.invalid/", "Sure?", unanswered);
    assertTrue(ShadowLog.getLogsForTag("ApiRegistrar").get(0).throwable.getMessage().contains(PIGEON + "WebChromeClient.onJsConfirm"));
    assertTrue(settled.isEmpty() && !shadowOf(failed).wasCancelled() && !shadowOf(unanswered).wasCancelled());
  }
}
