// Stand-in (compile only) for a library internal named by the library kinds of ResponseHandler.
package loader;

import android.content.res.AssetManager;

import com.bumptech.glide.load.data.k_2;

public interface FetcherFactory {
    k_2 createDataFetcher(AssetManager assets, String path);
}
