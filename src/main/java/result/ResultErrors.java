/*
 * Returns a FailedResult's error, or null for any other value, including null itself.
 */
package result;

public final class ResultErrors {
  public static Throwable errorOf(Object value) {
    return value instanceof FailedResult ? ((FailedResult) value).error : null;
  }
}
