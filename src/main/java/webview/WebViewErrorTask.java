/*
 * Forwards a WebView load error to the Flutter side over a pigeon message channel. run checks that
 * the owner, WebView, description and URL are non-null. It then sends them with the error code as
 * one list on the onReceivedError channel, using the registrar's codec and messenger. The reply is
 * handed to a ReplyHandler that wraps a ResultHandler.
 */
package webview;

import android.webkit.WebView;

import bridge.ApiRegistrar;
import checks.ParamChecks;
import messaging.MessageChannel;
import messaging.MessageCodec;
import util.Lists;

public final class WebViewErrorTask implements Runnable {
    public final WebViewClientHandler owner;
    public final String description;
    public final int errorCode;
    public final WebView webView;
    public final String failingUrl;

    public WebViewErrorTask(WebViewClientHandler owner, WebView webView, int errorCode, String description, String failingUrl) {
        this.owner = owner;
        this.webView = webView;
        this.errorCode = errorCode;
        this.description = description;
        this.failingUrl = failingUrl;
    }

    @Override
    public final void run() {
        ResultHandler callback = new ResultHandler(3);
        WebViewClientApi api = owner.api;
        api.getClass();
        // The checks run before any message is built, so a missing argument fails here and nothing
        // is sent. errorCode is a primitive and needs no check.
        ParamChecks.requireNonNullParam(owner, "pigeon_instanceArg");
        ParamChecks.requireNonNullParam(webView, "webViewArg");
        ParamChecks.requireNonNullParam(description, "descriptionArg");
        ParamChecks.requireNonNullParam(failingUrl, "failingUrlArg");
        ApiRegistrar registrar = api.registrar;
        registrar.getClass();
        MessageCodec codec = registrar.getCodec();
        String channelName = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedError";
        // The int error code is boxed as a Long. The order of the arguments must match what the
        // receiving handler on the channel reads.
        Object[] args = {owner, webView, Long.valueOf(errorCode), description, failingUrl};
        MessageChannel channel = new MessageChannel(registrar.messenger, channelName, codec, null, 5, false);
        ReplyHandler replyHandler = new ReplyHandler(10, callback);
        // The array is sent as a single list message, and the reply goes to replyHandler.
        channel.send(Lists.of(args), replyHandler);
    }
}
