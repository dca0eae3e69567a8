/*
 * Null check that throws NullPointerException naming the parameter, for example "id must not be
 * null".
 */
package checks;

public final class ParamChecks {
  public static void requireNonNullParam(Object value, String name) {
    if (value == null) {
      throw new NullPointerException(name + " must not be null");
    }
  }
}
