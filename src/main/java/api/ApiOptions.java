/*
 * Empty options holder that ApiClient passes to the client builder.
 */
package api;

public class ApiOptions {}
