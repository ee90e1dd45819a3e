/*
 * A single shared ThrowableHandler that holds the SdkInfo it was first created with. getInstance
 * creates it lazily on the first call and returns that same object afterwards, ignoring later
 * arguments.
 */
package co.belrabex.hypersnapsdk;

import android.content.Context;

public class CrashReporter implements ThrowableHandler {
    private static CrashReporter instance;
    private final SdkInfo config;

    private CrashReporter(Context context, SdkInfo sdkInfo) {
        this.config = sdkInfo;
        // The constructor dereferences sdkInfo, so a null argument fails on first creation.
        logAppId(this.config.getAppId());
        init();
    }

    public static CrashReporter getInstance(Context context, SdkInfo sdkInfo) {
        if (instance == null) {
            instance = new CrashReporter(context, sdkInfo);
        }
        return instance;
    }

    private void init() {
    }

    @Override // co.belrabex.hypersnapsdk.ThrowableHandler
    public void handle(Throwable throwable) {
    }

    private void logAppId(String appId) {
    }
}
