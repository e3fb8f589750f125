/*
 * Holds the server endpoints, image and web-page prefixes and a few defaults in static fields, all
 * built from one base address read when the class loads. Every API address is the base plus
 * "api/", and every image folder is the base plus "images/". It also switches the default and
 * resource locale. It turns server timestamps into the default locale's medium date, returning the
 * input unchanged when parsing fails.
 */
package com.elvetor.app.config;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Patterns;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The API server's addresses and the app's shared settings: every request is a JSON POST to one
 * of these URLs. The server's address is a setting: the system property {@code elvetor.api.url}
 * (by default the stand-in server on this machine).
 */
public class ApiConfig {

    /**
     * Paths below are joined by plain concatenation, so the base must end with "/", as the default
     * does.
     */
    public static final String baseUrl = System.getProperty("elvetor.api.url", "http://127.0.0.1:8765/");
    /**
     * Private prefixes; only the public addresses built from them are used outside this class.
     */
    private static final String API = baseUrl + "api/";
    private static final String IMAGES = baseUrl + "images/";

    public static final String DEFAULT_LANGUAGE = "en";
    public static final String DEFAULT_LOCALE = "en";
    public static final String DEFAULT_DIRECTION = "ltr";

    /** Whether the start asks the server for the newest version. */
    public static boolean requestConfigEnabled = true;

    // start
    public static final String USER_PROFILE_URL = API + "user/profile";
    public static final String LOCALE_URL = API + "settings";
    public static final String SETTINGS_URL = API + "settings/admob";
    public static final String CONFIG_URL = API + "version";

    // homes, lists and search
    public static final String SLIDER_URL = API + "slider";
    public static final String ADS_URL = API + "ads";
    public static final String CATEGORIES_URL = API + "categories";
    public static final String specialFilesUrl = API + "files/special";
    public static final String featuredFilesUrl = API + "files/featured";
    public static final String latestFilesUrl = API + "files/latest";
    public static final String filesUrl = API + "files";
    public static final String filesByCategoryUrl = API + "files/category";
    public static final String searchFilesUrl = API + "files/search";
    public static final String BOOKMARKS_URL = API + "bookmarks";

    // file details
    public static final String FILE_DETAILS_URL = API + "file/details";
    public static final String GALLERY_URL = API + "file/gallery";
    public static final String FILE_STATS_URL = API + "file/stats";
    public static final String FILE_DOWNLOAD_URL = API + "file/download";
    public static final String DOWNLOAD_LOG_URL = API + "file/download-log";
    public static final String BOOKMARK_STATUS_URL = API + "bookmarks/status";
    public static final String ADD_BOOKMARK_URL = API + "bookmarks/add";
    public static final String REMOVE_BOOKMARK_URL = API + "bookmarks/remove";
    public static final String REVIEWS_URL = API + "reviews";
    public static final String addReviewUrl = API + "reviews/add";
    public static final String reportAbuseUrl = API + "report-abuse";

    // blog
    public static final String POSTS_URL = API + "posts";
    public static final String POST_DETAILS_URL = API + "posts/details";
    public static final String COMMENTS_URL = API + "comments";
    public static final String addCommentUrl = API + "comments/add";

    // account
    public static final String loginUrl = API + "login";
    public static final String registerUrl = API + "register";
    public static final String updateProfileUrl = API + "user/update";
    public static final String uploadProfileImageUrl = API + "user/image";
    public static final String changePasswordUrl = API + "user/password";
    public static final String deleteAccountUrl = API + "user/delete";

    // pages and languages
    public static final String pagesUrl = API + "pages";
    public static final String languagesUrl = API + "languages";

    // images
    public static final String fileImagesUrl = IMAGES + "files/";
    public static final String postImagesUrl = IMAGES + "posts/";
    public static final String sliderImagesUrl = IMAGES + "slider/";
    public static final String userImagesUrl = IMAGES + "users/";
    public static final String GALLERY_IMAGE_BASE = IMAGES + "gallery/";
    public static final String CATEGORY_IMAGE_BASE = IMAGES + "categories/";
    public static final String AD_IMAGE_BASE = IMAGES + "ads/";

    // web pages
    public static final String SHARE_BASE_URL = baseUrl + "file?id=";
    /**
     * Both share prefixes end in "id=", so callers append the bare id; for example, id "42" yields
     * the base plus "post?id=42".
     */
    public static final String POST_URL = baseUrl + "post?id=";
    /**
     * Lies outside "api/", directly under the base.
     */
    public static final String webVersionUrl = baseUrl + "publish";

    /**
     * Server timestamps use this pattern, and they are parsed with Locale.US so that parsing does
     * not depend on the device locale.
     */
    private static final String SERVER_DATE = "yyyy-MM-dd HH:mm:ss";

    /** Sets the locale of the given context's resources. */
    public static void applyLocale(Context context, Locale locale) {
        // This also changes the JVM default, which formatDateLegacy uses for its output.
        Locale.setDefault(locale);
        Configuration config = context.getResources().getConfiguration();
        config.setLocale(locale);
        // The layout direction follows the locale, so right-to-left languages mirror layouts.
        config.setLayoutDirection(locale);
        // Only the given context's resources are updated; other contexts keep their configuration.
        context.getResources().updateConfiguration(config, context.getResources().getDisplayMetrics());
    }

    /** A server date ("yyyy-MM-dd HH:mm:ss") as the locale's medium date. */
    public static String formatDate(String date) {
        // All three public formatters delegate here; formatDateLegacy never reads its context, so
        // passing null is accepted.
        return formatDateLegacy(null, date);
    }

    public static String formatDate(Context context, String date) {
        return formatDateLegacy(context, date);
    }

    public static String formatLocalizedDate(Context context, String date) {
        return formatDateLegacy(context, date);
    }

    public static String formatDateLegacy(Context context, String date) {
        try {
            // Input that does not match the pattern throws ParseException, and null input throws
            // NullPointerException; both are caught and the input is returned unchanged, so null
            // comes back as null.
            Date parsed = new SimpleDateFormat(SERVER_DATE, Locale.US).parse(date);
            // The time of day is dropped and only the date is printed, in whatever default locale
            // applyLocale last set.
            return DateFormat.getDateInstance(DateFormat.MEDIUM, Locale.getDefault()).format(parsed);
        } catch (ParseException | NullPointerException e) {
            return date;
        }
    }

    public static boolean isValidEmail(CharSequence email) {
        // Null gives false instead of throwing; otherwise the whole text must match Android's
        // email address pattern.
        return email != null && Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
