/*
 * Empty settings type taken by the ApiClient constructor; it holds no values.
 */
package api;

public class ApiSettings {}
