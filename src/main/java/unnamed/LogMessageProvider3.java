/*
 * Supplies log text lazily: each instance fixes an index at construction, and invoke returns the
 * matching message only when a logger calls it. Two indices return objects instead of text: one
 * builds a holder with a new PushMessageListener, and one creates a PushBaseHandlerImpl through
 * reflection. Any index without its own case, including negatives and values above 28, falls to
 * the default message.
 */
package unnamed;

import com.moengage.core.internal.push.PushManager;
import com.moengage.core.internal.push.base.PushBaseHandler;
import com.moengage.pushbase.internal.PushBaseHandlerImpl;
import com.moengage.pushbase.push.PushMessageListener;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

public final class LogMessageProvider3 implements Function0 {
    /**
     * Chooses the branch taken in invoke and stays fixed for the life of the instance.
     */
    public final int index;

    public LogMessageProvider3(int i) {
        this.index = i;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // Every branch simply returns, except cases 5 and 26, which allocate objects on each call;
        // case 26 may also log.
        switch (this.index) {
            case 0:
                return "Core_Properties processObjectAttribute() : ";
            case 1:
                return "Core_PropertiesBuilder putAttrDate() ";
            case 2:
                return "Core_PropertiesBuilder putAttrLocation() ";
            case 3:
                return "Core_PropertiesBuilder putAttrObject() ";
            case 4:
                return "Core_PropertiesBuilder putAttrDateEpoch() ";
            case 5: {
                // Each call returns a fresh holder with a fresh listener, so callers never share
                // one through this provider.
                PushListenerHolder holder = new PushListenerHolder();
                holder.listener = new PushMessageListener();
                return holder;
            }
            case 6:
                return "PushBase_10.0.0_PushBaseStateObserver onStateChange() : ";
            case 7:
                return "PushBase_10.0.0_PushBaseStateObserver onStateChange(): ";
            case 8:
                return "PushBase_10.0.0_PushBaseStateObserver deInitialise(): ";
            case 9:
                return "PushBase_10.0.0_PushBaseStateObserverCompanion setupStateObserver() : ";
            case 10:
                return "PushBase_10.0.0_PushHelper logNotificationClick() : Will process notification click";
            case 11:
                return "PushBase_10.0.0_PushHelper handlePushPayload() : MoEngage SDK is not initialised, or initialised for a different environment.";
            case 12:
                return "PushBase_10.0.0_PushHelper trackPushPermissionOptInAttemptedForAllInstances(): ";
            case 13:
                return "PushBase_10.0.0_PushHelper trackPushPermissionOptInAttemptedForAllInstances() : ";
            case 14:
                return "PushBase_10.0.0_PushHelper setUpNotificationChannels() : ";
            case 15:
                return "PushBase_10.0.0_PushHelper createMoEngageChannels() : ";
            case 16:
                return "PushBase_10.0.0_PushHelper isSelfHandledNotification() : ";
            case 17:
                return "PushBase_10.0.0_PushHelper handlePushPayload(): ";
            case 18:
                return "PushBase_10.0.0_PushHelper handlePushPayload() : ";
            case 19:
                return "PushBase_10.0.0_PushHelper navigateToNotificationSettings(): ";
            case 20:
                return "PushBase_10.0.0_PushHelper navigateToSettings() : ";
            case 21:
                return "PushBase_10.0.0_PushHelper requestNotificationPermission() : requesting push permission if needed";
            case 22:
                return "PushBase_10.0.0_PushHelper requestNotificationPermission() : notification permission already granted.";
            case 23:
                return "PushBase_10.0.0_PushHelper requestPushPermission() : Cannot request permission on devices below Android 13";
            case 24:
                return "PushBase_10.0.0_PushHelper updatePushPermissionRequestCount(): 1";
            case 25:
                return "PushBase_10.0.0_PushHelper updatePushPermissionRequestCount() : ";
            case 26:
                Lazy pushManagerLazy = PushManager.a;
                PushBaseHandler pushBaseHandler = null;
                try {
                    // Passing null to getDeclaredConstructor and newInstance means no parameter
                    // types and no arguments, so the no-argument constructor is used. If the class
                    // is missing or construction throws, control moves to the catch.
                    pushBaseHandler = (PushBaseHandler) PushBaseHandlerImpl.class.getDeclaredConstructor(null).newInstance(null);
                    return pushBaseHandler;
                } catch (Throwable th) {
                    // The failure is logged with level code 3, a provider naming the class, and
                    // IndexedMessageProvider(11); the caught Throwable itself is not passed on.
                    ArgumentMessageProvider message = new ArgumentMessageProvider("com.moengage.pushbase.internal.PushBaseHandlerImpl", 0);
                    IndexedMessageProvider provider = new IndexedMessageProvider(11);
                    LogPrinter.INSTANCE.getClass();
                    LogUtils.log(LogLevelCodes.of(3), null, provider, message);
                    // pushBaseHandler is still null here because the assignment never completed,
                    // so callers must accept a null handler.
                    return pushBaseHandler;
                }
            case 27:
                return "PushBase_10.0.0_PushMessageListener onNotificationClick() : ";
            case 28:
                return "PushBase_10.0.0_PushProcessor logNotificationClicked() : SDK Disabled.";
            default:
                // Reached for index 29 and any other value with no case above.
                return "PushBase_10.0.0_PushProcessor logNotificationClicked() : ";
        }
    }

    /**
     * obj is ignored and only the index is kept, so instances built by either constructor behave
     * the same.
     */
    public LogMessageProvider3(Object obj, int i) {
        this.index = i;
    }
}
