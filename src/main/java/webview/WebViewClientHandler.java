/*
 * Passes WebView load errors on to a WebViewErrorTask.
 */
package webview;

import android.webkit.WebView;
import android.webkit.WebViewClient;
import helpers.ExecutorsProvider;

public final class WebViewClientHandler extends WebViewClient {
  public final WebViewClientApi api;

  public WebViewClientHandler(WebViewClientApi api) {
    this.api = api;
  }

  @Override
  public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
    // The task is posted to the main thread instead of running on the calling thread.
    ExecutorsProvider.mainThreadExecutor().execute(new WebViewErrorTask(this, view, errorCode, description, failingUrl));
  }
}
