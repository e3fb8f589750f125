// Stand-in for OneSignal's public API as MainActivity calls it (not served): plain, it sends nothing.
package com.onesignal;

import android.content.Context;

public class OneSignal {
    public static void setLogLevel(LOG_LEVEL logLevel, LOG_LEVEL visualLevel) {
    }

    public static void initWithContext(Context context) {
    }

    public static void setAppId(String appId) {
    }

    public enum LOG_LEVEL {
        NONE, VERBOSE
    }
}
