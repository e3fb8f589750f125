package com.elvetor.app.model;

/** A language the app offers: title, locale code, text direction and whether it is the default. */
public class LanguageTag {
    public String title;
    /**
     * Compared case-sensitively with SplashActivity.locale to mark the chosen row, and it must not
     * be null.
     */
    public String locale;
    public String direction;
    public String defaultValue;
}
