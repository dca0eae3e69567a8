package io.flutter.view;

/** A focus-and-metering action. */
public final class r_2 {}
