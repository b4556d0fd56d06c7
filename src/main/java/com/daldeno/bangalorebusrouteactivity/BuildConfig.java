package com.daldeno.bangalorebusrouteactivity;

public final class BuildConfig {
    public static final boolean DEBUG = true;
}
