// Stand-in for the Google Mobile Ads settings manager that SplashActivity's inlined
// MobileAds.initialize drives: startInitialization completes at once and tells each queued
// listener once.
package adclient;

import android.content.Context;
import android.os.RemoteException;

import adconfig.AdRequestSettings;

import callbacks.AdInitListener;

import com.google.android.gms.internal.ads.uo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Map;

public class AdSettingManager {
    private static final AdSettingManager instance = new AdSettingManager();
    public final Object initLock = new Object();
    public final Object settingsLock = new Object();
    public final ArrayList<AdInitListener> initListeners = new ArrayList<>();
    public final AdRequestSettings requestSettings = new AdRequestSettings();
    public boolean initializing;
    public boolean initialized;
    public Client client;

    public static AdSettingManager getInstance() {
        return instance;
    }

    /**
     * This stub always returns an empty map, so listeners see no adapter statuses, where the
     * Google Mobile Ads SDK reports a status for each adapter.
     */
    public Map<String, Object> getInitializationStatus() {
        return Collections.emptyMap();
    }

    public void createClient(Context context) throws RemoteException {
        client = new Client();
    }

    public void startInitialization(Context context) {
        synchronized (initLock) {
            initializing = false;
            initialized = true;
            for (AdInitListener listener : initListeners) {
                listener.onInitializationComplete(getInitializationStatus());
            }
            initListeners.clear();
        }
    }

    public static class Client {
        public void registerInitCallback(InitStatusCallback callback) throws RemoteException {
        }

        public void setAdapterCreator(uo creator) throws RemoteException {
        }

        public void setRequestConfiguration(RequestConfigurationParcel configuration) throws RemoteException {
        }
    }
}
