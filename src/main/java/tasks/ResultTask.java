/*
 * Holds one outcome, a result or an exception, and passes it to listeners through a Completer.
 */
package tasks;

import concurrent.Completer;

/** A task set once; a listener added after that is still called once. */
public final class ResultTask {
  private final Completer done = new Completer();
  private Object result;
  private Exception exception;

  public ResultTask addOnSuccessListener(SuccessListener listener) {
    return listen(() -> {
      if (exception == null) {
        listener.onSuccess(result);
      }
    });
  }

  public ResultTask addOnFailureListener(FailureListener listener) {
    return listen(() -> {
      if (exception != null) {
        listener.onFailure(exception);
      }
    });
  }

  private ResultTask listen(Runnable listener) {
    // Listeners run directly on whichever thread sets the outcome or adds the listener; a null
    // exception means success, even with a null result.
    done.addListener(listener, Runnable::run);
    return this;
  }

  public void setResult(Object result) {
    // The value is stored before the completer is set, so every listener reads it.
    this.result = result;
    done.set(null);
  }

  public void setException(Exception e) {
    exception = e;
    done.set(null);
  }
}
