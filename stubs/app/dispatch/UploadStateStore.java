// Stand-in (compile only) for a Firebase measurement internal named by the inlined library code in app/dispatch.
package app.dispatch;

import com.google.android.gms.internal.ads.zm1;

public class UploadStateStore {
    public zm1 initTime;

    public UploadStateStore(ToolbarMenuHelper helper) {
    }

    public void initialize() {
    }
}
