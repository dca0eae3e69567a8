package webview;

import android.webkit.WebView;

import bridge.ApiRegistrar;
import checks.ParamChecks;
import com.google.android.gms.internal.ads.Cd;
import messaging.MessageCodec;
import messaging.Messenger;
import util.Lists;

/**
 * Forwards a WebView load error to the onReceivedError message channel.
 */
public final class WebViewErrorTask implements Runnable {
    public final WebViewClientHandler owner;
    public final String description;
    public final int errorCode;
    public final WebView webView;
    public final String failingUrl;

    public WebViewErrorTask(WebViewClientHandler owner, WebView webView, int i, String desc, String failingUrl) {
        this.owner = owner;
        this.webView = webView;
        this.errorCode = i;
        this.description = desc;
        this.failingUrl = failingUrl;
    }

    @Override
    public final void run() {
        int err = errorCode;
        ResultHandler callback = new ResultHandler(3);
        WebViewClientApi api = owner.api;
        WebViewClientHandler ownerRef = owner;
        WebView view = webView;
        String desc = description;
        String url = failingUrl;
        api.getClass();
        // Each argument is checked before anything is sent, so a null fails here and no message is
        // sent.
        ParamChecks.requireNonNullParam(ownerRef, "pigeon_instanceArg");
        ParamChecks.requireNonNullParam(view, "webViewArg");
        ParamChecks.requireNonNullParam(desc, "descriptionArg");
        ParamChecks.requireNonNullParam(url, "failingUrlArg");
        ApiRegistrar handler = api.registrar;
        handler.getClass();
        MessageCodec taskContext = handler.getCodec();
        // static read kept for its class-initialization side effect
        Object unusedInit = Cd.Z;
        String string = "dev.flutter.pigeon.webview_flutter_android.WebViewClient.onReceivedError";
        // The argument order must match the channel's parameters: instance, WebView, error code,
        // description, URL. The int code is widened to Long.
        Object[] o = {(Object) ownerRef, view, Long.valueOf((long) err), desc, url};
        MessageCodec taskContext2 = taskContext;
        Cd cd = new Cd((Messenger) handler.messenger, string, taskContext2, null, 5, false);
        // The channel reply is passed through ReplyHandler to the ResultHandler.
        ReplyHandler callback2 = new ReplyHandler(10, callback);
        cd.t(Lists.of(o), callback2);
    }
}
