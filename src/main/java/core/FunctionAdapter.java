/*
 * Async function that forwards apply to target. target must itself be an AsyncFunction, or apply
 * throws ClassCastException.
 */
package core;

import async.ListenableResult;
import futures.AsyncFunction;

public final class FunctionAdapter implements AsyncFunction {
  public final Object target;

  public FunctionAdapter(int kind, Object target) {
    this.target = target;
  }

  @Override
  public ListenableResult apply(Object input) {
    return ((AsyncFunction) target).apply(input);
  }
}
