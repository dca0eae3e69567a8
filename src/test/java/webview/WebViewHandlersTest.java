/*
 * Robolectric tests that fire WebViewClient and WebChromeClient callbacks on the handlers, then
 * check what the fake Dart side receives and how its replies settle each JsResult. dart() sets a
 * canned pigeon reply on the stub Engine. Error reports wait on the main looper until it is idled.
 * Failures are read from the last ApiRegistrar log entry.
 */
package webview;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.*;
import bridge.ApiRegistrar;
import engine.Engine;
import java.util.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WebViewHandlersTest {
  private static final String PIGEON = "dev.flutter.pigeon.webview_flutter_android.";
  private static final String URL = "https://example.invalid/";
  private final Engine engine = new Engine(null);
  private final WebViewClientApi api = new WebViewClientApi(new ApiRegistrar(engine));
  private final WebView view = new WebView(RuntimeEnvironment.getApplication());
  private final List<Object> received = new ArrayList<>();
  private final List<Boolean> confirmed = new ArrayList<>();

  /**
   * Records each incoming message and replies with the answer values as one list: [value] means
   * success, and [code, message, details] means an error.
   */
  private void dart(String channel, Object... answer) {
    engine.setMessageHandler(PIGEON + channel, (message, reply) -> {
      received.add(message);
      reply.invoke(Arrays.asList(answer));
    });
  }

  /**
   * Only confirm() reaches this receiver, so confirmed collects true per confirmation;
   * cancellations are read from the Robolectric shadow instead.
   */
  private JsResult jsResult() {
    return new JsResult(result -> confirmed.add(result.getResult()));
  }

  /**
   * Throws when nothing was logged under ApiRegistrar, since the index would be -1.
   */
  private static String reported() {
    List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("ApiRegistrar");
    return logs.get(logs.size() - 1).throwable.getMessage();
  }

  @Test
  public void loadErrorReachesDart() {
    dart("WebViewClient.onReceivedError", (Object) null);
    WebViewClientHandler handler = new WebViewClientHandler(api);
    view.setWebViewClient(handler);
    handler.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", URL);
    handler.onReceivedError(view, -2, "net::ERR_NAME_NOT_RESOLVED", URL);
    shadowOf(Looper.getMainLooper()).idle();
    // Both calls carry the same leading values 0 and 1, then the error code widened to long.
    List<Object> sent = Arrays.asList(0L, 1L, -2L, "net::ERR_NAME_NOT_RESOLVED", URL);
    assertEquals(List.of(sent, sent), received);
    handler.onReceivedError(view, -2, null, URL);
    // A null description fails inside the queued task, before anything reaches Dart, so received
    // stays at two.
    Exception e = assertThrows(NullPointerException.class, () -> shadowOf(Looper.getMainLooper()).idle());
    assertTrue(e.getMessage().contains("descriptionArg") && received.size() == 2);
    dart("WebViewClient.onReceivedError", "channel-error", "boom", null);
    // An empty description passes the check, and the three-element reply is logged with its
    // message.
    handler.onReceivedError(view, -2, "", URL);
    shadowOf(Looper.getMainLooper()).idle();
    assertTrue(reported().contains("boom"));
  }

  @Test
  public void jsDialogsAreAnsweredByDart() {
    ChromeClientHandler chrome = new ChromeClientHandler(api);
    dart("WebChromeClient.onJsConfirm", true);
    // Needs no idle: the stub Engine answers before onJsConfirm returns.
    assertTrue(chrome.onJsConfirm(view, URL, "Sure?", jsResult()));
    assertEquals(Arrays.asList(0L, 1L, URL, "Sure?"), received.get(0));
    dart("WebChromeClient.onJsAlert", (Object) null);
    assertTrue(chrome.onJsAlert(view, URL, "Hi", jsResult()));
    // The alert's null reply still confirms its result.
    assertEquals(List.of(true, true), confirmed);
  }

  @Test
  public void repliesSettleJsResultsByTheRules() {
    ChromeClientHandler chrome = new ChromeClientHandler(api);
    JsResult[] results = {jsResult(), jsResult(), jsResult()};
    Object[][] replies = {{false}, {"code", "message", null}};
    for (int i = 0; i < 2; i++) {
      // [false] cancels the first result, while the error reply only logs and leaves the second
      // unsettled.
      new ReplyHandler(10, new JsResultCallback(chrome, results[i], 0)).invoke(Arrays.asList(replies[i]));
    }
    assertTrue(reported().contains("message"));
    // With no handler set, the Engine replies null, which is reported as an error naming the
    // channel and leaves results[2] pending.
    chrome.onJsConfirm(view, URL, "Sure?", results[2]);
    assertTrue(reported().contains(PIGEON + "WebChromeClient.onJsConfirm"));
    assertTrue(shadowOf(results[0]).wasCancelled());
    assertTrue(confirmed.isEmpty() && !shadowOf(results[1]).wasCancelled() && !shadowOf(results[2]).wasCancelled());
  }
}
