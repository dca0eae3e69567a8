/*
 * API options holding a name that the tests see as the bind intent's "api" extra.
 */
package service;

public final class TelemetryOptions extends api.ApiOptions {
  public final String apiName;

  public TelemetryOptions(String apiName) {
    this.apiName = apiName;
  }
}
