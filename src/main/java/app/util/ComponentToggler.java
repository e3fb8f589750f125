package app.util;

import android.content.ComponentName;
import android.content.Context;

import logging.Logger;

public abstract class ComponentToggler {

    public static final String TAG = Logger.createTag("PackageManagerHelper");

    /**
     * State 1 enables the component and 2 disables it. Flag 1 keeps the app process alive.
     * Failures are only logged, so callers cannot tell whether the change took effect.
     */
    public static void setComponentEnabled(Context context, Class<?> cls, boolean enabled) {
        String disabledText = "disabled";
        String tag = ComponentToggler.TAG;
        try {
            context.getPackageManager().setComponentEnabledSetting(new ComponentName(context, cls.getName()), enabled ? 1 : 2, 1);
            Logger.get().debug(tag, String.format("%s %s", cls.getName(), enabled ? "enabled" : "disabled"));
        } catch (Exception e) {
            Logger.get().debug(tag, String.format("%s could not be %s", cls.getName(), enabled ? "enabled" : disabledText), e);
        }
    }
}
