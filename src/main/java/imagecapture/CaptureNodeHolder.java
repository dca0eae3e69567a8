/*
 * Holds a ChannelBridge reference and has no behaviour of its own.
 */
package imagecapture;

import channels.ChannelBridge;

public final class CaptureNodeHolder {
  public final ChannelBridge bridge;

  public CaptureNodeHolder(ChannelBridge bridge) {
    this.bridge = bridge;
  }
}
