package core;

import async.ListenableResult;

import futures.AsyncFunction;

/** Holds a target; kind 8 hands apply on to it. */
public final class FunctionAdapter implements AsyncFunction {
  public final int kind;
  public final Object target;

  public FunctionAdapter(int kind, Object target) {
    this.kind = kind;
    this.target = target;
  }

  @Override
  public ListenableResult apply(Object input) {
    return ((AsyncFunction) target).apply(input);
  }
}
