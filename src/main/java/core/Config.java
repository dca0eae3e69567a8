/*
 * Option map keyed by ConfigOption identity. retrieve throws IllegalArgumentException for an
 * option that was never stored, but returns null for one explicitly stored as null.
 */
package core;

import java.util.HashMap;
import java.util.Map;

public final class Config {
  public final Map<ConfigOption, Object> options = new HashMap<>();

  public Object retrieve(ConfigOption option) {
    if (!options.containsKey(option)) {
      throw new IllegalArgumentException("Option not set");
    }
    return options.get(option);
  }
}
