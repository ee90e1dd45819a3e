/*
 * Singleton that forwards to SdkExtensions.getExtensionVersion and returns that extension's
 * version on the running device.
 */
package unnamed;

import android.os.ext.SdkExtensions;

import org.jetbrains.annotations.NotNull;

public final class SdkExtensionsHelper {
  @NotNull
  public static final SdkExtensionsHelper INSTANCE = new SdkExtensionsHelper();

  private SdkExtensionsHelper() {

  }

  public final int getExtensionVersion(int extension) {
    return SdkExtensions.getExtensionVersion(extension);
  }
}
