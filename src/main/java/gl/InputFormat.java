/*
 * Input formats that ImageProcessor.reconfigure writes into its setups entries.
 */
package gl;

public enum InputFormat {
  DEFAULT,
  YUV
}
