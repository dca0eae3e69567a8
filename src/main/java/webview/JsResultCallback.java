/*
 * Settles a WebView JavaScript dialog once a CallResult arrives. On failure it reports the error
 * through ApiRegistrar and leaves the JsResult unsettled. On success, type 0 decides between
 * confirm and cancel, while every other type confirms.
 */
package webview;

import android.webkit.JsResult;

import bridge.ApiRegistrar;
import callbacks.ResultCallback;

import java.util.Objects;

public final class JsResultCallback implements ResultCallback {
    public final int callbackType;
    public final ChromeClientHandler owner;
    public final JsResult jsResult;

    public JsResultCallback(ChromeClientHandler owner, JsResult jsResult, int callbackType) {
        this.callbackType = callbackType;
        this.owner = owner;
        this.jsResult = jsResult;
    }

    @Override
    public final Object invoke(Object obj) {
        // type 0 confirms or cancels by the returned value; other types always confirm on success
        switch (callbackType) {
            case 0: {
                // The argument must be a CallResult; any other type throws ClassCastException.
                final CallResult callResult = (CallResult) obj;
                // The getClass() call only throws NullPointerException when owner is null.
                owner.getClass();
                if (callResult.failed) {
                    ApiRegistrar registrar = owner.api.registrar;
                    Throwable th = callResult.error;
                    // A failed result must carry an error; requireNonNull throws if errorOf gave
                    // null.
                    Objects.requireNonNull(th);
                    registrar.getClass();
                    ApiRegistrar.reportError(th);
                } else {
                    // Boolean.TRUE.equals treats null or any non-Boolean success value as false,
                    // so such results cancel the dialog.
                    if (Boolean.TRUE.equals(callResult.successValue)) {
                        jsResult.confirm();
                    } else {
                        jsResult.cancel();
                    }
                }
                return null;
            }
            default: {
                final CallResult callResult = (CallResult) obj;
                owner.getClass();
                // On failure the JsResult is neither confirmed nor cancelled here.
                if (callResult.failed) {
                    ApiRegistrar registrar = owner.api.registrar;
                    Throwable th = callResult.error;
                    Objects.requireNonNull(th);
                    registrar.getClass();
                    ApiRegistrar.reportError(th);
                } else {
                    jsResult.confirm();
                }
                // Returns null in every case, because the result is used only for its side
                // effects.
                return null;
            }
        }
    }
}
