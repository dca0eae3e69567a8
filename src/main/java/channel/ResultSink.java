/*
 * Turns reply callbacks into success, error and not-implemented outcomes, each sent as one
 * invocation: a one-item list, a [code, message, details] list, or null.
 */
package channel;

import callbacks.ResultCallback;
import java.util.Arrays;
import java.util.Collections;

public final class ResultSink {
  public final ResultCallback reply;

  public ResultSink(ResultCallback reply) {
    this.reply = reply;
  }

  public void success(Object value) {
    reply.invoke(Collections.singletonList(value));
  }

  /**
   * details is the first parameter here but lands last in the list.
   */
  public void error(Object details, String code, String message) {
    reply.invoke(Arrays.asList(code, message, details));
  }

  public void notImplemented() {
    reply.invoke(null);
  }
}
