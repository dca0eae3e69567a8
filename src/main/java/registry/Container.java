/*
 * Holds components and returns the first that is an instance of the requested class, in
 * constructor order. Subclasses match, and no match gives null. The varargs array is kept as
 * given.
 */
package registry;

public final class Container {
  public final Object[] components;

  public Container(Object... components) {
    this.components = components;
  }

  public Object get(Class type) {
    for (Object component : components) {
      if (type.isInstance(component)) {
        return component;
      }
    }
    return null;
  }
}
