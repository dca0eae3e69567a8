/*
 * Last step for replies whose value is not needed: a failed CallResult's error goes to
 * ApiRegistrar.reportError, and the return is always null.
 */
package webview;

import bridge.ApiRegistrar;
import callbacks.ResultCallback;

public final class ResultHandler implements ResultCallback {
  public ResultHandler(int kind) {}

  @Override
  public Object invoke(Object value) {
    CallResult result = (CallResult) value;
    if (result.failed) {
      ApiRegistrar.reportError(result.error);
    }
    return null;
  }
}
