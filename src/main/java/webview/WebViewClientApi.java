/*
 * Holds the registrar whose messenger and codec the handlers use.
 */
package webview;

import bridge.ApiRegistrar;

public final class WebViewClientApi {
  public final ApiRegistrar registrar;

  public WebViewClientApi(ApiRegistrar registrar) {
    this.registrar = registrar;
  }
}
