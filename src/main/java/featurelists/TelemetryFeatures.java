/*
 * Feature list for telemetry calls, whose only entry is CLIENT_TELEMETRY at version one.
 */
package featurelists;

import features.ApiFeature;

public final class TelemetryFeatures {
  public static final ApiFeature telemetryFeature = new ApiFeature("CLIENT_TELEMETRY", 1);
  public static final ApiFeature[] allFeatures = {telemetryFeature};
}
