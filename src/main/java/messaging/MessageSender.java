package messaging;

import callbacks.ResultCallback;

import java.util.function.BiConsumer;

public interface MessageSender extends Messenger {
  /** A null handler clears the channel's. */
  void setMessageHandler(String channel, BiConsumer<Object, ResultCallback> handler);
}
