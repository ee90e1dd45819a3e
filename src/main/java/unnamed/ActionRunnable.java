/*
 * Runs one of two deferred actions on a DeviceAddRequest, picked by the kind given at
 * construction. Kind 0 logs a message and then initializes the request with the stored context.
 * Any other kind logs, checks the SDK's configured app id, and registers the device with the
 * current push token. Configuration errors and other failures are logged rather than thrown.
 */
package unnamed;

import android.content.Context;

import kotlin.text.StringsKt;

public final class ActionRunnable implements Runnable {
    public final int kind;
    public final DeviceAddRequest owner;
    public final Context  context;

    public ActionRunnable(DeviceAddRequest deviceAddRequest, Context context, int i) {
        this.kind = i;
        this.owner = deviceAddRequest;
        this.context = context;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        Context context = this.context;
        DeviceAddRequest host = this.owner;
        // Only 0 is a distinct case; every other value, such as 1 or 7, falls into the
        // registration branch.
        switch (kind) {
            case 0:
                AdRequest sdkInstance = host.sdkInstance;

                MessageTransmitter.log(
                        sdkInstance.logger(),
                        3,
                        null,
                        null,
                        new LogMessage(host, 15),
                        6);
                host.initialize(context);
                break;

            default:
                AdRequest sdkInstance2 = host.sdkInstance;
                MessageTransmitter.log(
                        sdkInstance2.logger(),
                        0,
                        null,
                        null,
                        new SwitchableFunction0(host, 25),
                        7);
                // These getClass() calls act as null checks: a null context or SDK instance throws
                // NullPointerException here. They sit outside the try, so the catch below never
                // sees that exception.
                context.getClass();
                sdkInstance2.getClass();

                try {
                    // If the check on the configured app id passes, registration is skipped and
                    // only a log entry is written.
                    if (StringsKt.H(sdkInstance2.initConfig.appId)) {
                        MessageTransmitter.log(
                                sdkInstance2.logger(),
                                0,
                                null,
                                null,
                                new LogMessage(host, 18),
                                7);
                    } else {
                        host.register(context, PushHelper.from(context, sdkInstance2).currentToken());
                    }
                } catch (Throwable th) {
                    // Configuration errors are logged without the throwable; any other failure is
                    // handed to the logger together with its throwable.
                    if (th instanceof ConfigException) {
                        MessageTransmitter.log(
                                sdkInstance2.logger(),
                                1,
                                null,
                                null,
                                new LogMessage(host, 19),
                                6);
                    } else {
                        MessageTransmitter.log(
                                sdkInstance2.logger(),
                                1,
                                th,
                                null,
                                new LogMessage(host, 20),
                                4);
                    }
                }
        }
    }
}
