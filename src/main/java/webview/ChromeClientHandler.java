/*
 * Forwards a page's JavaScript alert and confirm dialogs to Dart over a message channel named
 * after the callback. The reply goes to a JsResultCallback that holds the JsResult.
 */
package webview;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import messaging.MessageChannel;
import util.Lists;

public final class ChromeClientHandler extends WebChromeClient {
  public final WebViewClientApi api;

  public ChromeClientHandler(WebViewClientApi api) {
    this.api = api;
  }

  @Override
  public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
    return send("onJsAlert", view, url, message, new JsResultCallback(this, result, 1));
  }

  @Override
  public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
    return send("onJsConfirm", view, url, message, new JsResultCallback(this, result, 0));
  }

  private boolean send(String method, WebView view, String url, String message, JsResultCallback callback) {
    // The payload is [this handler, view, url, message], encoded with the registrar's codec.
    new MessageChannel(api.registrar.messenger, "dev.flutter.pigeon.webview_flutter_android.WebChromeClient." + method,
        api.registrar.getCodec(), null, 5, false)
        .send(Lists.of(new Object[] {this, view, url, message}), new ReplyHandler(10, callback));
    // Returning true tells WebView the dialog is handled here, so it shows none and waits for the
    // JsResult to be settled.
    return true;
  }
}
