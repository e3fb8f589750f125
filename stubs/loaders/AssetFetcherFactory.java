// Stand-in (compile only) for a Glide model-loader internal named by the library kinds of TextViewHelperState.
package loaders;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.k_2;

public interface AssetFetcherFactory {
    k_2 createAssetLoader(AssetManager assets, String path);
}
