/*
 * Wraps a Throwable so that a failure can travel as an ordinary value.
 */
package result;

public final class FailedResult {
  public final Throwable error;

  public FailedResult(Throwable error) {
    this.error = error;
  }
}
