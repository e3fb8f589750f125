// Stand-in (compile only) for a Glide data fetcher under the shrunk name the library kinds of ResponseHandler / TextViewHelperState use.
package com.bumptech.glide.load.data;

import android.content.ContentResolver;
import android.net.Uri;

public class a_2 implements e_2 {
    public a_2(ContentResolver resolver, Uri uri, int kind) {
    }
}
