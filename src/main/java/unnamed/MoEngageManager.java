package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.taldaria.wazirx.app.WazirApp;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.UserProfile;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.Lazy;
import kotlin.jvm.functions.Function0;

import org.json.JSONException;

public final class MoEngageManager implements AnalyticsTracker, AnalyticsHook {
    public final MoEngageUtils sdkInstance;
    public Context context;


    public MoEngageManager(Application application, String userID) {
        WazirApp app = WazirApp.getInstance();
        this.context = AppContextProvider.getContext();
        this.sdkInstance = MoEngageUtils.ofKind4;
        Log.d("ThirdpartyManager", "MoEngage - initialise");
        Context context1 = application.getApplicationContext();
        // This replaces the provider context taken above with the application's context, which
        // every later call uses.
        context = context1;
        Lazy trackerHolder = InstallStateTracker.lazyInstance;
        SdkConfig config = RangeUtils.getDefaultInstance().installState;
        // A fresh install reports INSTALL. An update first registers the user identifier through e
        // with LOGIN, then reports UPDATE. NORMAL does nothing. An unexpected constant throws.
        switch (config) {
            case FIRSTTIMEAFTERFRESHINSTALL:
                SharedHelpers.submitInstallUpdate(context1, AppStatus.INSTALL);
                break;
            case FIRSTTIMEAFTERUPDATE:
                identifyUser(userID, AuthMethod.LOGIN, null);
                SharedHelpers.submitInstallUpdate(context1, AppStatus.UPDATE);
                break;
            case NORMAL:
                break;
            default:
                CompatUtils.noWhenBranchMatchedException();
                throw null;
        }
        // The shared instance is created lazily under the class lock, so concurrent callers keep a
        // single instance.
        if (NumberFormatUtil.defaultInstance == null) {
            synchronized (NumberFormatUtil.class) {
                NumberFormatUtil current = NumberFormatUtil.defaultInstance;
                NumberFormatUtil.defaultInstance = current == null ? new NumberFormatUtil(0) : current;
            }
        }

        SourceStreamHolder pushListener = new SourceStreamHolder();
        MoEngageInstance sdk = DialogRegistry.defaultInstance;
        // Setting the push listener is the normal exit. Falling through means there is no default
        // SDK instance, and the constructor throws.
        if (sdk != null) {
            PushListenerConfig pushConfig = PushListenerHolder.forInstance(sdk);
            pushConfig.listener = pushListener;
            return;
        }
        SdkLogMessage messageSupplier = new SdkLogMessage(13);
        ErrorFormatter formatter = new ErrorFormatter(11);
        PlatformLogLevel.Companion.getClass();
        BackgroundStyler.logToListeners(LogLevelCodes.code(5), null, formatter, messageSupplier);
        // sneakyThrow raises the checked exception without a throws clause. The throw keyword here
        // satisfies definite-return rules.
        throw sneakyThrow(new SdkNotInitializedException("SDK not initialized for default instance"));
    }

    @Override
    public void onAppLaunch() {
    }

