package com.jalravo.electronicfacultyguide;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
