// Stand-in (compile only) for an androidx core internal named by the library kinds of ErrorHandler / ResponseHandler / TextViewHelperState.
package view;

import android.content.ClipData;
import android.view.ContentInfo;

public interface ContentInfoAccess {
    ClipData getClip();

    int getFlags();

    int getSource();

    ContentInfo getWrapped();
}
