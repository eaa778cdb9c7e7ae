package com.synovik.bounceball;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
