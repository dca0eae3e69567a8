/*
 * Callback that receives a new Completer to settle; FutureBuilder ignores its return value.
 */
package concurrent;

public interface Resolver {
  Object attachCompleter(Completer completer);
}
