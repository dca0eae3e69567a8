/*
 * Empty listener type for options, with no callbacks to implement.
 */
package adsettings;

public interface OptionsListener {}
