/*
 * Plugin with a pair of callbacks for attaching to and detaching from an engine binding.
 */
package plugins;

import camera2.EngineBinding;

public interface EnginePlugin {
  void onAttached(EngineBinding binding);

  void onDetached(EngineBinding binding);
}
