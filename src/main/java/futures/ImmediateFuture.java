/*
 * Future that is already complete when constructed. Kind 1 fails with value as the Throwable,
 * every other kind succeeds with value, and EMPTY is a shared success holding null.
 */
package futures;

import concurrent.Completer;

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
