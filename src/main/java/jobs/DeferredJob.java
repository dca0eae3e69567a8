/*
 * Job wrapper that keeps the Deferred typed, so CompletionRelay can read its completed value.
 */
package jobs;

import kotlinx.coroutines.Deferred;

public final class DeferredJob extends BaseJob {
  public final Deferred deferred;

  public DeferredJob(Deferred deferred) {
    super(deferred);
    this.deferred = deferred;
  }
}
