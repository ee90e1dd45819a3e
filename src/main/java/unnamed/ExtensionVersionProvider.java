/*
 * Singleton that reads the installed version of one SDK extension through the platform
 * SdkExtensions API.
 */
package unnamed;

import android.os.ext.SdkExtensions;

public final class ExtensionVersionProvider {
    public static final ExtensionVersionProvider INSTANCE = new ExtensionVersionProvider();

    // 1000000 is the AD_SERVICES extension id
    public final int getVersion() {
        return SdkExtensions.getExtensionVersion(1000000);
    }
}
