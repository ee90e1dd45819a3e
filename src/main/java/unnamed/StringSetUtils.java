/*
 * Two helpers: one copies the strings of a JSON array into a frozen set, and the other wraps an
 * output stream in an EncoderOutputStream when the configuration calls for it.
 */
package unnamed;

import java.io.OutputStream;
import java.util.Set;

import kotlin.text.StringsKt;

import org.json.JSONArray;

public abstract class StringSetUtils {
    public static Set toNonBlankSet(JSONArray jsonArray) {
        try {
            SetBuilder set = new SetBuilder();
            if (jsonArray != null) {
                int length = jsonArray.length();
                for (int i = 0; i < length; i++) {
                    String item = jsonArray.getString(i);
                    // Null entries and entries for which H returns true are left out; duplicate
                    // strings collapse into one set entry.
                    if (item != null && !StringsKt.H(item)) {
                        set.add(item);
                    }
                }
            }
            return SetSnapshots.freeze(set);
        } catch (Throwable e) {
            TaskWrapper task = new TaskWrapper(24);
            LogTagProvider errorSupplier = new LogTagProvider(11);
            BackgroundStyler.logToListeners(LogLevelCodes.fromCode(1), e, errorSupplier, task);
            return EmptyCollections2.EMPTY_SET;
        }
    }

    public static OutputStream wrapWithEncoder(OutputStream outputStream, ChangeListener configuration) {
        int primaryAlgorithm = configuration.getInt(CosObjectKey.PRIMARY_ALGORITHM, null, -1);
        // A missing algorithm reads as -1, so a missing value, 0 or 1 returns the stream
        // unchanged.
        if (primaryAlgorithm <= 1) {
            return outputStream;
        } else {
            // Defaults to 1 and is capped at 32, so a configured 64 becomes 32.
            int dekLength = Math.min(configuration.getInt(CosObjectKey.DEK_LENGTH, null, 1), 32);
            int hmacAlgorithm = configuration.getInt(CosObjectKey.HMAC_ALGORITHM, null, 8);
            int keyLength = configuration.getInt(CosObjectKey.KEY_LENGTH, null, 1);
            return new EncoderOutputStream(outputStream, primaryAlgorithm, dekLength, hmacAlgorithm, keyLength);
        }
    }
}
