// Stand-in (compile only) for a Glide model-loader internal named by the library kinds of TextViewHelperState.
package loaders;

import android.content.res.AssetManager;

public class AssetLoader implements Loader {
    public AssetLoader(AssetManager assets, AssetFetcherFactory factory) {
    }
}
