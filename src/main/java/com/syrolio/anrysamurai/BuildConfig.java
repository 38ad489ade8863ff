package com.syrolio.anrysamurai;

public final class BuildConfig {
  public final static boolean DEBUG = true;
}
