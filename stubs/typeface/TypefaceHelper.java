// Stand-in (compile only) for an androidx core internal named by the library kinds of ErrorHandler / ResponseHandler / TextViewHelperState.
package typeface;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;

import java.util.Map;

public final class TypefaceHelper {
    public static Impl impl;
    public static Map<String, Typeface> cache;

    /**
     * Always null in this stub, whereas the real helper builds a string key from these arguments.
     */
    public static String createResourceKey(Resources resources, int id, String path, int cookie, int style) {
        return null;
    }

    public interface Impl {
        Typeface createFromResource(Context context, Resources resources, int id, String path, int style);
    }
}
