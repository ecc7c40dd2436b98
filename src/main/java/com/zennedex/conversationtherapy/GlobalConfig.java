/*
 * Holds app-wide constants (social links, contact addresses, web pages) and reads build settings
 * out of BuildConfig by reflection, looking fields up by name. getBuildConfigValue is the one
 * reader: APP_FLAVOR and APP_DEBUG take its result once, when the class loads, while isLogEnabled
 * reads again on each call. A field that cannot be read comes back as null, and the casts pass
 * that null through unchanged.
 */
package com.zennedex.conversationtherapy;

import java.lang.reflect.Field;

public class GlobalConfig {
    /**
     * With BuildConfig.FLAVOR set to "conversationLite" this holds that string; the cast works
     * because the field is declared as a String.
     */
    public static final String APP_FLAVOR = (String) getBuildConfigValue("FLAVOR");

    public static final Boolean APP_DEBUG = (Boolean) getBuildConfigValue("DEBUG");

    public final static String PINTEREST_CLIENT_ID = "YOUR_PINTEREST_CLIENT_ID";

    //========== Facebook Config
    public static final String FACEBOOK_PACKAGE_NAME = "com.facebook.katana";
    public static final String FACEBOOK_PROFILE_PAGE_URL = "fb://page/";
    public static final String FACEBOOK_PAGE_ID = "YOUR_FACEBOOK_PAGE_ID";
    public static final String FACEBOOK_URL = "http://www.facebook.com/examplecompany";

    //========== Twitter Config
    public static final String TWITTER_PACKAGE_NAME = "com.twitter.android";
    public static final String TWITTER_PROFILE_PAGE_URL = "twitter://user?screen_name=";
    public static final String TWITTER_PAGE_NAME = "ExampleCompany";
    public static final String TWITTER_URL = "http://www.twitter.com/examplecompany";

    //========== Pinterest Config
    public static final String PINTEREST_URL = "https://www.pinterest.com/examplecompany";

    //========== Contact Config
    public final static String EMAIL = "support@company.example";
    public final static String CONTACT_WITH_US_URL = "http://www.company.example/contact";

    //========== News Letter URL
    public final static String NEWS_LETTER_URL = "http://company.example/newsletter/";

    //========== Info Config
    public final static String OTHER_APPS_URL = "http://company.example/apps";
    public final static String WEBSITE_URL= "http://company.example/";

    public static boolean isLogEnabled(){
        // logEnabled is declared as a Boolean object in BuildConfig, so the cast holds; an
        // unreadable field yields null here.
        Boolean enabled = (Boolean) getBuildConfigValue("logEnabled");

        // When the field cannot be read, logging defaults to on rather than off.
        if (enabled == null){
            return true;
        } else {
            return enabled.booleanValue();
        }
    }

    // Reads a static field of BuildConfig by reflection; null if it can't be read.
    public static Object getBuildConfigValue(String fieldName){
        // Each of the three lookup failures is printed and then falls through to the null return,
        // so the caller cannot tell which one happened.
        try {
            Class<?> clz = Class.forName("com.zennedex.conversationtherapy.BuildConfig");

            Field field = clz.getField(fieldName);
            // A null receiver is enough because only static fields are read.
            return field.get(null);
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }

        return null;
    }
}
