// Stand-in (compile only) for a Glide model-loader internal named by the library kinds of TextViewHelperState.
package loaders;

import android.content.res.Resources;

public class ResourceLoader implements Loader {
    public ResourceLoader(Resources resources, Loader uriLoader) {
    }
}
