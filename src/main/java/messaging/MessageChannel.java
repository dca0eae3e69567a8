/*
 * Sends messages on one named channel. send records the channel name on the reply handler, encodes
 * the message with the codec, and passes both to the messenger. Object ids come from this codec,
 * so channels sharing a codec share ids.
 */
package messaging;

import webview.ReplyHandler;

public final class MessageChannel {
  public final Messenger messenger;
  public final String channel;
  public final MessageCodec codec;

  public MessageChannel(Messenger messenger, String channel, MessageCodec codec, Object taskQueue, int kind, boolean unused) {
    this.messenger = messenger;
    this.channel = channel;
    this.codec = codec;
  }

  public void send(Object message, ReplyHandler reply) {
    reply.channel = channel;
    messenger.send(channel, codec.encode(message), reply);
  }
}
