package futures;

import concurrent.Completer;

/** Kind 1 is failed with the Throwable given; any other kind is done with the value. */
public final class ImmediateFuture extends Completer {
  public static final ImmediateFuture EMPTY = new ImmediateFuture(0, null);

  public ImmediateFuture(int kind, Object value) {
    if (kind == 1) {
      setException((Throwable) value);
    } else {
      set(value);
    }
  }
}
