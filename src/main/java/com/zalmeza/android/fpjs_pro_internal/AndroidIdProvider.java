/*
 * Reads a device id from a settings content provider through the supplied ContentResolver and
 * returns it as a hex string, or null when nothing usable comes back. getAndroidId takes its URI
 * from GservicesUris and queries it with the single selection argument "android_id". It then
 * converts the second column of the first row. The static seed and state integers and
 * GservicesUris.counter are rewritten along each path. cachedElapsedCpuTime is a separate static
 * cache of the process CPU time.
 */
package com.zalmeza.android.fpjs_pro_internal;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

public final class AndroidIdProvider {
    public static int seed;
    public static int state = 1;
    public static int callCount;
    public static int cachedValue;
    public final ContentResolver resolver;

    public AndroidIdProvider(ContentResolver contentResolver) {
        this.resolver = contentResolver;
    }

    // Refreshes the cached value only once every 6142112 calls.
    public static int cachedElapsedCpuTime() {
        int count = callCount;
        // The remainder uses the count from before the increment, so call 0 reads the CPU time,
        // calls 1 to 6142111 return that value, and call 6142112 reads it again.
        int remainder = count % 6142112;
        callCount = count + 1;
        if (remainder != 0) {
            return cachedValue;
        }
        // The long millisecond value is narrowed to int, which keeps only its low 32 bits.
        return cachedValue = (int) android.os.Process.getElapsedCpuTime();
    }

    public final String getAndroidId() {
        int seedValue = seed;
        state = ((seedValue ^ 0x11) + ((seedValue & 0x11) << 1)) % 128;
        int next = (GservicesUris.counter + 57) % 128;
        String gservicesUri = GservicesUris.uri;
        GservicesUris.counter = ((next & 0x49) + (next | 0x49)) % 128;
        Uri uri = Uri.parse(gservicesUri);
        String[] selectionArgs = {"android_id"};
        Cursor cursor;
        try {
            ContentResolver contentResolver = this.resolver;
            contentResolver.getClass();
            cursor = contentResolver.query(uri, null, null, selectionArgs, null);
            // A null cursor means the provider gave no result, and the method returns null.
            if (cursor == null) {
                state = (seed + 119) % 128;
                return null;
            }
            if (cursor.moveToFirst()) {
                int current = seed;
                int mixed = ((current | 0x15) << 1) - (current ^ 0x15);
                state = mixed % 128;
                int parity = mixed % 2;
                if (parity == 0 ? cursor.getColumnCount() >= 2 : cursor.getColumnCount() >= 2) {
                    // For example, a second column of "255" yields "ff", while "-1" yields
                    // "ffffffffffffffff", because Long.toHexString prints the unsigned
                    // two's-complement form.
                    String androidId;
                    try {
                        // The second column holds the id as a decimal number.
                        androidId = Long.toHexString(Long.parseLong(cursor.getString(1)));
                        cursor.close();
                    } catch (NumberFormatException e) {
                        cursor.close();
                        return null;
                    }
                    state = (seed + 45) % 128;
                    return androidId;
                }
            }
            cursor.close();
        } catch (Exception e) {
            return null;
        }
        // This point is reached when the cursor has no rows or fewer than two columns.
        int current = seed;
        state = (((current | 0x43) << 1) - (current ^ 0x43)) % 128;
        return null;
    }
}
