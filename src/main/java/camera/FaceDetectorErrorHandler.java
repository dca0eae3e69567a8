/*
 * Reports a failed face detection to the result sink as a "FaceDetectorError" whose message is the
 * exception's toString text, with null as the first argument.
 */
package camera;

import channel.ResultSink;

import tasks.FailureListener;

public final class FaceDetectorErrorHandler implements FailureListener {
  public FaceDetectorErrorHandler(ResultSink resultSink) {
    this.resultSink = resultSink;
  }

  public final ResultSink resultSink;

  @Override
  public void onFailure(Exception e) {
    String message = e.toString();
    resultSink.error(null, "FaceDetectorError", message);
  }
}
