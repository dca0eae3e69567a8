/*
 * Option key without equals or hashCode, so each instance is a distinct key.
 */
package core;

public final class ConfigOption {}
