/*
 * Inserts the items of a received clip into a TextView's editable text. The first item with
 * non-null text replaces the current selection, and each later one is added after a newline at the
 * selection end. The view must be a TextView whose text is Editable, or the casts throw
 * ClassCastException. The payload comes back unchanged for source 2; in every other case the
 * method returns null.
 */
package unnamed;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

public final class ContentReceiveHelper {
    public static ContentPayload onReceiveContent(View view, ContentPayload payload) {
        if (Log.isLoggable("ReceiveContent", 3)) {
            Log.d("ReceiveContent", "onReceive: " + payload);
        }
        ContentInfoData info = payload.info;
        // Content from source 2 is handed back unconsumed
        if (info.getSource() == 2) {
            return payload;
        }
        ClipData clip = info.getClip();
        int flags = info.getFlags();
        TextView textView = (TextView) view;
        Editable editable = (Editable) textView.getText();
        Context context = textView.getContext();
        boolean replaced = false;
        for (int i = 0; i < clip.getItemCount(); i++) {
            ClipData.Item itemAt = clip.getItemAt(i);
            CharSequence text;
            // Flag 1 requests plain text without styling
            if ((flags & 1) != 0) {
                text = itemAt.coerceToText(context);
                if (text instanceof Spanned) {
                    // Converting to String drops any spans that the coercion kept.
                    text = text.toString();
                }
            } else {
                text = itemAt.coerceToStyledText(context);
            }
            if (text != null) {
                if (!replaced) {
                    int selectionStart = Selection.getSelectionStart(editable);
                    int selectionEnd = Selection.getSelectionEnd(editable);
                    // Clamping to 0 covers a missing selection, where both ends are -1. A
                    // selection from 7 to 3 gives min 3 and max 7.
                    int min = Math.max(0, Math.min(selectionStart, selectionEnd));
                    int max = Math.max(0, Math.max(selectionStart, selectionEnd));
                    // The cursor is collapsed to max before the range is replaced. Later items are
                    // inserted at whatever Selection.getSelectionEnd then reports.
                    Selection.setSelection(editable, max);
                    editable.replace(min, max, text);
                    replaced = true;
                } else {
                    // The selection end is read again for each insert, so every item after the
                    // first is placed after a newline.
                    editable.insert(Selection.getSelectionEnd(editable), "\n");
                    editable.insert(Selection.getSelectionEnd(editable), text);
                }
            }
        }
        // null is returned even when every item coerced to null and nothing was inserted.
        return null;
    }
}
