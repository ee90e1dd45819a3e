/*
 * Sends user identity, profile, event and push-permission data to the analytics SDK. The
 * constructor records the app status for the current launch type and registers a push listener,
 * and it fails if the SDK has no default instance. identifyUser and resetIdentity share a string
 * flag in AppPreferenceStore. Identifying sets the flag to true, so later logins skip setting the
 * unique id, and resetting sets it to false, so the next login or signup sets the id again. The
 * tracking and identity calls use the context field, which the constructor sets to the application
 * context.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import androidx.core.app.NotificationManagerCompat;

import com.moengage.core.MoECoreHelper;
import com.moengage.core.MoEngage;
import com.moengage.core.Properties;
import com.moengage.core.analytics.MoEAnalyticsHelper;
import com.moengage.core.model.AppStatus;
import com.moengage.pushbase.MoEPushHelper;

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
    public final MoECoreHelper sdkInstance;
    public Context context;


    public MoEngageManager(Application application, String userID) {
        WazirApp app = WazirApp.getInstance();
        this.context = AppContextProvider.getContext();
        this.sdkInstance = MoECoreHelper.INSTANCE;
        Log.d("ThirdpartyManager", "MoEngage - initialise");
        Context appContext = application.getApplicationContext();
        // The context from AppContextProvider is replaced here by the application's context.
        // identifyUser below reads this field, so this assignment has to come first.
        context = appContext;
        Lazy trackerHolder = SettingsHolder.lazyInstance;
        LaunchType launchType = RangeUtils.getDefaultInstance().launchType;
        // A fresh install only records INSTALL. An update first identifies the user as a LOGIN,
        // which does nothing if the flag already says registered, and then records UPDATE. A
        // normal launch records nothing.
        switch (launchType) {
            case FIRSTTIMEAFTERFRESHINSTALL:
                MoEAnalyticsHelper.INSTANCE.setAppStatus(appContext, AppStatus.INSTALL);
                break;
            case FIRSTTIMEAFTERUPDATE:
                identifyUser(userID, AuthMethod.LOGIN, null);
                MoEAnalyticsHelper.INSTANCE.setAppStatus(appContext, AppStatus.UPDATE);
                break;
            case NORMAL:
                break;
            default:
                Errors.noWhenBranchMatched();
                throw null;
        }
        MoEPushHelper pushHelper = MoEPushHelper.getInstance();

        SourceStreamHolder pushListener = new SourceStreamHolder();
        MoEngage sdk = MoEngage.getDefaultInstance();
        // The listener is registered only when a default SDK instance exists; otherwise the
        // constructor throws, after the app status has already been recorded.
        if (sdk != null) {
            pushHelper.registerMessageListener(pushListener);
            return;
        }
        throw sneakyThrow(new SdkNotInitializedException("SDK not initialized for default instance"));
    }

    @Override
    public void onAppLaunch() {
    }

    @Override
    public boolean trackEvent(String eventName, LinkedHashMap properties) {
        try {
            if (false) {
                throw (JSONException) null;
            }
            Context mContext = context;
            Properties mPayloadBuilder = new Properties();

            // A null map sends the event with no attributes. Keys are cast to String, so a
            // non-String key throws ClassCastException, which the catch below does not handle.
            if (properties != null) {
                for (Map.Entry entry : (Set<Map.Entry>) properties.entrySet()) {
                    String key = (String) entry.getKey();
                    mPayloadBuilder.addAttribute(key, entry.getValue());
                }
            }
            // Returns true once the SDK call returns, and false only when a JSONException is
            // caught.
            MoEAnalyticsHelper.INSTANCE.trackEvent(mContext, eventName, mPayloadBuilder);
            return true;
        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }
    }

    @Override
    public void resetIdentity(String id, Function0 onComplete) {
        // This logs out on the SDK, clears the registration flag and then invokes onComplete.
        Log.d("ThirdpartyManager", "MoEngage - resetCurrentUserIdentifier");
        sdkInstance.getClass();
        Context appContext = context;
        MoEngage sdk = MoEngage.getDefaultInstance();
        // Without a default instance this throws before logging out, so the flag keeps its value
        // and onComplete is not called.
        if (sdk == null) {
            throw sneakyThrow(new SdkNotInitializedException("SDK not initialized for default instance"));
        }
        // A failure to log out on the SDK is logged, not rethrown, so the flag reset and the
        // callback still happen.
        try {
            sdkInstance.logoutUser(appContext);
        } catch (Throwable mFailure) {
            Log.e("ThirdpartyManager", "MoEngage - resetCurrentUserIdentifier", mFailure);
        }
        SharedPreferences sharedPreference = AppPreferenceStore.preferences;
        // Storing the string false makes the parseBoolean check in identifyUser fail, so the next
        // LOGIN or SIGNUP sets the unique id again.
        AppPreferenceStore.putString("Wazirx_MoEngage_id_register", String.valueOf(false));
        onComplete.invoke();
    }

    @Override
    public void updateUserProfile(UserProfile user) {

        String name = user.getName();
        Context mContext = context;
        // Name and email are each sent only when non-null.
        if (name != null) {
            mContext.getClass();
            MoEAnalyticsHelper.INSTANCE.setFirstName(mContext, name);
        }

        String mUserEmail = user.getEmail();
        if (mUserEmail != null) {
            mContext.getClass();
            MoEAnalyticsHelper.INSTANCE.setEmailId(mContext, mUserEmail);
        }

        WazirApp app = WazirApp.getInstance();
        NotificationManagerCompat mNotificationSettings = NotificationManagerCompat.from(AppContextProvider.getContext().getApplicationContext());
        // The notification attribute is always sent: 1 when notifications are enabled for the app,
        // 0 otherwise.
        MoEAnalyticsHelper.INSTANCE.setUserAttribute(mContext, "App Notifications Enabled", mNotificationSettings.areNotificationsEnabled() ? 1 : 0);
    }

    @Override
    public void identifyUser(String uniqueId, AuthMethod method, Function0 extra) {
        // Only LOGIN and SIGNUP set the unique id; any other method just runs extra when it is
        // non-null.
        if (method == AuthMethod.LOGIN || method == AuthMethod.SIGNUP) {
            Log.d("ThirdpartyManager", "MoEngage - setCurrentUserIdentifier, " + uniqueId);
            String uniqueIdRegistered = AppPreferenceStore.getString("Wazirx_MoEngage_id_register");
            // A null, empty or non-true flag falls through to registration. A stored true returns
            // early without running extra, so a second login after a successful one does nothing.
            if (uniqueIdRegistered != null && uniqueIdRegistered.length() != 0 && Boolean.parseBoolean(uniqueIdRegistered)) {
                return;
            } else {
                Context mContext = context;
                mContext.getClass();
                MoEAnalyticsHelper.INSTANCE.setUniqueId(mContext, uniqueId);

                // The flag is set after setUniqueId, so if that call throws, the flag stays unset
                // and the next login tries again.
                AppPreferenceStore.putString("Wazirx_MoEngage_id_register", String.valueOf(true));
                if (extra != null) {
                    extra.invoke();
                }
            }
            return;
        }
        if (extra != null) {
            extra.invoke();
        }
    }

    // Passes the notification permission result on; from Android 13 it goes through the SDK.
    public void onNotificationPermissionResult(boolean consent) {
        // This is the same lazy single-instance creation as in the constructor.
        MoEPushHelper pushHelper = MoEPushHelper.getInstance();
        WazirApp app = WazirApp.getInstance();
        Context appContext = AppContextProvider.getContext().getApplicationContext();

        // On API 33 and above the SDK must have a default instance, or the method throws below.
        // Granted consent goes through onPermissionGranted, and declined consent goes through
        // onPermissionDenied. In both cases a failure is logged and swallowed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (MoEngage.getDefaultInstance() != null) {
                if (consent) {
                    try {
                        Bundle bundle = new Bundle();
                        bundle.putString("flow", "self");
                        pushHelper.onPermissionGranted(appContext, bundle);
                        return;
                    } catch (Throwable throwable) {
                        Log.e("ThirdpartyManager", "MoEngage - push permission granted", throwable);
                    }
                    return;
                }
                try {
                    Bundle bundle = new Bundle();
                    bundle.putString("flow", "self");
                    pushHelper.onPermissionDenied(appContext, bundle);
                    return;
                } catch (Throwable throwable) {
                    Log.e("ThirdpartyManager", "MoEngage - push permission denied", throwable);
                }
                return;
            }
            throw sneakyThrow(new SdkNotInitializedException("SDK not initialized for default instance"));
        } else {
            // Below API 33 the result goes straight to the SDK's permission result.
            pushHelper.pushPermissionResponse(appContext, consent);
        }
    }

    public void trackOrderPlaced(Order order) {
        Properties properties = new Properties();

        // The market is stored as base/quote, so "ABC" and "XYZ" give "ABC/XYZ".
        properties.addAttribute("market", String.format("%s/%s", order.getSpotExchangeInfo().getBaseCurrency(), order.getSpotExchangeInfo().getQuoteCurrency()));
        properties.addAttribute("side", order.getTransactionType().getValue());
        // amount takes the order's volume and trade volume takes its value, both converted to
        // double, like the price.
        properties.addAttribute("amount", order.getVolume().doubleValue());
        properties.addAttribute("order type", order.getOrderType().getValue());
        properties.addAttribute("price", order.getPrice().doubleValue());
        properties.addAttribute("trade volume", order.getValue().doubleValue());
        properties.addAttribute("source", order.getSource());
        properties.addAttribute("quick fill", order.isQuickFillUsed());

        MoEAnalyticsHelper.INSTANCE.trackEvent(this.context, "order placed", properties);
    }

    // Throws a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At each call site T is inferred as RuntimeException, so the compiler asks for no throws
        // clause. The RuntimeException return type lets callers write throw sneakyThrow(...), so
        // the compiler treats that branch as ending.
        throw (T) thrown;
    }
}
