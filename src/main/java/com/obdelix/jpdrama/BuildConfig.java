package com.obdelix.jpdrama;

public final class BuildConfig {
    public static final boolean DEBUG = false;
}
