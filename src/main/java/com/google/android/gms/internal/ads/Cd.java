package com.google.android.gms.internal.ads;

import messaging.MessageCodec;
import messaging.Messenger;
import webview.ReplyHandler;

public final class Cd {
  public final Messenger messenger;
  public final String channel;
  public final MessageCodec codec;

  public Cd(Messenger messenger, String channel, MessageCodec codec, Object taskQueue, int kind, boolean unused) {
    this.messenger = messenger;
    this.channel = channel;
    this.codec = codec;
  }

  public void t(Object message, ReplyHandler reply) {
    reply.channel = channel;
    messenger.send(channel, codec.encode(message), reply);
  }
}
