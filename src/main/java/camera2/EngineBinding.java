/*
 * Holds the context and messenger passed to EnginePlugin attach and detach calls.
 */
package camera2;

public final class EngineBinding {
  public final Object context;
  public final Object messenger;

  public EngineBinding(Object context, Object messenger) {
    this.context = context;
    this.messenger = messenger;
  }
}
