/*
 * Turns a channel reply into a CallResult for the wrapped callback, following the rule in the
 * class comment.
 */
package webview;

import callbacks.ResultCallback;
import java.util.List;
import result.FailedResult;

/** Kind 10: [value] succeeds, [code, message, details] fails, no List means no handler answered. */
public final class ReplyHandler implements ResultCallback {
  public final ResultCallback callback;
  public String channel;

  public ReplyHandler(int kind, ResultCallback callback) {
    this.callback = callback;
  }

  @Override
  public Object invoke(Object reply) {
    Object result;
    if (!(reply instanceof List)) {
      result = new FailedResult(new IllegalStateException("No answer on channel " + channel));
    } else {
      List<?> list = (List<?>) reply;
      if (list.size() > 1) {
        // Example: ["E", "bad", null] fails with the message "E: bad"; any elements after the
        // second are ignored.
        result = new FailedResult(new Exception(list.get(0) + ": " + list.get(1)));
      } else {
        // An empty list succeeds with null.
        result = list.isEmpty() ? null : list.get(0);
      }
    }
    return callback.invoke(new CallResult(result));
  }
}
