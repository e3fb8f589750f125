package com.elvetor.app.util;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.android.volley.VolleyError;

import org.json.JSONObject;

/** Small helpers the request code shares: request parameters, error logging and messages. */
public final class VolleyUtils {

    private VolleyUtils() {
    }

    /** Sets the progress view's visibility and returns an empty parameter object for a request. */
    public static JSONObject createParams(View progressView, int visibility) {
        // A null progressView throws before any parameter object exists.
        progressView.setVisibility(visibility);
        return new JSONObject();
    }

    /** Logs first + error under tag and returns a builder that starts with second. */
    public static StringBuilder buildErrorMessage(String first, VolleyError error, String tag, String second) {
        Log.d(tag, first + error);
        // The returned builder holds only second. The error goes into it only when logVolleyError
        // appends it.
        return new StringBuilder(second);
    }

    /** Appends the error to message and logs it under tag. */
    public static void logVolleyError(VolleyError error, StringBuilder message, String tag) {
        message.append(error);
        Log.d(tag, message.toString());
    }

    /** Shows message + exception as a toast of the given length. */
    public static void showErrorToast(String message, Exception e, Context context, int duration) {
        // Concatenation uses the exception's toString, so the toast also shows its class name.
        Toast.makeText(context, message + e, duration).show();
    }

    /** Returns builder + first + second as a String. */
    public static String concat(StringBuilder builder, String first, String second) {
        // A null first or second appends "null". For example, ("(", "en", ")") gives "(en)".
        builder.append(first);
        builder.append(second);
        return builder.toString();
    }

    /** Throws the given failure. */
    public static void fail(Object failure) {
        // This always throws, and a null failure gives the message "null".
        throw new IllegalStateException(String.valueOf(failure));
    }
}
