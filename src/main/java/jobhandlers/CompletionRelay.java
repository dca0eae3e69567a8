/*
 * Completion handler that copies a coroutine Deferred's outcome into a Completer. A null cause
 * means success, so the completed value is set. A CancellationException cancels the Completer, and
 * any other cause fails it. It is registered through BaseJob.invokeOnCompletion.
 */
package jobhandlers;

import concurrent.Completer;
import jobs.DeferredJob;
import java.util.concurrent.CancellationException;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class CompletionRelay implements Function1<Throwable, Unit> {
  public final Completer completer;
  public final Object job;

  public CompletionRelay(int kind, Completer completer, Object job) {
    this.completer = completer;
    this.job = job;
  }

  @Override
  public Unit invoke(Throwable cause) {
    if (cause == null) {
      // getCompleted is read only on this null-cause path, and job must be a DeferredJob or the
      // cast throws.
      completer.set(((DeferredJob) job).deferred.getCompleted());
    } else if (cause instanceof CancellationException) {
      completer.setCancelled();
    } else {
      completer.setException(cause);
    }
    return Unit.INSTANCE;
  }
}