    @Override
    public boolean trackEvent(String eventName, LinkedHashMap properties) {
        try {
            // This branch is never taken. It makes the JSONException catch legal Java, because
            // nothing else in the block declares that exception.
            if (false) {
                throw (JSONException) null;
            }
            Context mContext = context;
            EventProperties mPayloadBuilder = new EventProperties();

            // A null map still tracks the event, just with no attributes.
            if (properties != null) {
                for (Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
                    String key = (String) entry.getKey();
                    // put takes the value first and the key second.
                    mPayloadBuilder.put(entry.getValue(), key);
                }
            }
            SharedHelpers.trackEvent(mContext, eventName, mPayloadBuilder);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void resetIdentity(String id, Function0 onComplete) {
        // This logs out on the SDK, clears the registration flag and then invokes onComplete.
        // onComplete must be a CountingCallback or the cast throws.
        Log.d("ThirdpartyManager", "MoEngage - resetCurrentUserIdentifier");
        sdkInstance.getClass();
        Context context1 = context;
        MoEngageInstance sdk = DialogRegistry.defaultInstance;
        if (sdk == null) {
            InstanceLogMessage messageSupplier = new InstanceLogMessage(" for default instance", 1);
            ErrorFormatter formatter = new ErrorFormatter(11);
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logToListeners(LogLevelCodes.code(5), null, formatter, messageSupplier);
            throw sneakyThrow(new SdkNotInitializedException("SDK not initialized for default instance"));
        }
        PushHelper instance = CoreControllers.forInstance(sdk);
        MoEngageInstance sdkInstance = instance.sdkInstance;
        // A failure to queue the logout task is logged, not rethrown, so the flag reset and the
        // callback still happen.
        try {
            sdkInstance.getTaskHandler().execute(new RenderEvent("LOGOUT_USER", false, new CoreAction(instance, context1, 1)));
        } catch (Throwable mFailure) {
            CoreLoggers.logDefault(sdkInstance.getLogger(), 1, mFailure, null, new CoreLogMessage(instance, 8), 4);
        }
        SharedPreferences sharedPreference = PreferenceStore2.preferences;
        // Storing "false" makes the next LOGIN or SIGNUP in e register the unique ID again.
        PreferenceStore2.putString("Wazirx_MoEngage_id_register", String.valueOf(false));
        ((CountingCallback) onComplete).invoke();
    }

    @Override
    public void updateUserProfile(UserProfile user) {

        // Name and email are sent only when non-null. The notification flag is sent every time, as
        // 1 or 0.
        String name = user.getName();
        Context mContext = context;
        if (name != null) {
            mContext.getClass();
            SharedHelpers.trackAttributeDefault(mContext, "USER_ATTRIBUTE_USER_FIRST_NAME", name, null, 24);
        }

        String mUserEmail = user.getEmail();
        if (mUserEmail != null) {
            mContext.getClass();
            SharedHelpers.trackAttributeDefault(mContext, "USER_ATTRIBUTE_USER_EMAIL", mUserEmail, null, 24);
        }

        WazirApp app = WazirApp.getInstance();
        NotificationSettings mNotificationSettings = new NotificationSettings(AppContextProvider.getContext().getApplicationContext());
        SharedHelpers.trackAttributeDefault(mContext, "App Notifications Enabled", mNotificationSettings.areNotificationsEnabled() ? 1 : 0, null, 24);
    }

    @Override
    public void identifyUser(String uniqueId, AuthMethod method, Function0 extra) {
        // Only LOGIN and SIGNUP set the identity. Every other method only invokes extra.
        if (method == AuthMethod.LOGIN || method == AuthMethod.SIGNUP) {
            Log.d("ThirdpartyManager", "MoEngage - setCurrentUserIdentifier, " + uniqueId);
            String uniqueIdRegistered = PreferenceStore2.getString("Wazirx_MoEngage_id_register");
            // A null or empty value, or anything parseBoolean reads as false, counts as not
            // registered. When already registered, the method returns without invoking extra.
            if (uniqueIdRegistered != null && uniqueIdRegistered.length() != 0 && Boolean.parseBoolean(uniqueIdRegistered)) {
                return;
            } else {
                Context mContext = context;
                mContext.getClass();
                MoEngageInstance sdk = DialogRegistry.defaultInstance;
                if (sdk == null) {
                    InstanceLogMessage messageSupplier = new InstanceLogMessage(" for default instance", 1);
                    ErrorFormatter formatter = new ErrorFormatter(11);
                    PlatformLogLevel.Companion.getClass();
                    BackgroundStyler.logToListeners(LogLevelCodes.code(5), null, formatter, messageSupplier);
                    throw sneakyThrow(new SdkNotInitializedException("SDK not initialized for default instance"));
                }
                SharedHelpers.setUniqueId(mContext, uniqueId, sdk);

                // The flag is written only after setUniqueId returns, so a throw leaves the user
                // unregistered and a later call retries.
                PreferenceStore2.putString("Wazirx_MoEngage_id_register", String.valueOf(true));
                if (extra != null) {
                    ((CountingCallback) extra).invoke();
                }
            }
            return;
        }
        if (extra != null) {
            ((CountingCallback) extra).invoke();
        }
    }

    // Passes the notification permission result on; from Android 13 it goes through the SDK.
    public void f(boolean consent) {
        int level = LogLevelCodes.code(5);
        NumberFormatUtil logger = NumberFormatUtil.defaultInstance;
        // This is the same lazy single-instance creation as in the constructor, and the local then
        // holds the instance.
        if (logger == null) {
            synchronized (NumberFormatUtil.class) {
                logger = NumberFormatUtil.defaultInstance;
                if (logger == null) {
                    logger = new NumberFormatUtil(0);
                }
                NumberFormatUtil.defaultInstance = logger;
            }
        }
        WazirApp app = WazirApp.getInstance();
        Context appContext = AppContextProvider.getContext().getApplicationContext();
        EventReceiver mEventReceiver = new EventReceiver();

        // On API 33 and above the SDK must have a default instance, or the method throws below.
        // Granted consent goes through initSdkAndRegister, and declined consent goes through
        // initSdkAsync. In both cases a failure is logged and swallowed.
        if (Build.VERSION.SDK_INT >= 33) {
            if (DialogRegistry.defaultInstance != null) {
                if (consent) {
                    try {
                        ErrorHandler messageSupplier = new ErrorHandler(16);
                        ErrorFormatter formatter = new ErrorFormatter(11);
                        PlatformLogLevel.Companion.getClass();
                        BackgroundStyler.logToListeners(level, null, formatter, messageSupplier);
                        Bundle bundle = new Bundle();
                        bundle.putString("flow", "self");
                        ComposeHelpers.initSdkAndRegister(appContext, bundle, mEventReceiver);
                        return;
                    } catch (Throwable throwable) {
                        ErrorHandler messageSupplier = new ErrorHandler(16);
                        ErrorFormatter formatter = new ErrorFormatter(11);
                        PlatformLogLevel.Companion.getClass();
                        BackgroundStyler.logToListeners(LogLevelCodes.code(1), throwable, formatter, messageSupplier);
                    }
                    return;
                }
                try {
                    ErrorHandler messageSupplier = new ErrorHandler(15);
                    ErrorFormatter formatter = new ErrorFormatter(11);
                    PlatformLogLevel.Companion.getClass();
                    BackgroundStyler.logToListeners(level, null, formatter, messageSupplier);
                    Bundle bundle = new Bundle();
                    bundle.putString("flow", "self");
                    ComposeHelpers.initSdkAsync(appContext, bundle, mEventReceiver);
                    return;
                } catch (Throwable throwable) {
                    ErrorHandler messageSupplier = new ErrorHandler(15);
                    ErrorFormatter formatter = new ErrorFormatter(11);
                    PlatformLogLevel.Companion.getClass();
                    BackgroundStyler.logToListeners(LogLevelCodes.code(1), throwable, formatter, messageSupplier);
                }
                return;
            }
            SdkLogMessage messageSupplier = new SdkLogMessage(12);
            ErrorFormatter formatter = new ErrorFormatter(11);
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logToListeners(level, null, formatter, messageSupplier);
            throw sneakyThrow(new SdkNotInitializedException("SDK not initialized for default instance"));
        } else {
            // Below API 33 the result goes straight to the receiver, with no SDK call.
            LogMessageSupplier2 mErrorHandler = new LogMessageSupplier2(logger, 22);
            ErrorFormatter formatter = new ErrorFormatter(11);
            PlatformLogLevel.Companion.getClass();
            BackgroundStyler.logToListeners(level, null, formatter, mErrorHandler);
            mEventReceiver.deliver(new BooleanResult(consent));
        }
    }

    public void g(Order order) {
        EventProperties properties = new EventProperties();

        // The market is stored as base/quote, so "ABC" and "XYZ" give "ABC/XYZ". As elsewhere, put
        // takes the value first and the key second.
        properties.put(String.format("%s/%s", order.getSpotExchangeInfo().getBaseCurrency(), order.getSpotExchangeInfo().getQuoteCurrency()), "market");
        properties.put(order.getTransactionType().getValue(), "side");
        // Amounts are converted to double, so very precise decimal values may round.
        properties.put(order.getVolume().doubleValue(), "amount");
        properties.put(order.getOrderType().getValue(), "order type");
        properties.put(order.getPrice().doubleValue(), "price");
        properties.put(order.getValue().doubleValue(), "trade volume");
        properties.put(order.getSource(), "source");
        properties.put(order.isQuickFillUsed(), "quick fill");

        SharedHelpers.trackEvent(this.context, "order placed", properties);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable propagates unchanged.
        // The RuntimeException return type lets callers write "throw sneakyThrow(...)".
        throw (T) thrown;
    }
}
