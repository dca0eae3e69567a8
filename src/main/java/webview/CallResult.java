/*
 * Splits a result object into success or failure: a FailedResult counts as failed, any other
 * object becomes the success value, and the error comes from ResultErrors.errorOf.
 */
package webview;

import result.FailedResult;
import result.ResultErrors;

public final class CallResult {
    public final Object value;
    public final boolean failed;
    public final Object successValue;
    public final Throwable error;

    public CallResult(Object obj) {
        boolean succeeded = !(obj instanceof FailedResult);
        this.value = obj;
        this.successValue = succeeded ? obj : null;
        this.error = ResultErrors.errorOf(obj);
        this.failed = !succeeded;
    }
}
