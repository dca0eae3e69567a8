package webview;

import bridge.ApiRegistrar;

import callbacks.ResultCallback;

/** Kind 3: reports a failed CallResult. */
public final class ResultHandler implements ResultCallback {
  public final int kind;

  public ResultHandler(int kind) {
    this.kind = kind;
  }

  @Override
  public Object invoke(Object value) {
    CallResult result = (CallResult) value;
    if (result.failed) {
      ApiRegistrar.reportError(result.error);
    }
    return null;
  }
}
