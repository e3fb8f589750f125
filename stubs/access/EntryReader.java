// Stand-in (compile only) for core's TypefaceCompatBaseImpl.StyleExtractor under the member names
// TextViewHelperState (kind 5) gives it: weight is getItemId, italic is isEnabled.
package access;

import typeface.StyleExtractor;

public interface EntryReader extends StyleExtractor {
    int getItemId(Object font);

    boolean isEnabled(Object font);

    @Override
    default int getWeight(Object font) {
        return getItemId(font);
    }

    @Override
    default boolean isItalic(Object font) {
        return isEnabled(font);
    }
}
