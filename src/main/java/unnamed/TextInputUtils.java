/*
 * Converts editor state into the ExtractedText an input method reads, and answers whether given
 * flag values are supported on the running Android version.
 */
package unnamed;

import android.os.Build;
import android.view.inputmethod.ExtractedText;

import kotlin.text.StringsKt;

public abstract class TextInputUtils {
    public static final ExtractedText toExtractedText(EditorState value) {
        ExtractedText extractedText = new ExtractedText();
        extractedText.text = value.text.content;
        extractedText.startOffset = 0;
        extractedText.partialEndOffset = value.text.content.length();
        // A partialStartOffset of -1 marks the text as the full content rather than a changed
        // range, and startOffset 0 places it at the document start.
        extractedText.partialStartOffset = -1;
        long j = value.selection;
        // The selection is packed into one long and split into its start and end here.
        extractedText.selectionStart = PackedSize.start(j);
        extractedText.selectionEnd = PackedSize.end(j);
        // Flag 1 marks text without line breaks as single-line
        extractedText.flags = !StringsKt.B(value.text.content, '\n') ? 1 : 0;
        return extractedText;
    }

    /**
     * 15, 255, 33023 and 0 are accepted on every version. 32768 needs API 30 or above. 32783 is
     * rejected only on APIs 28 and 29, so it is accepted on 27 or 30 but not on 29. Any other
     * value is rejected.
     */
    public static boolean isFlagSupported(int flag) {
        if (flag == 15 || flag == 255) {
            return true;
        }
        if (flag == 32768) {
            return Build.VERSION.SDK_INT >= 30;
        }
        if (flag == 32783) {
            return Build.VERSION.SDK_INT < 28 ? true : 29 < Build.VERSION.SDK_INT;
        } else if (flag == 33023) {
            return true;
        } else {
            return flag == 0;
        }
    }

    public static boolean hasFunctionFlag(int i) {
        // Tests bit 32768, which both 32783 and 33023 also contain.
        return (i & 32768) != 0;
    }
}
