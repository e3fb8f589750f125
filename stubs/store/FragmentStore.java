// Stand-in (compile only) for fragment's FragmentStore as ErrorHandler's library onResult reads it.
package store;

import androidx.fragment.app.r_2;

public class FragmentStore {
    /**
     * Always null in this stub, whereas the real FragmentStore looks the fragment up among its
     * active fragments by this who.
     */
    public r_2 findByWho(String who) {
        return null;
    }
}
