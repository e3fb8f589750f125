// Stand-in (compile only) for the androidx.startup Initializer interface that app/startup/AppInitializer names.
package app.startup;

import android.content.Context;

import java.util.List;

public interface Initializer {
    Object create(Context context);

    List dependencies();
}
