/*
 * Zero-argument Kotlin function that returns one result chosen by the index fixed at construction.
 * The results are constant log messages for view handling, WebView warm-up and widget focus, a
 * serializer, and new settings, fragment and repository objects. Other indices return the recently
 * visited wallets read from preferences, a configured Gson builder, or a session manager wired to
 * login and logout broadcasts. Index 10, negative indices and indices above 25 have no case and
 * throw. Case 25 creates and registers a new broadcast receiver on every call, so repeated calls
 * add more registrations.
 */
package unnamed;

import com.google.gson.GsonBuilder;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.IntentFilter;

import com.taldaria.wazirx.app.WazirApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import kotlin.jvm.functions.Function0;

public final class SwitchedSupplier
        implements Function0<Object> {
    /**
     * Picks the branch taken by invoke and is fixed for the life of the object.
     */
    public final int caseIndex;

    public SwitchedSupplier(int caseIndex) {
        this.caseIndex = caseIndex;
    }

    /**
     * The owner argument is discarded and only the index is stored.
     */
    public SwitchedSupplier(Object owner, int caseIndex) {
        this.caseIndex = caseIndex;
    }

    @Override
    public final Object invoke() {
        switch (this.caseIndex) {
            // Covers every index without its own case, negative ones included.
            default: {
                // The message is just the index; for example, index 10 gives an
                // IllegalArgumentException whose message is 10.
                throw new IllegalArgumentException(String.valueOf(this.caseIndex));
            }
            case 0: {
                // Cases 0 to 8 return constant log messages about adding and removing views and
                // auto-dismiss runnables.
                return "InApp_11.0.0_ViewHandler removeViewFromHierarchy() : adding primary container style";
            }
            case 1: {
                return "InApp_11.0.0_ViewHandler removeViewFromHierarchy() : primary container for native InApp can't be null";
            }
            case 2: {
                return "InApp_11.0.0_ViewHandler removeViewFromHierarchy() : will remove view";
            }
            case 3: {
                return "InApp_11.0.0_ViewHandler addInAppToViewHierarchy() : HTML InApp Creation failed.";
            }
            case 4: {
                return "InApp_11.0.0_ViewHandler addInAppToViewHierarchy() : Cannot add InApp to view hierarchy";
            }
            case 5: {
                return "InApp_11.0.0_ViewHandler addInAppToViewHierarchy() : ";
            }
            case 6: {
                return "InApp_11.0.0_ViewHandler getAutoDismissRunnableForCampaign() : InApp was closed  before being dismissed.";
            }
            case 7: {
                return "InApp_11.0.0_ViewHandler getAutoDismissRunnableForCampaign() : ";
            }
            case 8: {
                return "InApp_11.0.0_ViewHandler removeAllAutoDismissRunnable() : ";
            }
            case 9: {
                // The same serializer call as case 25 of ModuleSwitchedSupplier.
                return VisitType.Companion.serializer();
            }
            case 11: {
                // Cases 11 to 13 return a new instance on each call, never a cached one.
                return new InAppSettings();
            }
            case 12: {
                return new WalletsListFragment();
            }
            case 13: {
                return new WalletRepository();
            }
            case 14: {
                // Reads the stored JSON text listing the recently visited wallets.
                String json = AppPreferenceStore.getString("Recent_Wallet_Visits");
                List wallets;
                // An empty string skips parsing; any other value, null included, goes to the Gson
                // parser from AppContextProvider and is decoded as a List of String, so the text
                // ["a","b"] gives a two-element list.
                if (json != null && json.length() == 0) {
                    wallets = null;
                } else {
                    WazirApp app = WazirApp.getInstance();
                    wallets = (List) AppContextProvider.get().getJsonParser().fromJson(json, new com.google.gson.reflect.TypeToken<List<String>>() {}.getType());
                }
                // Callers never get null: an empty string, or a null parse result, becomes a new
                // empty ArrayList.
                return wallets == null ? new ArrayList<>() : wallets;
            }
            case 15: {
                WazirApp app = WazirApp.getInstance();
                GsonBuilder builder = new GsonBuilder();
                try {
                    // The formatter is built only to check the pattern; an invalid pattern is
                    // rethrown as IllegalArgumentException with a clearer message that wraps the
                    // original.
                    new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss+Z");
                } catch (IllegalArgumentException e) {
                    throw new IllegalArgumentException("The date pattern 'yyyy-MM-dd'T'HH:mm:ss+Z' is not valid", e);
                }
                String string = "yyyy-MM-dd'T'HH:mm:ss+Z";
                builder.setDateFormat(string);
                // In lenient mode the resulting Gson also accepts malformed JSON, such as unquoted
                // names.
                builder.setLenient();
                // Two adapters are registered for Date.class in this order. Keep the order if you
                // change either of them.
                builder.registerTypeAdapter(Date.class, new DateAdapter(0));
                // Gson consults later registrations first, so DefaultDateAdapter is tried ahead of
                // DateAdapter(0) for Date.
                builder.registerTypeAdapter(Date.class, new DefaultDateAdapter());
                // One adapter class serves both bonus types, told apart by its argument: 1 for
                // DepositBonusStatus and 0 for DepositBonusInfo.
                builder.registerTypeAdapter(DepositBonusStatus.class, new DepositBonusTypeAdapter(1));
                builder.registerTypeAdapter(DepositBonusInfo.class, new DepositBonusTypeAdapter(0));
                // The builder is returned before create is called, so callers can still add
                // settings.
                return builder;
            }
            case 16: {
                // Cases 16 to 24 return constant log messages for WebView warm-up and widget focus
                // handling.
                return "InApp_11.0.0_WebViewWarmer scheduleWarmIfRequired() : scheduling WebView warm-up";
            }
            case 17: {
                return "InApp_11.0.0_WebViewWarmer warm() : WebView provider already warmed, skipping.";
            }
            case 18: {
                return "InApp_11.0.0_WebViewWarmer warm() : WebView warm-up already in progress, skipping.";
            }
            case 19: {
                return "InApp_11.0.0_WebViewWarmer warm() : warming WebView provider.";
            }
            case 20: {
                return "InApp_11.0.0_WebViewWarmer warm() : ";
            }
            case 21: {
                return "InApp_11.0.0_WebViewWarmer warm() : WebView provider warmed.";
            }
            case 22: {
                return "InApp_11.0.0_WebViewWarmer warm() : render process gone during warm-up.";
            }
            case 23: {
                return "InApp_11.0.0_WidgetBuilder addActionToWidget() : adding focus change listener";
            }
            case 24: {
                return "InApp_11.0.0_WidgetBuilder onFocusChange() :";
            }
            case 25: {
                AppSessionManager fragment = new AppSessionManager();
                // One receiver wraps the new manager and is registered for both the user_logged_in
                // and the user_logged_out actions, and the manager itself is returned.
                SessionAuthReceiver receiver = new SessionAuthReceiver(fragment);
                IntentFilter loggedInFilter = new IntentFilter("user_logged_in");
                WazirApp app = WazirApp.getInstance();
                // Registered with LocalBroadcastManager, so only broadcasts sent through it within
                // the app process reach the receiver.
                LocalBroadcastManager.getInstance(AppContextProvider.get().getApplicationContext()).registerReceiver(receiver, loggedInFilter);
                IntentFilter loggedOutFilter = new IntentFilter("user_logged_out");
                LocalBroadcastManager.getInstance(AppContextProvider.get().getApplicationContext()).registerReceiver(receiver, loggedOutFilter);
                return fragment;
            }
        }
    }
}
