/*
 * Routes throwables to the shared CrashReporter, which is built with an SdkInfo holding the device
 * ABI and app id. Before reporting, handle invokes the sensor-biometrics object when the SDK
 * config enables it. It forwards the throwable only when the app is debuggable.
 */
package co.belrabex.hypersnapsdk;

import android.content.Context;

import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig;
import co.belrabex.hypersnapsdk.utils.Utils;

public class CrashHandler implements ThrowableHandler {
    private final Context appContext;
    private final CrashReporter reporter;

    public CrashHandler(Context context) {
        // The application context is kept so the handler does not hold on to the caller's context.
        this.appContext = context.getApplicationContext();
        // getInstance keeps the first reporter it creates, so this SdkInfo is used only if no
        // reporter exists yet; buildConfig also needs HyperSnapSDK.getInstance() to be ready.
        this.reporter = CrashReporter.getInstance(context, buildConfig(this.appContext));
    }

    // ApplicationInfo.FLAG_DEBUGGABLE
    private boolean isDebuggable(Context context) {
        return (context.getApplicationInfo().flags & 2) != 0;
    }

    @Override // co.belrabex.hypersnapsdk.ThrowableHandler
    public void handle(Throwable throwable) {
        try {
            if (HyperSnapSDK.getInstance().getHyperSnapSDKConfig().isShouldUseSensorBiometrics() && SDKInternalConfig.getInstance().getHvSensorBiometrics() != null) {
                SDKInternalConfig.getInstance().getHvSensorBiometrics().c();
            }
        } catch (Exception e) {
            e.getLocalizedMessage();
        }
        if (isDebuggable(this.appContext)) {
            CrashReporter crashReporter = this.reporter;
            if (crashReporter != null) {
                crashReporter.handle(throwable);
            }
        }
    }

    private SdkInfo buildConfig(Context context) {
        SdkInfo sdkInfo = new SdkInfo();
        sdkInfo.setDeviceAbi(Utils.getDeviceAbi());
        sdkInfo.setAppId(HyperSnapSDK.getInstance().getHyperSnapSDKConfig().getAppId());
        sdkInfo.setSdkVersion(context.getPackageName());
        sdkInfo.setSdkVersion("7.11.0");
        return sdkInfo;
    }
}
