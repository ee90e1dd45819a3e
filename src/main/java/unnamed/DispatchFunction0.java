/*
 * Bundles many small zero-argument actions into one Function0, where the id chosen at construction
 * picks the action. invoke casts the stored target to whatever type that action needs. Depending
 * on the id, the action builds a log message, returns a fixed string, fetches or creates a
 * keystore AES key, reloads a screen, removes a process lifecycle observer, or returns a helper's
 * result. Any throwable raised inside the switch is rethrown unchanged through sneakyThrow. An id
 * outside 0–28 falls through to a default message built from the target.
 */
package unnamed;

import android.app.Application;
import android.content.Context;
import android.security.keystore.KeyGenParameterSpec;
import android.view.View;
import android.view.inputmethod.BaseInputConnection;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.ProcessLifecycleOwner;

import com.moengage.inapp.internal.activity.MoEInAppActivity;
import com.moengage.inapp.internal.widgets.ratingbar.MoECustomRatingBar;
import com.taldaria.wazirx.views.kyc.entryPoint.view.KycMultiLevelTabActivity;
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity;
import com.taldaria.wazirx.views.kyc.level2.KycLevel2LandingActivity;

import java.security.KeyStore;
import java.util.Map;
import java.util.Set;

import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import zendesk.conversationkit.android.internal.MainEnvironment;
import zendesk.messaging.android.internal.conversationscreen.delegates.MessageLoadMoreAdapterDelegate;
import zendesk.messaging.android.internal.conversationscreen.messagelog.MessageLogView;
import zendesk.messaging.android.internal.messagingscreen.MessagingActivity;
import zendesk.ui.android.conversation.composer.MessageComposerView;
import zendesk.ui.android.conversation.item.ItemView;

public final class DispatchFunction0 implements Function0 {

    /**
     * The id and target must match: a target of the wrong type for its id fails with
     * ClassCastException when invoke runs.
     */
    public final int id;
    public final Object target;

    /**
     * The middle argument is ignored, so this behaves like the two-argument constructor.
     */
    public DispatchFunction0(int id, Object unused, Object target) {
        this.id = id;
        this.target = target;
    }

    public DispatchFunction0(Object target, int id) {
        this.id = id;
        this.target = target;
    }

