/*
 * Key type taken by SharedHandler's descriptor constructor; it carries no fields.
 */
package keys;

public final class ClientKey {
  public ClientKey(int kind) {}
}
