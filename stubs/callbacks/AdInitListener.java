// Stand-in for the app's Google Mobile Ads OnInitializationCompleteListener, as SplashActivity's
// inlined MobileAds.initialize queues it: it logs when initialization completes.
package callbacks;

import android.util.Log;

import java.util.Map;

public class AdInitListener {
    public void onInitializationComplete(Map<String, Object> adapterStatus) {
        Log.d("MyTag", "AdMob Initialize Complete.");
    }
}
