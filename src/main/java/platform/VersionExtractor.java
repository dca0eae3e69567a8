/*
 * Holds the kind value each registered component factory is given.
 */
package platform;

public final class VersionExtractor {
  public final int kind;

  public VersionExtractor(int kind) {
    this.kind = kind;
  }
}
