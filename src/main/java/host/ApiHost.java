/*
 * Empty host type taken by ApiClient's constructor; it holds nothing.
 */
package host;

public class ApiHost {}
