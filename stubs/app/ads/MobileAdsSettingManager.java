// Stand-in (compile only) for the Google Mobile Ads settings manager interface that app/ads/MobileAdsSettingsStub dispatches to.
package app.ads;

import com.google.android.gms.internal.ads.gn;
import com.google.android.gms.internal.ads.xo;

import dynamic.Wrapper;

import java.util.List;

/**
 * Declares the settings calls with no behavior of its own; callers get results only from what
 * implements it.
 */
public interface MobileAdsSettingManager extends Trigger {
    void setVolume(float volume);

    void applySetting(String setting);

    void setMuted(boolean muted);

    void showWrapper(Wrapper wrapper, String name);

    void loadWrapper(Wrapper wrapper, String name);

    float getVolume();

    boolean isMuted();

    String getVersion();

    void registerName(String name);

    void setCreator(xo creator);

    void setInitializationCallback(gn callback);

    List getStatuses();

    void setSettings(AdSettingsParcel settings);

    void reset();

    void openAdInspector(OnAdInspectorClosedListener listener);

    void setEnabled(boolean enabled);

    void setLabel(String label);
}
