package com.EldeZo.efun;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
