/*
 * Supplier that produces a log message, or a newly built object, only when invoke is called, with
 * the id choosing which. Ids 0 to 15 and 17 to 19 return fixed message strings. Ids 16, 20 to 22,
 * 24 to 26 and 28 build a new adapter, buffer, wrapper or builder result on every call. Ids 23 and
 * 27 try reflective construction and log through BackgroundStyler when it fails. Any id outside 0
 * to 28 gives null.
 */
package unnamed;

import com.moengage.sdk.debugger.internal.SDKDebuggerHandlerImpl;

import java.util.LinkedHashMap;

import kotlin.jvm.functions.Function0;

import zendesk.ui.android.common.retryerror.RetryErrorRendering;

public final class LogMessageSupplier23 implements Function0 {
    public final int id;

    public LogMessageSupplier23(BackgroundStyler styler) {
        // The styler argument is not stored; this constructor always fixes the id at 18, the
        // config-response parser message.
        this.id = 18;
    }

    public LogMessageSupplier23(int id) {
        this.id = id;
    }

    @Override
    public final Object invoke() {
        switch (this.id) {
            case 0:
                return "Core_ReportsManager backgroundSync() : Background Sync Job Completed";
            case 1:
                return "Core_ReportsManager backgroundSync() : ";
            case 2:
                return "Core_ReportsManager syncDataForAllInstances() : ";
            case 3:
                return "Core_ReportsManager syncDataForAllInstances() : App in foreground, will not proceed.";
            case 4:
                return "Core_ReportsManager syncDataForAllInstances() : Timed out waiting for sync jobs to complete after 30s";
            case 5:
                return "Core_ReportsManager onAppClose() : ";
            case 6:
                return "Core_ReportsManager syncData() : isAsync: true";
            case 7:
                return "Core_ReportsManager batchData() : ";
            case 8:
                return "Core_ReportsManager deInitialise() : ";
            case 9:
                return "Core_ReportsManager shutDownPeriodicFlush() : ";
            case 10:
                return "Core_ReportsManager shutDownPeriodicFlush() : Shutting down scheduler.";
            case 11:
                return "Core_ReportsManager setupForegroundPeriodicFlush() : ";
            case 12:
                return "Core_ReportsManager setupForegroundPeriodicFlush() : Will sync data.";
            case 13:
                return "Core_ReportsManager scheduleRetry() : Will schedule retry if required.";
            case 14:
                return "Core_ReportsManager scheduleRetry() : will not schedule retry, count exhausted.";
            case 15:
                return "Core_ReportsManager backgroundSync() : app is in foreground, background sync execution not required";
            case 16:
                // Cases 16 and 20 build identical map adapters, and each call returns a separate
                // instance.
                return new MapAdapter(ParcelWriter.wrap(StringSerializer.INSTANCE), new CollectionAdapter(StringSerializer.INSTANCE, 0), 1);
            case 17:
                return "InApp_11.0.0_ResponseParser htmlMetaFromJson() ";
            case 18:
                return "Core_ResponseParser parseConfigApiResponse() : ";
            case 19:
                return "InApp_11.0.0_ResponseParser actionFromJson() : ";
            case 20:
                return new MapAdapter(ParcelWriter.wrap(StringSerializer.INSTANCE), new CollectionAdapter(StringSerializer.INSTANCE, 0), 1);
            case 21:
                return RetryErrorRendering.Builder.a();
            case 22:
                return new Buffer3();
            case 23:
                // The class-not-found path and the successful-construction path both end in the
                // catch block. This case therefore always logs at level code 3 and returns null.
                try {
                    if (Class.forName("com.moengage.richnotification.internal.RichNotificationHandlerImpl").getDeclaredConstructor((Class[]) null).newInstance((Object[]) null) != null) {
                        // Any loaded handler is rejected as an incompatible type
                        throw new ClassCastException();
                    }
                } catch (Throwable th2) {
                    LoadFailureMessage loadFailureMessage = new LoadFailureMessage(14);
                    ErrorFormatter errorFormatter = new ErrorFormatter(11);
                    BackgroundStyler.logToListeners(LogLevelCodes.fromCode(3), null, errorFormatter, loadFailureMessage);
                }
                return null;
            case 24:
                return new RippleConfigurationValue();
            case 25:
                // Cases 25 and 26 are identical, each returning a new CollectionAdapter with mode
                // 2.
                return new CollectionAdapter(StringSerializer.INSTANCE, 2);
            case 26:
                return new CollectionAdapter(StringSerializer.INSTANCE, 2);
            case 27: {
                SDKDebuggerHandlerImpl impl = null;
                try {
                    // The no-argument constructor is called reflectively. On any Throwable, impl
                    // stays null, the failure is logged at level code 3 with the class name, and
                    // null is returned.
                    impl = (SDKDebuggerHandlerImpl) SDKDebuggerHandlerImpl.class.getDeclaredConstructor((Class[]) null).newInstance((Object[]) null);
                } catch (Throwable th3) {
                    ClassNameSupplier classNameSupplier = new ClassNameSupplier("com.moengage.sdk.debugger.internal.SDKDebuggerHandlerImpl", 0);
                    ErrorFormatter errorFormatter2 = new ErrorFormatter(11);
                    BackgroundStyler.logToListeners(LogLevelCodes.fromCode(3), null, errorFormatter2, classNameSupplier);
                }
                return impl;
            }
            case 28:
                // Backed by a fresh LinkedHashMap, so entries keep their insertion order.
                return new MutableMapWrapper(new LinkedHashMap());
            // Ids with no case, including negative ones, return null.
            default:
                return null;
        }
    }
}
