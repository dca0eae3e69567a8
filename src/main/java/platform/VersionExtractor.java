package platform;

/** Which version a factory reports: 26 target SDK, 27 min SDK, 28 platform, 29 installer. */
public final class VersionExtractor {
  public final int kind;

  public VersionExtractor(int kind) {
    this.kind = kind;
  }
}
