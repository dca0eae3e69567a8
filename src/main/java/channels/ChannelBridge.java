package channels;

import channel.ResultSink;

import core.SharedHandler;

import java.util.List;

import messaging.MessageSender;

/** Kind 23: a method channel; a call arrives as the List [method, arguments]. */
public final class ChannelBridge {
  public final MessageSender messenger;
  public final String name;
  public final int kind;
  public Object delegate;

  public ChannelBridge(MessageSender messenger, String name, int kind) {
    this.messenger = messenger;
    this.name = name;
    this.kind = kind;
  }

  public void setMethodCallHandler(SharedHandler handler) {
    messenger.setMessageHandler(name, handler == null ? null : (message, reply) -> {
      List<?> call = (List<?>) message;
      handler.onMethodCall((String) call.get(0), call.get(1), new ResultSink(reply));
    });
  }
}
