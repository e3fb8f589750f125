// Stand-in (compile only) for an androidx.work internal named by ErrorHandler's library IdGenerator methods (work-runtime is not on the classpath).
package prefs;

public class PreferenceEntry {
    public PreferenceEntry(String key, long value) {
    }
}
