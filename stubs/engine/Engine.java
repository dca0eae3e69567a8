// Stand-in for the Flutter engine: passes channel messages, as plain Java objects, between the
// Java side and the handlers that the Dart side (an example or a test) sets, and attaches plugins.
package engine;

import callbacks.ResultCallback;
import camera2.EngineBinding;
import java.util.HashMap;
import java.util.Map;
import java.util.function.BiConsumer;
import messaging.MessageSender;
import plugins.EnginePlugin;

public final class Engine implements MessageSender {
  public final Object context;
  private final Map<String, BiConsumer<Object, ResultCallback>> handlers = new HashMap<>();

  public Engine(Object context) {
    this.context = context;
  }

  @Override
  public void setMessageHandler(String channel, BiConsumer<Object, ResultCallback> handler) {
    handlers.put(channel, handler);
  }

  @Override
  public void send(String channel, Object message, ResultCallback reply) {
    BiConsumer<Object, ResultCallback> handler = handlers.get(channel);
    if (handler != null) {
      // Runs synchronously before send returns, whereas Flutter delivers to Dart and calls the
      // reply asynchronously.
      handler.accept(message, reply);
    } else if (reply != null) {
      reply.invoke(null);
    }
  }

  public void attach(EnginePlugin plugin) {
    plugin.onAttached(new EngineBinding(context, this));
  }

  public void detach(EnginePlugin plugin) {
    plugin.onDetached(new EngineBinding(context, this));
  }
}
