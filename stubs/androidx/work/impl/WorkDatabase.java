// Stand-in (compile only) for an androidx.work internal named by ErrorHandler's library IdGenerator methods (work-runtime is not on the classpath).
package androidx.work.impl;

import prefs.PreferenceEntry;

public class WorkDatabase {
    public void c() {
    }

    public void h() {
    }

    public void f() {
    }

    public PreferenceDao j() {
        return null;
    }

    public interface PreferenceDao {
        Long b(String key);

        void e(PreferenceEntry entry);
    }
}
