/*
 * On attach, registers a method channel named google_mlkit_face_detector whose calls go to a
 * SharedHandler built from the binding's context. On detach, clears that handler, which relies on
 * onAttached having set methodChannel.
 */
package camera;

import core.SharedHandler;

import channels.ChannelBridge;

import messaging.MessageSender;

import android.content.Context;

import camera2.EngineBinding;

import plugins.EnginePlugin;

public class FaceDetectorPlugin implements EnginePlugin {

  public ChannelBridge methodChannel;

  @Override
  public final void onAttached(EngineBinding binding) {
    methodChannel = new ChannelBridge((MessageSender) binding.messenger, "google_mlkit_face_detector", 23);
    methodChannel.setMethodCallHandler(new SharedHandler((Context) binding.context, 12));
  }

  @Override
  public final void onDetached(EngineBinding binding) {
    methodChannel.setMethodCallHandler(null);
  }
}
