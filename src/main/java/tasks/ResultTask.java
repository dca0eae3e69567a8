package tasks;

import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.MoreExecutors;

import concurrent.Completer;

import java.util.concurrent.ExecutionException;

public final class ResultTask {
  private final Completer state = new Completer();

  public ResultTask addOnSuccessListener(SuccessListener listener) {
    return listen(listener, null);
  }

  public ResultTask addOnFailureListener(FailureListener listener) {
    return listen(null, listener);
  }

  private ResultTask listen(SuccessListener success, FailureListener failure) {
    state.addListener(() -> {
      try {
        Object result = Futures.getDone(state);
        if (success != null) {
          success.onSuccess(result);
        }
      } catch (ExecutionException e) {
        if (failure != null) {
          failure.onFailure((Exception) e.getCause());
        }
      }
    }, MoreExecutors.directExecutor());
    return this;
  }

  public void setResult(Object result) {
    state.set(result);
  }

  public void setException(Exception e) {
    state.setException(e);
  }
}
