/*
 * Closable resource whose close only sets the flag, so repeated calls change nothing.
 */
package core;

public final class SessionResource {
  public boolean closed;

  public void close() {
    closed = true;
  }
}
