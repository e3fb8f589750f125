// Stand-in (compile only) for the Google Mobile Ads advertising-id check used by app/ads2/AdBackgroundTask.
package app.adid;

import android.content.Context;

import app.playservices.ServiceUnavailableException;

import java.io.IOException;

public final class AdvertisingIdHelper {
    public static boolean isAdIdFakeForDebugLogging(Context context) throws IOException, ServiceUnavailableException {
        return false;
    }
}
