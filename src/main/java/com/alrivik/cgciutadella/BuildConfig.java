package com.alrivik.cgciutadella;

public final class BuildConfig {
    public final static boolean DEBUG = false;
}
