// Stand-in (compile only) for emoji2's EmojiTextViewHelper as TextViewHelperState's library kind 9 creates it.
package emoji;

import android.widget.TextView;

public class TextViewHelper {
    public TextViewHelper(TextView textView) {
    }
}
