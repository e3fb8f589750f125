// Stand-in (compile only) for a Glide data fetcher under the shrunk name the library kinds of ResponseHandler / TextViewHelperState use.
package com.bumptech.glide.load.data;

import android.content.res.AssetManager;

public class k_2 implements e_2 {
    public k_2(AssetManager assets, String path, int kind) {
    }
}
