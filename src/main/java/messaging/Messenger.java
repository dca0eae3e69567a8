/*
 * Sends a message on a named channel, with a callback for the reply.
 */
package messaging;

import callbacks.ResultCallback;

public interface Messenger {
  void send(String channel, Object message, ResultCallback reply);
}
