package app.ui2;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import o0.f_2;
import o0.g_2;
import o0.u_2;

/**
 * Inserts each clip item into the TextView's editable text, starting at the selection.
 */
public final class TextViewContentReceiver implements u_2 {
	public final g_2 a(View view, g_2 contentInfo) {
		if (Log.isLoggable("ReceiveContent", 3)) {
			Log.d("ReceiveContent", "onReceive: " + contentInfo);
		}
		if (contentInfo.a.l() == 2) {
			return contentInfo;
		}
		f_2 source = contentInfo.a;
		ClipData clip = source.a();
		int flags = source.g();
		TextView textView = (TextView) view;
		Editable editable = (Editable) textView.getText();
		Context context = textView.getContext();
		boolean isFirst = false;
		for (int i = 0; i < clip.getItemCount(); i++) {
			ClipData.Item item = clip.getItemAt(i);
			CharSequence text;
			// With flag bit 1 set, text is inserted plain: spans are dropped via toString.
			if ((flags & 1) != 0) {
				text = item.coerceToText(context);
				if (text instanceof Spanned) {
					text = text.toString();
				}
			} else {
				text = item.coerceToStyledText(context);
			}
			// The first non-null item replaces the selection. Reversed bounds are ordered, and -1
			// becomes 0. Each later item goes after a newline at the cursor.
			if (text != null) {
				if (!isFirst) {
					int start = Selection.getSelectionStart(editable);
					int end = Selection.getSelectionEnd(editable);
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