    @Override
    public final Object invoke() {
        int n = this.id;
        // Only case 5 reads this flag; it starts true and is cleared when the flags allow it.
        boolean bl = true;
        try {
            // Every case returns, so control reaches the trailing default message only for ids
            // outside 0–28.
            switch (n) {
                case 28: {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("PushBase_10.0.0_NotificationBuilder addAutoDismissIfAny() : Dismiss time: ");
                    stringBuilder.append(((FetchResult) ((InAppManager) this.target).payload).settings.dismissTime);
                    return stringBuilder.toString();
                }
                case 27: {
                    Object state = ((BroadcastHandle) this.target).currentState();
                    // A FailedState yields null; any other state is returned and must be a
                    // StateResult, or the cast throws.
                    return (StateResult) (!(state instanceof FailedState) ? state : null);
                }
                case 26: {
                    MoEInAppActivity moEInAppActivity = (MoEInAppActivity) this.target;
                    int activityState = MoEInAppActivity.y1;
                    return StringHelper.appendAll(new StringBuilder(), moEInAppActivity.x1, " onDestroy() : Destroying activity.");
                }
                case 25: {
                    return MoECustomRatingBar.a((MoECustomRatingBar) this.target);
                }
                case 24: {
                    // Reuses the stored AES key for this alias or generates one in the Android keystore
                    String keyAlias = (String) ((BackendFactoryRegistry) this.target).keyAlias;
                    KeyStore keyStore = KeyStore.getInstance("AndroidKeyStore");
                    // The AndroidKeyStore provider takes no stream, but load must run before
                    // getEntry can read entries.
                    keyStore.load(null);
                    KeyStore.Entry entry = keyStore.getEntry(keyAlias, null);
                    // An entry of another kind under the same alias is treated as absent, so a new
                    // secret key is generated for that alias.
                    KeyStore.SecretKeyEntry secretKeyEntry = entry instanceof KeyStore.SecretKeyEntry ? (KeyStore.SecretKeyEntry) entry : null;
                    SecretKey secretKey;
                    if (secretKeyEntry != null) {
                        secretKey = secretKeyEntry.getSecretKey();
                        if (secretKey != null) {
                            return secretKey;
                        }
                    }
                    KeyGenerator keyGenerator = KeyGenerator.getInstance("AES", "AndroidKeyStore");
                    // Purpose 3 combines encrypt (1) and decrypt (2); the key is for GCM without
                    // padding and can be used without user authentication.
                    keyGenerator.init(new KeyGenParameterSpec.Builder(keyAlias, 3).setBlockModes("GCM").setEncryptionPaddings("NoPadding").setUserAuthenticationRequired(false).build());
                    secretKey = keyGenerator.generateKey();
                    return secretKey;
                }
                case 23: {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Core_MigrationHandler migrateDatabase() : previous state ");
                    // The target is appended through String.valueOf, so a null target shows as
                    // "null".
                    stringBuilder.append(this.target);
                    return stringBuilder.toString();
                }
                case 22: {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("InApp_11.0.0_MetaSyncManager syncMeta() :  identifiers: ");
                    stringBuilder.append(this.target);
                    stringBuilder.append(" ");
                    return stringBuilder.toString();
                }
                case 21: {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("InApp_11.0.0_MetaSyncManager syncMeta(): user identifiers are unchanged, cancelling sync with ");
                    stringBuilder.append(this.target);
                    return stringBuilder.toString();
                }
                case 20: {
                    // Several cases, such as this one, pass the target to a static method on its
                    // own class and return that method's result.
                    return MessagingActivity.O0((MessagingActivity) this.target);
                }
                case 19: {
                    return MessageLogView.t((MessageLogView) this.target);
                }
                case 18: {
                    return MessageLoadMoreAdapterDelegate.ViewHolder.b((MessageLoadMoreAdapterDelegate.ViewHolder) this.target);
                }
                case 17: {
                    return MessageComposerView.e((MessageComposerView) this.target);
                }
                case 16: {
                    SingleUseGuard guard = (SingleUseGuard) ((GuardHolder) this.target).guard;
                    // Both checks run before the flag is set, so a second invoke, or one made
                    // after closing, fails here instead of restarting the guard.
                    Checks.checkState(!guard.started);
                    Checks.checkState(!guard.closed);
                    guard.started = true;
                    return Unit.INSTANCE;
                }
                case 15: {
                    return "PushBase_10.0.0_MarshallingHelper notificationBundleFromCursor() : ";
                }
                case 14: {
                    return MainEnvironment.a((MainEnvironment) this.target);
                }
                case 13: {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("CAMPAIGNS_CORE_2.0.0_LocalRepositoryImpl addUniversalLinkClick(): ");
                    stringBuilder.append(this.target);
                    return stringBuilder.toString();
                }
                case 12: {
                    Context context = (Application) this.target;
                    Set listeners = StartupInitializer.listeners;
                    context.getApplicationContext();
                    try {
                        // This is logged before taking the lock, so it appears even if the removal
                        // below does nothing.
                        MultiHandler.logError(0, null, new ErrorMessageSupplier(26), 7);
                        synchronized (StartupInitializer.lock) {
                            Map dialogs = DialogRegistry.dialogs;
                            // With more than one dialog registered, the observer stays in place.
                            // With at most one, it is removed and nulled, so later calls only log.
                            if (dialogs.size() > 1) {
                                MultiHandler.logError(0, null, new ErrorMessageSupplier(27), 7);
                            } else {
                                AppLifecycleObserver observer = StartupInitializer.processObserver;
                                if (observer != null) {
                                    MultiHandler.logError(0, null, new ErrorMessageSupplier(28), 7);
                                    ProcessLifecycleOwner.get().getLifecycle().removeObserver(observer);
                                    StartupInitializer.processObserver = null;
                                }
                            }
                        }
                    }
                    catch (Throwable throwable) {
                        ErrorMessageSupplier errorMessageSupplier = new ErrorMessageSupplier(26);
                        LogMessageSupplier logMessageSupplier = new LogMessageSupplier(11);
                        AtomFormatTag.logToListeners(LogLevels.fromCode(1), throwable, logMessageSupplier, errorMessageSupplier);
                    }
                    return Unit.INSTANCE;
                }
                case 11: {
                    // With fullEditor set to false, the connection does not act as a full text
                    // editor for the view.
                    return new BaseInputConnection(((TextFieldImeHandler) this.target).view, false);
                }
                case 10: {
                    KycMultiLevelTabActivity activity = (KycMultiLevelTabActivity) this.target;
                    int tab = KycMultiLevelTabActivity.DEFAULT_TAB;
                    return new KycProfileUpdateReceiver(activity);
                }
                case 9: {
                    AbstractActivity activity = (KycLevel2LandingActivity) this.target;
                    int state = KycLevel2LandingActivity.DEFAULT_STATE;
                    KycLevel2LandingPresenter presenter = (KycLevel2LandingPresenter) activity.getPresenter();
                    // Without a presenter nothing reloads, but the action still completes with
                    // Unit.
                    if (presenter != null) {
                        presenter.reload();
                    }
                    return Unit.INSTANCE;
                }
                case 8: {
                    KycJourneyActivity activity = (KycJourneyActivity) this.target;
                    int code = KycJourneyActivity.DEFAULT_CODE;
                    activity.startKycWorkflow();
                    return Unit.INSTANCE;
                }
                case 7: {
                    return "Core_KeyValueStore put() : ";
                }
                case 6: {
                    return ItemView.b((ItemView) this.target);
                }
                case 5: {
                    StateFlags flags = ((StateOwner) this.target).flags;
                    // Enabled and not suppressed gives false; any other combination gives true.
                    if (flags.isEnabled() && !flags.isSuppressed()) {
                        bl = false;
                    }
                    return bl;
                }
                case 4: {
                    // The target's primary field must be a View; "input_method" is the name of the
                    // input method manager service.
                    Object systemService = ((View) ((InAppActionHandler) this.target).primary).getContext().getSystemService("input_method");
                    return (InputMethodManager) systemService;
                }
                case 3: {
                    StringBuilder stringBuilder = new StringBuilder();
                    stringBuilder.append("Core_InitialisationHandler setupModulesWithServiceLoader(): failed setting up module for ");
                    stringBuilder.append(this.target);
                    return stringBuilder.toString();
                }
                case 2: {
                    return Values.wrap(((SourceHolder) this.target).value());
                }
                case 1: {
                    return "InApp_11.0.0_InAppStateObserver onAction() : ";
                }
                case 0: {
                    return "InApp_11.0.0_InAppFileManager  getVideoFromUrl() : ";
                }
            }
        }
        catch (Throwable throwable) {
            // The checked or unchecked throwable propagates as it was thrown, without any
            // wrapping.
            throw sneakyThrow(throwable);
        }
        StringBuilder stringBuilder = new StringBuilder();
        stringBuilder.append("Core_Notifier onSdkChange() : ");
        stringBuilder.append(this.target);
        return stringBuilder.toString();
    }

    // Rethrows any throwable, checked ones included, without wrapping it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // T is inferred as unchecked at the call site, so no throws clause is needed. The method
        // never returns, and its RuntimeException return type only lets callers write throw before
        // the call.
        throw (T) thrown;
    }
}
