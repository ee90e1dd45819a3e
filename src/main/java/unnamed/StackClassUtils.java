/*
 * Probes the runtime once when the class loads, then exposes a shared ApkLibraryFinder. The static
 * block looks up VMStack.getStackClass2 by reflection and catches any Throwable, so the probe
 * cannot stop the class from loading. getStackClassName returns the name of the class VMStack
 * reports, or null when the call throws.
 */
package unnamed;

import android.os.Build;

import dalvik.system.VMStack;

public final class StackClassUtils extends PlatformBase {
    public static final ApkLibraryFinder stackProbe;

    static {
        try {
            Class.forName("dalvik.system.VMStack").getMethod("getStackClass2");
            String className = getStackClassName();
            JsonUtils.class.getName().equals(className);
        } catch (Throwable ignored) {
        }
        String fingerprint = Build.FINGERPRINT;
        if (fingerprint != null) {
            "robolectric".equals(fingerprint);
        }
        // Assigned outside the try block, so it is set whether or not the probe succeeded.
        stackProbe = new ApkLibraryFinder(27);
    }

    public static String getStackClassName() {
        try {
            return VMStack.getStackClass2().getName();
        } catch (Throwable ignored) {
            return null;
        }
    }
}
