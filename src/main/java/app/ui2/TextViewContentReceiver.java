/*
 * Inserts pasted or dropped clip content into an editable TextView. Content from the input method
 * is returned unchanged, so it is left for other handling. The first non-null item replaces the
 * current selection, and each later item is inserted after a newline at the selection end.
 * Returning null tells the caller that all content was consumed.
 */
package app.ui2;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.OnReceiveContentListener;

public final class TextViewContentReceiver implements OnReceiveContentListener {
	@Override
	public final ContentInfoCompat onReceiveContent(View view, ContentInfoCompat contentInfo) {
		if (Log.isLoggable("ReceiveContent", Log.DEBUG)) {
			Log.d("ReceiveContent", "onReceive: " + contentInfo);
		}
		if (contentInfo.getSource() == ContentInfoCompat.SOURCE_INPUT_METHOD) {
			return contentInfo;
		}
		ClipData clip = contentInfo.getClip();
		int flags = contentInfo.getFlags();
		TextView textView = (TextView) view;
		// The cast assumes the TextView holds an Editable, as an EditText does.
		Editable editable = (Editable) textView.getText();
		Context context = textView.getContext();
		boolean isFirst = false;
		for (int i = 0; i < clip.getItemCount(); i++) {
			ClipData.Item item = clip.getItemAt(i);
			CharSequence text;
			// With FLAG_CONVERT_TO_PLAIN_TEXT set, text is inserted plain: spans are dropped via
			// toString.
			if ((flags & ContentInfoCompat.FLAG_CONVERT_TO_PLAIN_TEXT) != 0) {
				text = item.coerceToText(context);
				if (text instanceof Spanned) {
					text = text.toString();
				}
			} else {
				// Otherwise, spans from styled clip text are kept.
				text = item.coerceToStyledText(context);
			}
			if (text != null) {
				if (!isFirst) {
					int start = Selection.getSelectionStart(editable);
					int end = Selection.getSelectionEnd(editable);
					// Orders the selection bounds and floors them at 0; for example, start 5 and
					// end 2 give 2 and 5, and −1 becomes 0.
					int min = Math.max(0, Math.min(start, end));
					int max = Math.max(0, Math.max(start, end));
					Selection.setSelection(editable, max);
					editable.replace(min, max, text);
					isFirst = true;
				} else {
					editable.insert(Selection.getSelectionEnd(editable), "\n");
					editable.insert(Selection.getSelectionEnd(editable), text);
				}
			}
		}
		return null;
	}
}
