/*
 * Wraps a kotlinx coroutines Job and forwards handler registration unchanged, so the flags keep
 * their library meaning: with invokeImmediately, a handler on an already-finished job runs at
 * once.
 */
package jobs;

import jobhandlers.CompletionRelay;
import kotlinx.coroutines.Job;

public class BaseJob {
  public final Job job;

  public BaseJob(Job job) {
    this.job = job;
  }

  public void invokeOnCompletion(boolean onCancelling, boolean invokeImmediately, CompletionRelay handler) {
    job.invokeOnCompletion(onCancelling, invokeImmediately, handler);
  }
}
