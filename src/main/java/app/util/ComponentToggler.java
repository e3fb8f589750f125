/*
 * Turns an app component on or off at runtime through the PackageManager, addressing it by the
 * given class name within the context's package, and logs the outcome under TAG.
 */
package app.util;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;

import logging.Logger;

public abstract class ComponentToggler {

    public static final String TAG = Logger.createTag("PackageManagerHelper");

    /**
     * DONT_KILL_APP keeps the app process alive.
     * Failures are only logged, so callers cannot tell whether the change took effect.
     */
    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        try {
            // The boolean maps only to the explicit ENABLED or DISABLED state, never back to the
            // manifest default.
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? PackageManager.COMPONENT_ENABLED_STATE_ENABLED : PackageManager.COMPONENT_ENABLED_STATE_DISABLED, PackageManager.DONT_KILL_APP);
            Logger.get().debug(TAG, String.format("%s %s", cls.getName(), enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            Logger.get().debug(TAG, String.format("%s could not be %s", cls.getName(), enabled ? "enabled" : "disabled"), e);
        }
    }
}
