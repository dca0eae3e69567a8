/*
 * Creates a Completer, hands it to the resolver and returns it. An Exception thrown synchronously
 * by attachCompleter becomes the future's failure; an Error still propagates.
 */
package helpers;

import concurrent.Completer;
import concurrent.Resolver;

public final class FutureBuilder {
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
