/*
 * Pairs a message sender with its own MessageCodec, so the object ids that encoding hands out are
 * scoped to one registrar instance. reportError is static and logs at error level with the
 * throwable's stack trace.
 */
package bridge;

import android.util.Log;
import messaging.MessageCodec;
import messaging.MessageSender;

public final class ApiRegistrar {
  public final MessageSender messenger;
  private final MessageCodec codec = new MessageCodec();

  public ApiRegistrar(MessageSender messenger) {
    this.messenger = messenger;
  }

  public MessageCodec getCodec() {
    return codec;
  }

  public static void reportError(Throwable error) {
    Log.e("ApiRegistrar", "Error from the Dart side", error);
  }
}
