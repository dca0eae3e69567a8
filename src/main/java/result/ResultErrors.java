package result;

public final class ResultErrors {
  /** The error of a FailedResult; null for any other value. */
  public static Throwable errorOf(Object value) {
    return value instanceof FailedResult ? ((FailedResult) value).error : null;
  }
}
