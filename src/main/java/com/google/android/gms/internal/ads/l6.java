package com.google.android.gms.internal.ads;

public final class l6 {
  public static int V;
}
