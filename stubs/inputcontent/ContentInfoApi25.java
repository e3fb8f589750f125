// Stand-in (compile only) for a library internal named by the library kinds of ResponseHandler.
package inputcontent;

import android.content.ClipDescription;
import android.net.Uri;

public class ContentInfoApi25 {
    public ContentInfoApi25(Uri contentUri, ClipDescription description, Uri linkUri) {
    }
}
