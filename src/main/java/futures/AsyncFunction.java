/*
 * Narrows Guava's AsyncFunction so that apply returns this code's ListenableResult.
 */
package futures;

import async.ListenableResult;

public interface AsyncFunction extends com.google.common.util.concurrent.AsyncFunction {
  @Override
  ListenableResult apply(Object input);
}
