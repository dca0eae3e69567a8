package camera2;

/** What the engine hands a plugin: the application context and the messenger. */
public final class EngineBinding {
  public final Object context;
  public final Object messenger;

  public EngineBinding(Object context, Object messenger) {
    this.context = context;
    this.messenger = messenger;
  }
}
