package com.valrarel;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
