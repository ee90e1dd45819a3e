/*
 * Delivers dropped drag-and-drop content through a view's content-receiving path. Each method
 * first asks the activity for drag permissions for the event. It then wraps the event's clip in a
 * content description, using the API 31+ builder or the legacy one with the same source value 3.
 * The result is passed to ViewContentSupport.performReceiveContent. The text variant also moves
 * the cursor to the drop point and does the work inside a batch edit. Both methods report the drop
 * as handled by returning true.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;

public abstract class DragDropUtils {
    public static boolean handleTextDrop(@NonNull DragEvent dragEvent, @NonNull TextView textView, @NonNull Activity activity) {
        activity.requestDragAndDropPermissions(dragEvent);
        // Converts the drop coordinates into a character offset, so the content is inserted where
        // the user released it.
        int offsetForPosition = textView.getOffsetForPosition(dragEvent.getX(), dragEvent.getY());
        textView.beginBatchEdit();
        try {
            // The cast requires getText to return a Spannable. If it does not, a
            // ClassCastException propagates, and the finally block still ends the batch edit.
            Selection.setSelection((Spannable) textView.getText(), offsetForPosition);
            ClipData clipData = dragEvent.getClipData();
            ContentInfoBuilder contentInfoBuilder;
            if (Build.VERSION.SDK_INT >= 31) {
                contentInfoBuilder = new ContentInfoBuilderApi31(clipData, 3);
            } else {
                LegacyContentInfoBuilder legacyBuilder = new LegacyContentInfoBuilder();
                contentInfoBuilder = legacyBuilder;
                legacyBuilder.clip = clipData;
                legacyBuilder.source = 3;
            }
            ViewContentSupport.performReceiveContent(textView, contentInfoBuilder.build());
            return true;
        } finally {
            // Runs even when receiving throws, so each beginBatchEdit stays paired with one
            // endBatchEdit.
            textView.endBatchEdit();
        }
    }

    public static boolean handleViewDrop(@NonNull DragEvent dragEvent, @NonNull View view, @NonNull Activity activity) {
        activity.requestDragAndDropPermissions(dragEvent);
        ClipData clipData = dragEvent.getClipData();
        ContentInfoBuilder contentInfoBuilder;
        if (Build.VERSION.SDK_INT >= 31) {
            contentInfoBuilder = new ContentInfoBuilderApi31(clipData, 3);
        } else {
            LegacyContentInfoBuilder legacyBuilder = new LegacyContentInfoBuilder();
            contentInfoBuilder = legacyBuilder;
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 3;
        }
        ViewContentSupport.performReceiveContent(view, contentInfoBuilder.build());
        return true;
    }
}
