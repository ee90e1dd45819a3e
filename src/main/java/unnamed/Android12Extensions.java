/*
 * Singleton that reports the platform's SDK extension version for API level 31 (Android 12).
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class Android12Extensions {
    public static final Android12Extensions INSTANCE = new Android12Extensions();

    public final int getExtensionVersion() {
        return SdkExtensions.getExtensionVersion(31);
    }
}
