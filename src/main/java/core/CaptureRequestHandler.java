/*
 * Holds a processor object for capture requests and has no behaviour of its own.
 */
package core;

public final class CaptureRequestHandler {
  public final Object processor;

  public CaptureRequestHandler(Object processor) {
    this.processor = processor;
  }
}
