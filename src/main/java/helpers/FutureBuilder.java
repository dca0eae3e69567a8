package helpers;

import concurrent.Completer;
import concurrent.Resolver;

public final class FutureBuilder {
  /** Hands a new completer to the resolver; an exception thrown there fails it. */
  public static Completer getFuture(Resolver resolver) {
    Completer completer = new Completer();
    try {
      resolver.attachCompleter(completer);
    } catch (Exception e) {
      completer.setException(e);
    }
    return completer;
  }
}
