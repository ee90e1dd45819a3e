/*
 * Bundles many unrelated callbacks, data sources and helpers behind one class. Each constructor
 * stores a single payload object and a type tag, and each method casts the payload to the one type
 * it works on. This means the methods that can be called on an instance are fixed by how it was
 * built. The latch listeners need the type-12 latch, the buffer pool needs the type-17 deque, and
 * the parcel readers need the Base64 constructor. Only onApplyWindowInsets reads the type tag at
 * call time; the int constructor branches on its argument. The Context constructor backs one
 * lazily created shared instance reached through getInstance.
 */
package unnamed;
import androidx.core.view.WindowInsetsCompat;

import wendu.dsbridge.CompletionHandler;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Looper;
import android.os.Parcel;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.EditText;

import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.tasks.OnCanceledListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.SuccessContinuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.taldaria.wazirx.models.AddressBookVerificationConfig;
import com.taldaria.wazirx.models.UserGSTIN;
import com.taldaria.wazirx.models.Wallet;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeFragment;
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm;
import com.taldaria.wazirx.views.settings.AccountSettingsActivity;
import com.taldaria.wazirx.views.wallet.addressbook.verification.AddressVerificationConsentActivity;

import java.util.Objects;

import java.nio.charset.Charset;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class Multipurpose implements TypefaceListener, TargetHolder, DataSource, SnapshotProvider, CloseListener, PlaybackListener, OnSuccessListener, OnFailureListener, OnCanceledListener, SuccessContinuation, Mapper, Provider2, ResultListener, SocketMessageListener, GstinCallback, Observer, ErrorHandler, ValueSupplier, ConfigProvider {
    /**
     * Object this instance wraps. Methods cast it without checking the type tag, so a method
     * called on an instance built around another payload fails with a ClassCastException.
     */
    public Object payload;
    /**
     * Set by every constructor. Among the methods, only onApplyWindowInsets reads it: 5 selects
     * the app bar branch, and every other value the bottom-sheet host branch.
     */
    public int type;
    /**
     * Shared instance built from the Context constructor. It is null until getOrCreateInstance
     * first runs.
     */
    public static Multipurpose instance;

    /**
     * Wraps the crash reporting holder that then() reads its controller from. The type is fixed at
     * 13, and the string argument is not stored.
     */
    public Multipurpose(CrashlyticsHolder reportsController, String reportsExecutor) {
        this.type = 13;
        this.payload = reportsController;
    }

    /**
     * Valid only on instances holding a ConfigBuilder, that is, type 29 or those built through the
     * ConfigBuilder or (Object, int) constructor.
     */
    @Override
    public ConfigBuilder getConfig() {
        return (ConfigBuilder) this.payload;
    }

    @Override
    public SpanProcessor createSpanProcessor() {
        return new SpanProcessorImpl(SpanUtils.wrap((ConfigBuilder) this.payload));
    }

    /**
     * Converts the argument to the application context first, so the cached instance never holds a
     * shorter-lived context such as an Activity.
     */
    public static synchronized Multipurpose getInstance(Context ctx) {
        synchronized (Multipurpose.class) {
            return getOrCreateInstance(ctx.getApplicationContext());
        }
    }

    /**
     * A static synchronized method already locks on Multipurpose.class, so the inner block takes
     * the same monitor again. Only one instance is ever created, and contexts passed on later
     * calls are ignored.
     */
    public static synchronized Multipurpose getOrCreateInstance(Context context) {
        synchronized (Multipurpose.class) {
            Multipurpose multipurpose = instance;
            if (multipurpose != null) {
                return multipurpose;
            }
            Multipurpose created = new Multipurpose(context);
            instance = created;
            return created;
        }
    }

    /**
     * Stops the form's repeating timer and clears the field. This reverses onHidden, which starts
     * it. With no timer running, the call does nothing.
     */
    @Override
    public void onVisible() {
        BuyNSellForm buyNSellForm = (BuyNSellForm) this.payload;
        Timer timer = buyNSellForm.timer;
        if (timer != null) {
            timer.cancel();
            buyNSellForm.timer = null;
        }
    }

    /**
     * The store must be initialised before the stored default sign-in account is read. Sign-in
     * options are looked up under a key built from that account, so nothing is parsed when no
     * default account is stored. A malformed stored value is swallowed instead of failing
     * construction.
     */
    public Multipurpose(Context context) {
        this.type = 0;
        PrefsStore store = PrefsStore.getInstance(context);
        this.payload = store;
        store.initialise();
        String string = store.getString("defaultGoogleSignInAccount");
        if (!TextUtils.isEmpty(string)) {
            String string2 = store.getString(PrefsStore.buildKey("googleSignInOptions", string));
            if (string2 != null) {
                try {
                    GoogleSignInOptions.zaa(string2);
                } catch (JSONException unused) {
                }
            }
        }
    }

    /**
     * Every type not listed below gets an API service proxy, including the listed cases 1 to 28
     * and any unknown value. For example, new Multipurpose(12) gets a latch with count 1, so the
     * first onSuccess, onFailure or onCanceled releases its waiters.
     */
    public Multipurpose(int type) {
        this.type = type;
        switch (type) {
            case 1:
            case 3:
            case 4:
            case 5:
            case 6:
            case 8:
            case 9:
            case 11:
            case 15:
            case 18:
            case 19:
            case 20:
            case 21:
            case 22:
            case 23:
            case 24:
            case 25:
            case 26:
            case 27:
            case 28:
            default:
                this.payload = (ApiService) ExchangeApiClient.getApiService().create(ApiService.class);
                return;
            case 7:
                this.payload = new CopyOnWriteArrayList<>();
                return;
            case 10:
                EmptyHeaders httpHeaders = EmptyHeaders.instance;
                // Fails here, during construction, rather than later when the headers are first
                // used.
                Objects.requireNonNull(httpHeaders);
                this.payload = httpHeaders;
                return;
            case 12:
                this.payload = new CountDownLatch(1);
                return;
            case 14:
                // Type 14 leaves payload null, so only methods that never touch the payload work
                // on such an instance.
                return;
            case 16:
                this.payload = HandlerFactory.create(Looper.getMainLooper());
                return;
            case 17:
                this.payload = new ArrayDeque<>();
                return;
            case 29:
                this.payload = ConfigBuilder.create();
                // The same defaults the ConfigBuilder constructor applies, here run on a freshly
                // created builder.
                applyImageAnalysisDefaults((ConfigBuilder) this.payload);
                return;
        }
    }

    /**
     * Collects the wrapped holder's flow through an adapter and suspends on the given continuation
     * until collection returns.
     */
    @Override
    public Object collectAsync(ContinuationHandle continuation) {
        return CoroutineUtils2.collect(new FlowCollectorAdapter(((StateHolder) this.payload).flow, 0), continuation);
    }

    /**
     * Ignores its argument and always yields the wrapped Result.
     */
    @Override
    public Object apply(Object obj) {
        return (Result) this.payload;
    }

    /**
     * Wires the dependency graph in order. First comes the SDK initialiser built from the context,
     * then the holders that take it, then the delegate provider. That delegate provider is passed
     * to several later factories, so they all receive the same provider object. The final
     * component provider combines the component factory, the analytics holder and a progress
     * binding.
     */
    public DiComponent buildComponent() {
        Context context = (Context) this.payload;
        if (context != null) {
            DiComponent component = new DiComponent();
            component.moduleProvider = Providers.of(ApplicationModule.instance);
            SdkInitialiser sdkInitialiser = new SdkInitialiser(context);
            component.initialiser = sdkInitialiser;
            ViewAdapterHolder viewAdapterHolder = new ViewAdapterHolder(sdkInitialiser, 13);
            component.backendProvider = Providers.of(new BackendFactoryRegistry(1, sdkInitialiser, viewAdapterHolder));
            component.taggedHolder = new TaggedHolder(((SdkInitialiser) component.initialiser), 12);
            DelegateFactory delegateFactory = new DelegateFactory(((TaggedHolder) component.taggedHolder), false, Providers.of(new TaggedDelegate2(((SdkInitialiser) component.initialiser), 22)), 15);
            CameraManagerProvider delegateProvider = Providers.of(delegateFactory);
            component.delegateProvider = delegateProvider;
            SdkInitialiser sdkInitialiser2 = (SdkInitialiser) component.initialiser;
            TaggedHolder2 tagged = new TaggedHolder2(sdkInitialiser2, delegateProvider, new ApkLibraryFinder(23), 8);
            CameraManagerProvider moduleProvider = (CameraManagerProvider) component.moduleProvider;
            CameraManagerProvider backendProvider = (CameraManagerProvider) component.backendProvider;
            ComponentFactory componentFactory = new ComponentFactory(moduleProvider, backendProvider, tagged, delegateProvider, delegateProvider, 3);
            AnalyticsHolder2 analyticsHolder2 = new AnalyticsHolder2(sdkInitialiser2, backendProvider, delegateProvider, tagged, moduleProvider, delegateProvider, delegateProvider, 9);
            component.componentProvider = Providers.of(new TaggedHolder2(componentFactory, analyticsHolder2, new ProgressBinding(moduleProvider, delegateProvider, tagged, delegateProvider, 28), 18));
            return component;
        }
        // Reached when payload is a null Context, for example an instance built with (null, type).
        throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
    }

    /**
     * Continuation for the settings task. Null settings log a warning and finish with a successful
     * null result, so the chain does not fail. Otherwise the returned task completes only when
     * both report submission and sending all stored reports on the background executor have
     * finished.
     */
    @Override
    public Task then(Object obj) {
        ScheduledConfig settings = (ScheduledConfig) obj;
        CrashReportController controller = ((CrashlyticsHolder) this.payload).controller;
        if (settings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            return Tasks.forResult(null);
        }
        return Tasks.whenAll(CrashReportController.submitReports(controller), controller.reportManager.sendAll(null, (BackgroundExecutor) controller.backgroundWorker.executor));
    }

    @Override
    public void setVerificationConfig(AddressBookVerificationConfig addressBookVerificationConfig) {
        // Rejects null with a NullPointerException before the activity's config is replaced.
        Objects.requireNonNull(addressBookVerificationConfig);
        ((AddressVerificationConsentActivity) this.payload).verificationConfig = addressBookVerificationConfig;
    }

    /**
     * Dismisses the fragment's pending dialog. Nothing happens when no dialog is set.
     */
    @Override
    public void closeClicked() {
        AppDialog alertDialog = ((FuturesTradeFragment) this.payload).pendingCallback;
        if (alertDialog != null) {
            alertDialog.dismiss();
        }
    }

    /**
     * The holder recalculates only when updateTypeface reports true, so a call that returns false
     * causes no recalculation.
     */
    @Override
    public void applyTypeface(Typeface typeface) {
        FontHolder fontHolder = (FontHolder) this.payload;
        if (fontHolder.updateTypeface(typeface)) {
            fontHolder.recalculate(false);
        }
    }

    /**
     * String errors are ignored by this listener.
     */
    @Override
    public void onError(String error) {
    }

    /**
     * Failed requests are ignored here; nothing is shown or retried.
     */
    @Override
    public void onRequestFailed(PopupState apiResponse) {
    }

    // The first byte selects the unit type; a zero type means no value follows.
    public long readParcelableFloat() {
        // The unit byte is placed above the low 32 bits. Byte 1 becomes 1L<<32 = 4294967296, byte
        // 2 becomes 2L<<32 = 8589934592, and any other byte becomes 0. For 0 the result is
        // UNSPECIFIED and no float is read, so the parcel advances by one byte instead of five.
        long pack;
        Parcel parcel = (Parcel) this.payload;
        byte readByte = parcel.readByte();
        if (readByte == 1) {
            pack = 4294967296L;
        } else if (readByte == 2) {
            pack = 8589934592L;
        } else {
            pack = 0L;
        }
        if (TextUnitTypes.packedEquals(pack, 0L)) {
            return TextUnits.UNSPECIFIED;
        }
        return TextUnitFactory.pack(parcel.readFloat(), pack);
    }

    /**
     * Reads from the parcel made by the Base64 constructor.
     */
    public long readParcelableLong() {
        int offset = ColorUtils.offset;
        long readLong = ((Parcel) this.payload).readLong();
        // The low six bits hold an id; ids from 16 upward are shifted by one.
        long id = 0x3fL & readLong;
        // For example, low bits 20 become 21 with the upper bits kept, while low bits 5 leave the
        // value unchanged.
        long value = id >= 16L ? readLong & ~0x3fL | id + 1L : readLong;
        ColorSpaceModel defaultSpace = ColorSpaceTable.defaultSpace;
        return value;
    }

    /**
     * Parses the parameters as one JSON object and sends it on as a single-element array. For
     * example, {"a":1} is delivered as [{"a":1}]. Input that is not a JSON object, including null,
     * which String.valueOf turns into "null", throws JSONException before anything is sent.
     * Nothing is sent when no completion handler is held.
     */
    @Override
    public void dispatchJson(String jSApiParams) throws JSONException {
        JSONObject jSONObject = new JSONObject(String.valueOf(jSApiParams));
        JSONArray jSONArray2 = new JSONArray();
        jSONArray2.put(jSONObject);
        int length = jSONArray2.length();
        for (int i = 0; i < length; i++) {
            JSONObject jSONObject2 = jSONArray2.getJSONObject(i);
            String str = "";
            if (jSONObject2.has(str)) {
                jSONObject2.put(str, jSONObject2.get(str));
            }
            if (jSONObject2.has(str)) {
                jSONObject2.put(str, jSONObject2.get(str));
            }
            jSONObject2.remove(str);
            jSONObject2.remove(str);
        }
        CompletionHandler responder = (CompletionHandler) this.payload;
        if (responder != null) {
            String jSONArray3 = jSONArray2.toString();
            responder.setProgressData(jSONArray3);
        }
    }

    /**
     * Forwards socket text to the poller's listener. Messages are dropped while no listener is
     * set.
     */
    @Override
    public void onMessage(String str) {
        SocketMessageListener listener = ((PollerHolder) this.payload).listener;
        if (listener != null) {
            listener.onMessage(str.toString());
        }
    }

    /**
     * Builds a snapshot from the holder's seven slots in order: four items, two states and a
     * module helper. Each slot is cast to the type its position expects.
     */
    @Override
    public Object createSnapshot() {
        AnalyticsHolder2 analyticsHolder = (AnalyticsHolder2) this.payload;
        return new Snapshot((SnapshotItem) analyticsHolder.first, (SnapshotItem) analyticsHolder.second, (SnapshotItem) analyticsHolder.third, (SnapshotItem) analyticsHolder.fourth, (SnapshotState) analyticsHolder.fifth, (SnapshotState) analyticsHolder.sixth, (ModuleHelper) analyticsHolder.seventh);
    }

    /**
     * Returns the first slot of the progress binding, and fails through checkNotNull if that slot
     * is null.
     */
    @Override
    public Object get() {
        ProgressModel model = (ProgressModel) ((ProgressBinding) this.payload).first;
        Validators.checkNotNull(model);
        return model;
    }

    /**
     * GET request whose headers allow caching with a max age of 3600. The URL is passed again to
     * ApiRequest3 together with both callbacks, which handle the response.
     */
    public void fetchDepositBonusInfo(ResponseCallback callback, Action3 action) {
        int environment = AppUrlHelper.defaultFlag;
        HashMap map = MapBuilder.hashMapOf("Cache-Allowed", "enabled");
        map.put("Cache-Max-Age", 3600);
        ((ApiService) this.payload).get("https://x.exchange.example/exchange-service/api/v1.0/scheme/deposit_bonus/info", map)
                .enqueue(new ApiRequest3("https://x.exchange.example/exchange-service/api/v1.0/scheme/deposit_bonus/info", callback, action));
    }

    /**
     * Shows the error first, then rebuilds the settings list and removes the progress view, so the
     * screen leaves its loading state after a failure.
     */
    @Override
    public void showError(PopupState apiResponse) {
        AccountSettingsActivity settingsActivity = (AccountSettingsActivity) this.payload;
        settingsActivity.showWebServiceError(apiResponse);
        settingsActivity.buildItems();
        settingsActivity.hideProgressView();
    }

    /**
     * Same headers and callback routing as fetchDepositBonusInfo, but sent as POST to the status
     * endpoint.
     */
    public void fetchDepositBonusStatus(ResponseCallback callback, Action3 action) {
        int environment = AppUrlHelper.defaultFlag;
        HashMap map = MapBuilder.hashMapOf("Cache-Allowed", "enabled");
        map.put("Cache-Max-Age", 3600);
        ((ApiService) this.payload).post("https://x.exchange.example/exchange-service/api/v1.0/scheme/deposit_bonus/status", map)
                .enqueue(new ApiRequest3("https://x.exchange.example/exchange-service/api/v1.0/scheme/deposit_bonus/status", callback, action));
    }

    /**
     * Stores the GSTIN before rebuilding, so the rebuilt list reflects it.
     */
    @Override
    public void onGstinLoaded(UserGSTIN userGSTIN) {
        AccountSettingsActivity settingsActivity = (AccountSettingsActivity) this.payload;
        settingsActivity.gstinInfo = userGSTIN;
        settingsActivity.buildItems();
        settingsActivity.hideProgressView();
    }

    /** A GSTIN response that could not be read: the settings list is built without it and the error shown. */
    @Override
    public void onError(ApiError error) {
        AccountSettingsActivity settingsActivity = (AccountSettingsActivity) this.payload;
        settingsActivity.buildItems();
        settingsActivity.hideProgressView();
        settingsActivity.showWebServiceError(error);
    }

    /**
     * Any running timer is cancelled before it is replaced, so two timers never tick the form at
     * once. The new timer runs the delayed-action task immediately and then every 100 ms at a
     * fixed rate until onVisible cancels it.
     */
    @Override
    public void onHidden() {
        BuyNSellForm buyNSellForm = (BuyNSellForm) this.payload;
        Timer timer = buyNSellForm.timer;
        if (timer != null) {
            timer.cancel();
        }
        buyNSellForm.timer = new Timer();
        Timer timer2 = buyNSellForm.timer;
        if (timer2 != null) {
            timer2.scheduleAtFixedRate(new DelayedActionTask(this, 7), 0L, 100L);
        }
    }

    /**
     * Fetches a token from the mobile JWT endpoint. The first callback is the success handler and
     * the second the failure handler, both passed on through ApiRequest3.
     */
    public void fetchZendeskJwt(JwtCallback jwtCallback, JwtCallback jwtCallback2) {
        int environment = AppUrlHelper.defaultFlag;
        ((ApiService) this.payload).fetch("https://x.exchange.example/api/v2/zendesk/jwt/mobile")
                .enqueue(new ApiRequest3("https://x.exchange.example/api/v2/zendesk/jwt/mobile", jwtCallback, jwtCallback2));
    }

    /**
     * Null wallets and a missing listener both end the call without forwarding.
     */
    @Override
    public void onWalletUpdated(Wallet wallet) {
        if (wallet != null) {
            WalletStatusListener listener = ((WalletViewHolder) this.payload).listener;
            if (listener != null) {
                listener.onWalletUpdated(wallet);
            }
        }
    }

    /**
     * All three task outcomes count the latch down. With the count of 1 from type 12, whichever
     * outcome arrives first releases the waiters, and later calls have no further effect.
     */
    @Override
    public void onCanceled() {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.payload).countDown();
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.payload).countDown();
    }

    /**
     * Takes a pooled entry or creates a new one when the pool is empty. The ArrayDeque is not
     * thread-safe, so the pool is used only while holding its own monitor.
     */
    public LockEntry acquireBuffer() {
        LockEntry entry;
        synchronized (this.payload) {
            entry = (LockEntry) ((ArrayDeque) this.payload).poll();
        }
        return entry != null ? entry : new LockEntry();
    }

    /**
     * The pool keeps at most 10 entries. For example, when 10 are already pooled, the released
     * entry is not kept.
     */
    public void releaseBuffer(LockEntry entry) {
        synchronized (this.payload) {
            if (((ArrayDeque) this.payload).size() < 10) {
                ((ArrayDeque) this.payload).offer(entry);
            }
        }
    }

    /**
     * Clears every stored preference while holding the store's lock, so the clear does not
     * interleave with other work that takes the same lock.
     */
    public synchronized void clearPreferences() {
        PrefsStore store = (PrefsStore) this.payload;
        store.lock.lock();
        try {
            store.prefs.edit().clear().apply();
        } finally {
            store.lock.unlock();
        }
    }

    /**
     * The type-5 branch keeps the insets only when the app bar fits system windows and stores null
     * otherwise. It redraws and re-lays out only when the stored value changes. Drawing is
     * switched on only when x is set and the top inset is positive. Both branches return the
     * insets unchanged, so they are not consumed.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsetsCompat) {
        switch (this.type) {
            case 5:
                AppBarLayout appBarLayout = (AppBarLayout) this.payload;
                WindowInsetsCompat insets = null;
                if (appBarLayout.getFitsSystemWindows()) {
                    insets = windowInsetsCompat;
                }
                if (!Objects.equals(appBarLayout.g, insets)) {
                    appBarLayout.g = insets;
                    appBarLayout.setWillNotDraw(!(appBarLayout.x != null && appBarLayout.getTopInset() > 0));
                    appBarLayout.requestLayout();
                }
                return windowInsetsCompat;
            case 6:
            default:
                // Any previous insets callback is removed from the behavior before a new one is
                // made for these insets. The contains check then keeps a single copy in the list.
                BelraBexActivityHost host = (BelraBexActivityHost) this.payload;
                if (host.edgeToEdgeCallback != null) {
                    BottomSheetBehavior bottomSheetBehavior = host.behavior;
                    EdgeToEdgeInsetsCallback edgeToEdgeCallback = host.edgeToEdgeCallback;
                    bottomSheetBehavior.a0.remove(edgeToEdgeCallback);
                }
                host.edgeToEdgeCallback = new EdgeToEdgeInsetsCallback(host.bottomSheet, windowInsetsCompat);
                host.edgeToEdgeCallback.attachWindow(host.getWindow());
                BottomSheetBehavior bottomSheetBehavior2 = host.behavior;
                EdgeToEdgeInsetsCallback edgeToEdgeCallback2 = host.edgeToEdgeCallback;
                ArrayList arrayList2 = bottomSheetBehavior2.a0;
                if (!arrayList2.contains(edgeToEdgeCallback2)) {
                    arrayList2.add(edgeToEdgeCallback2);
                }
                return windowInsetsCompat;
        }
    }

    /**
     * General form used for payloads that have no constructor of their own. The caller must pass
     * the type that the later method calls expect.
     */
    public Multipurpose(Object payload, int type) {
        this.type = type;
        this.payload = payload;
    }

    public Multipurpose(EditText text) {
        this.type = 18;
        this.payload = new EditTextHelper(text);
    }

    /**
     * Decodes with flag 0 and loads the bytes into a fresh Parcel. The read position is reset to 0
     * so that readParcelableFloat and readParcelableLong start at the first byte.
     */
    public Multipurpose(String encoded) {
        this.type = 15;
        Parcel parcel = Parcel.obtain();
        this.payload = parcel;
        byte[] bytes = Base64.decode(encoded, 0);
        parcel.unmarshall(bytes, 0, bytes.length);
        parcel.setDataPosition(0);
    }

    /**
     * Unlike type 29 in the int constructor, the caller's builder is used and changed in place.
     */
    public Multipurpose(ConfigBuilder config) {
        this.type = 29;
        this.payload = config;
        applyImageAnalysisDefaults(config);
    }

    // Pins the target class to the image analysis use case and gives it a unique name when none is set.
    private void applyImageAnalysisDefaults(ConfigBuilder config) {
        ConfigOption targetClassOption = TargetConfig.targetClassOption;
        Class targetClass = (Class) config.retrieveOption(targetClassOption, null);
        // A different target class already present in the config is rejected with an exception,
        // and none of the options below are written.
        if (targetClass != null && !targetClass.equals(ImageAnalysisUseCase.class)) {
            ErrorMessages.report(this, ": ", targetClass, "Invalid target class configuration for ");
            throw null;
        }
        UseCaseKind useCaseKind = UseCaseKind.IMAGE_ANALYSIS;
        config.insertOption(SpanProcessor.captureTypeOption, useCaseKind);
        config.insertOption(targetClassOption, ImageAnalysisUseCase.class);
        ConfigOption targetNameOption = TargetConfig.targetNameOption;
        // A name that is already set is kept. Otherwise the name becomes the canonical class name,
        // a hyphen and a random UUID, so each unnamed config gets a distinct name.
        if (config.retrieveOption(targetNameOption, null) == null) {
            config.insertOption(targetNameOption, ImageAnalysisUseCase.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }
}
