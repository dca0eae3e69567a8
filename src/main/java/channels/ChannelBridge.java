/*
 * Routes incoming messages on one named channel to a SharedHandler. Each message must be a list
 * holding the method name at index 0 and its arguments at index 1. The reply callback is wrapped
 * in a ResultSink.
 */
package channels;

import channel.ResultSink;
import core.SharedHandler;
import java.util.List;
import messaging.MessageSender;

public final class ChannelBridge {
  public final MessageSender messenger;
  public final String name;
  public Object delegate;

  public ChannelBridge(MessageSender messenger, String name, int kind) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setMethodCallHandler(SharedHandler handler) {
    // Passing null clears the channel's handler instead of registering a wrapper.
    messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
      List<?> call = (List<?>) message;
      handler.onMethodCall((String) call.get(0), call.get(1), new ResultSink(reply));
    });
  }
}
