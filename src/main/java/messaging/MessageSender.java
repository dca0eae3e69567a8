/*
 * Messenger that can also register or clear a per-channel handler, which receives each message and
 * its reply callback.
 */
package messaging;

import callbacks.ResultCallback;
import java.util.function.BiConsumer;

public interface MessageSender extends Messenger {
  void setMessageHandler(String channel, BiConsumer<Object, ResultCallback> handler);
}
