/*
 * Empty focus-metering action that TaskRunnable kind 18 stores into FocusMeteringControl.
 */
package camera2;

public final class FocusMeteringAction {}
