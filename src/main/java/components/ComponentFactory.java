/*
 * Creates one component object, given the Container it may read from.
 */
package components;

import registry.Container;

public interface ComponentFactory {
  Object create(Container container);
}
