/*
 * Mutable description of one API call; build() returns this same instance rather than a copy, so
 * later field changes still affect it.
 */
package calls;

import callbacks.IndexedCallback;
import features.ApiFeature;

public final class CallBuilder {
  public int methodKey;
  public ApiFeature[] features;
  public boolean autoResolveMissingFeatures;
  public IndexedCallback execute;

  public CallBuilder build() {
    return this;
  }
}
