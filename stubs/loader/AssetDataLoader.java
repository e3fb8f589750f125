// Stand-in (compile only) for a library internal named by the library kinds of ResponseHandler.
package loader;

import android.content.res.AssetManager;

public class AssetDataLoader implements DataLoader {
    public AssetDataLoader(AssetManager assets, FetcherFactory factory) {
    }
}
