package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Environment;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * Helpers of the profile-image screens.
 */
public final class Utils {

    /** The bitmap as a Base64 JPEG, the form the image upload sends. */
    public static String encodeBitmap(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Quality 100 keeps the most detail. JPEG has no alpha, so transparency is lost.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        return Base64.encodeToString(out.toByteArray(), Base64.DEFAULT);
    }

    /** Makes sure the app's pictures folder exists. */
    public static void prepareStorage(Activity activity) {
        // mkdirs also creates missing parents. Its false result when the folder already exists is
        // ignored.
        activity.getExternalFilesDir(Environment.DIRECTORY_PICTURES).mkdirs();
    }
}
