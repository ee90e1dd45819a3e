package unnamed;

import android.content.ContentResolver;
import android.os.Build;
import android.provider.Settings;

import com.google.gson.GsonBuilder;
import com.taldaria.wazirx.app.WazirApp;


import kotlin.jvm.functions.Function0;

/**
 * Function0 whose kind picks the result. Kind 0 yields a device name, and any other value builds a
 * Gson converter from the app's builder.
 */
public final class AppDeviceLambda implements Function0<Object> {
    public final int kind;
    public final WazirApp app;

    public AppDeviceLambda(WazirApp app, int i) {
        this.kind = i;
        this.app = app;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        WazirApp owner = this.app;
        switch (i) {
            case 0:
                WazirApp instance = WazirApp.getInstance();
                ContentResolver resolver = owner.getContentResolver();
                String o = Settings.Global.getString(resolver, "device_name");
                // Falls back to Build.DEVICE when the setting is null, empty, or rejected by
                // DateParser.isValid.
                return o != null && o.length() != 0 && DateParser.isValid(o) ? o : Build.DEVICE;
            default:
                // Builds the app's JSON converter from the app's Gson builder.
                GsonBuilder builder = (GsonBuilder) owner.getDeferredTracker().getValue();
                return builder.create();
        }
    }
}
