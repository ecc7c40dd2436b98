package com.zennedex.conversationtherapy;

public final class BuildConfig {

    public static final boolean DEBUG = Boolean.parseBoolean("false");

    public static final String APPLICATION_ID =
            "com.zennedex.conversationtherapy.lite";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "conversationLite";
    public static final int VERSION_CODE = 66;
    public static final String VERSION_NAME = "2.0.66";
    public static final Boolean logEnabled = Boolean.parseBoolean("false");
}
