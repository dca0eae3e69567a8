/*
 * Static option keys for JPEG quality and rotation, over a Config that holds the values.
 */
package core;

public final class CaptureConfig {
  public static final ConfigOption JPEG_QUALITY = new ConfigOption();
  public static final ConfigOption ROTATION = new ConfigOption();
  public final Config config;

  public CaptureConfig(Config config) {
    this.config = config;
  }
}
