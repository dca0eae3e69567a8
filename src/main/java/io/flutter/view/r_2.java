package io.flutter.view;

public final class r_2 {}
