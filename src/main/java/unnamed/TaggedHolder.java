/*
 * One holder object serves as callback, listener or provider for many unrelated interfaces. It
 * keeps a single value and a type number, and each interface method casts value to the class it
 * works on, so calling a method that does not match the stored value fails with
 * ClassCastException. The type number is fixed by the constructor used and changes behaviour only
 * in toString, equals and hashCode. Consent statuses (type 26) live in an EnumMap keyed by
 * ConsentKey and are written out as a code string.
 */
package unnamed;

import android.content.Context;
import android.graphics.Rect;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Parcel;
import android.os.SystemClock;
import android.util.Log;
import android.util.Size;
import android.view.View;
import android.widget.ProgressBar;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.taldaria.wazirx.models.Order;
import com.taldaria.wazirx.models.UserProfile;
import com.taldaria.wazirx.views.exchange.spot.trade.TradeBuySellFormLimit;
import com.taldaria.wazirx.views.kyc.faceCapture.view.SelfieImageUploadActivity;
import com.taldaria.wazirx.views.kyc.journey.view.KycJourneyActivity;
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity;

import java.util.Optional;

import java.io.IOException;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.EnumMap;
import java.util.concurrent.CountDownLatch;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

public class TaggedHolder implements SizeFilter, RemoteTaskCall, PriceStepperListener, ResponseConverter,
        UploadProgressListener, InstanceProvider, TextMessageListener, BitmapAllocationPolicy, PageAction,
        ConnectionFailureCallback, ErrorListener, ResultListener, ProfileFetchListener, OnCompleteListener,
        ListenerNotifier {

    /**
     * Payload whose class depends on how the holder was built; every method casts it to the class
     * it expects.
     */
    public final Object value;

    /**
     * Type tag: 26 for the consent map, 27 for location availability, 14 for the JSON format, 8
     * for the chunk reader and 11 for the rect-size key. Other values come from the generic
     * constructor.
     */
    public final int type;

    public TaggedHolder(Object value, int type) {
        this.type = type;
        this.value = value;
    }

    public TaggedHolder() {
        this.type = 26;
        // Starts as an empty consent map; keys with no entry read as UNSET in toString.
        this.value = new EnumMap(ConsentKey.class);
    }

    public TaggedHolder(EnumMap<ConsentKey, StatusSource> initial) {
        this.type = 26;
        // Copies the given statuses into a fresh map, so later changes to the argument do not
        // reach this holder.
        EnumMap enumMap = new EnumMap(ConsentKey.class);
        this.value = enumMap;
        enumMap.putAll(initial);
    }

    public TaggedHolder(LocationRequester requester, LocationAvailability locationAvailability) {
        this.type = 27;
        this.value = locationAvailability;
    }

    public TaggedHolder(JsonFormat jsonFormat) {
        this.type = 14;
        this.value = jsonFormat;
    }

    public TaggedHolder(ChunkReader chunkReader) {
        this.type = 8;
        new ArrayList();
        this.value = chunkReader;
    }

    public TaggedHolder(int i, Rect rect, Size size) {
        this.type = 11;
        // Rect, size and the int are combined into one key object, which equals and hashCode use
        // for type 11.
        this.value = new RectSizeKey(i, rect, size);
    }

    private void skipMessage(String message) {}

    private void skipError(String message) {}

    public long getDurationNanos() {
        return ((ChunkReader) this.value).getDuration();
    }

    public ByteString readChunk(long chunkSize) throws IOException {
        return ((ChunkReader) this.value).readBytes((int) chunkSize);
    }

    public void seek(int offset) throws IOException {
        ((ChunkReader) this.value).seekTo(offset);
    }

    public void setStatus(ConsentKey key, StatusSource source) {
        ((EnumMap) this.value).put(key, source);
    }

    /**
     * Maps raw codes to sources: -30 to TCF, -20 and 0 to API, -10 to MANIFEST, 30 to
     * INITIALIZATION, and anything else to UNSET. For example, 15 stores UNSET for the key.
     */
    public void setStatusFromCode(ConsentKey key, int statusCode) {
        StatusSource source;
        if (statusCode != -30) {
            if (statusCode != -20) {
                if (statusCode != -10) {
                    if (statusCode != 0) {
                        if (statusCode == 30) {
                            source = StatusSource.INITIALIZATION;
                        } else {
                            source = StatusSource.UNSET;
                        }
                    } else {
                        source = StatusSource.API;
                    }
                } else {
                    source = StatusSource.MANIFEST;
                }
            } else {
                source = StatusSource.API;
            }
        } else {
            source = StatusSource.TCF;
        }
        setStatus(key, source);
    }

    @Override
    public String toString() {
        StatusSource statusSource;
        switch (this.type) {
            case 11:
                return this.value.toString();
            case 26:
                // Version prefix followed by one code per consent key
                StringBuilder sb = new StringBuilder("1");
                // Iterates in enum declaration order, so each key keeps a fixed position, and a
                // key absent from the map contributes UNSET's code. For example, with two keys and
                // only the second set, the result is "1", then UNSET's code, then the second
                // source's code.
                for (ConsentKey consentKey : ConsentKey.values()) {
                    StatusSource statusSource2 = (StatusSource) ((EnumMap) this.value).get(consentKey);
                    if (statusSource2 == null) {
                        statusSource = StatusSource.UNSET;
                    } else {
                        statusSource = statusSource2;
                    }
                    sb.append(statusSource.code());
                }
                return sb.toString();
            default:
                return super.toString();
        }
    }

    @Override
    public void accept(Object obj, Object obj2) {
        TaskCompletionSource source = (TaskCompletionSource) obj2;
        // obj must be a binder proxy whose service is a ServiceStub. The callback binder wraps the
        // held AuthClient and the task completion source, and is written as a strong binder into
        // the request parcel before transaction code 27 is sent.
        BinderStub stub = (ServiceStub) ((BinderProxy) obj).getService();
        TaskCallbackBinder callback = new TaskCallbackBinder((AuthClient) this.value, source);
        Parcel parcel = stub.obtainData();
        parcel.writeStrongBinder(callback);
        stub.transact(parcel, 27);
    }

    @Override
    public void onComplete(Task task) {
        ((CountDownLatch) this.value).countDown();
    }

    @Override
    public void onError(String str) {
    }

    @Override
    public boolean isOverLimit(Size2 size) {
        BoundSpec boundSpec = size.width;
        int i = Integer.MAX_VALUE;
        // A bound that is not an int spec counts as Integer.MAX_VALUE.
        int i2 = boundSpec instanceof BoundSpecInt ? ((BoundSpecInt) boundSpec).value : Integer.MAX_VALUE;
        BoundSpec boundSpec2 = size.height;
        if (boundSpec2 instanceof BoundSpecInt) {
            i = ((BoundSpecInt) boundSpec2).value;
        }
        // True only when both sides exceed 100. For example, width 200 with a non-int height
        // passes, while width 100 fails.
        return i2 > 100 && i > 100;
    }

    @Override
    public void onResult(Object obj) {
        WithdrawalActivity withdrawalActivity = (WithdrawalActivity) this.value;
        // 8 is View.GONE. Currency data is refetched only when a presenter is present.
        withdrawalActivity.getBinding().loadingView.setVisibility(8);
        WithdrawalPresenter withdrawalPresenter = (WithdrawalPresenter) withdrawalActivity.getPresenter();
        if (withdrawalPresenter != null) {
            withdrawalPresenter.fetchCurrencyData();
        }
    }

    @Override
    public void onTextReceived(String str) throws JSONException {
        switch (this.type) {
            case 4:
                CancelableLoader cancelableLoader = (CancelableLoader) this.value;
                SocketMessageListener socketMessageListener = cancelableLoader.messageListener;
                if (socketMessageListener != null) {
                    socketMessageListener.onMessage(str.toString());
                    return;
                }
                return;
            default:
                CancelableLoader cancelableLoader2 = (CancelableLoader) this.value;
                SocketMessageListener socketMessageListener2 = cancelableLoader2.messageListener;
                if (socketMessageListener2 != null) {
                    socketMessageListener2.onMessage(str.toString());
                    return;
                }
                return;
        }
    }

    @Override
    public void notifyLocationAvailability(Object obj) {
        ((LocationCallbackBase) obj).onLocationAvailability((LocationAvailability) this.value);
    }

    @Override
    public boolean isBitmapAllocationAllowed() {
        FileDescriptorCounter counter = FileDescriptorCounter.INSTANCE;
        LoggerProvider logger = (LoggerProvider) this.value;
        boolean allowed;
        // Locking the shared counter keeps the call count, timestamp and cached answer consistent
        // across threads.
        synchronized (counter) {
            // Re-count open file descriptors every 30 calls or after 30 seconds
            if (FileDescriptorCounter.decodeCount++ >= 30
                    || SystemClock.uptimeMillis() > FileDescriptorCounter.lastCheckTime + 30000L) {
                boolean hasCapacity = false;
                FileDescriptorCounter.decodeCount = 0;
                FileDescriptorCounter.lastCheckTime = SystemClock.uptimeMillis();
                String[] descriptors = FileDescriptorCounter.descriptorDir.list();
                // A null listing counts as zero open descriptors, which means there is capacity.
                int length = (descriptors == null ? new String[0] : descriptors).length;
                // Fewer than 800 entries keeps hardware bitmaps allowed; 800 or more disallows
                // them until the next re-count.
                if (length < 800) {
                    hasCapacity = true;
                }
                FileDescriptorCounter.hasCapacity = hasCapacity;
                // The warning is logged only when capacity is gone and the logger accepts level 5.
                if (!hasCapacity && logger != null && logger.getLevel() <= 5) {
                    logger.log("FileDescriptorCounter", 5,
                            "Unable to allocate more hardware bitmaps. Number of used file descriptors: " + length,
                            null);
                }
            }
            allowed = FileDescriptorCounter.hasCapacity;
        }
        return allowed;
    }

    @Override
    public void onConnectionFailed(qe2 connectionResult) {
        ((ConnectionFailedListener) this.value).onConnectionFailed(connectionResult);
    }

    public SessionResult acquireSession() {
        QrInput qrInput = (QrInput) this.value;
        SessionPool sessionPool = (SessionPool) qrInput.pool;
        SessionEntry entry = null;
        synchronized (sessionPool) {
            // The input is marked busy inside the pool lock before acquiring, and stays marked
            // even when no entry is found.
            qrInput.markBusy(true);
            SessionEntry acquire = sessionPool.acquire(((SessionKeyHolder) qrInput.config).key);
            if (acquire != null) {
                entry = acquire;
            }
        }
        // null means the pool had no entry for the configured key; otherwise the entry is wrapped
        // with kind 2.
        if (entry == null) {
            return null;
        }
        return new SessionResult(entry, 2);
    }

    @Override
    public Object apply(Object obj) {
        // A null conversion result becomes an empty Optional rather than null.
        return Optional.ofNullable(((ResponseConverter) this.value).apply((ResponseBody) obj));
    }

    public Integer[] getSupportedOutputFormats() {
        int[] iArr;
        int[] iArr2;
        // A null map gives null. A NullPointerException or IllegalArgumentException from the map
        // is logged and also gives null.
        try {
            StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.value;
            if (streamConfigurationMap != null) {
                iArr = streamConfigurationMap.getOutputFormats();
            } else {
                iArr = null;
            }
            iArr2 = iArr;
        } catch (NullPointerException | IllegalArgumentException e) {
            ErrorLogger.log("StreamConfigurationMapCompatBaseImpl", "Failed to get output formats from StreamConfigurationMap", e);
            iArr2 = null;
        }
        if (iArr2 == null) {
            return null;
        }
        // Boxes each format in order, e.g. {1, 2} becomes Integer[]{1, 2}.
        Integer[] numArr = new Integer[iArr2.length];
        int length = iArr2.length;
        for (int i = 0; i < length; i++) {
            numArr[i] = Integer.valueOf(iArr2[i]);
        }
        return numArr;
    }

    public long getMinFrameDuration(int i, Size size) {
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.value;
        // Without a map, the minimum frame duration is 0 and getOutputSizes returns null.
        if (streamConfigurationMap != null) {
            return streamConfigurationMap.getOutputMinFrameDuration(i, size);
        }
        return 0L;
    }

    public Size[] getOutputSizes(int i) {
        StreamConfigurationMap streamConfigurationMap = (StreamConfigurationMap) this.value;
        if (streamConfigurationMap != null) {
            return streamConfigurationMap.getOutputSizes(i);
        }
        return null;
    }

    @Override
    public boolean onNextPage(View view) {
        ViewPager2 pager = (ViewPager2) view;
        InAppManager manager = (InAppManager) this.value;
        // The next index is taken from the view passed in, but the move is applied to the
        // manager's pager, and only when its r flag is set. True is returned either way.
        int item = pager.getCurrentItem() + 1;
        ViewPager2 viewPager = (ViewPager2) manager.viewPager;
        if (viewPager.r) {
            viewPager.c(item, true);
        }
        return true;
    }

    @Override
    public void refreshPreview() {
        SelfieImageView selfieImageView = (SelfieImageView) ((SelfieImagePresenter) this.value).getView();
        if (selfieImageView != null) {
            ((SelfieImageUploadActivity) selfieImageView).hideLoading();
        }
    }

    @Override
    public void updateUploadProgress(int step, int progress) {
        SelfieImageView selfieImageView = (SelfieImageView) ((SelfieImagePresenter) this.value).getView();
        if (selfieImageView != null) {
            SelfieImageUploadActivity activity = (SelfieImageUploadActivity) selfieImageView;
            // Only progress strictly between 0 and 85 reaches the bar, e.g. 50 is shown but 0 and
            // 85 are ignored.
            if (progress > 0 && progress < 85) {
                ((ProgressBar) activity.getBinding().progressLayout.progressBar).setProgress(progress);
            }
        }
    }

    @Override
    public void refreshPrice() {
        TradeBuySellFormLimit tradeBuySellFormLimit = (TradeBuySellFormLimit) this.value;
        // Passes the form's current price back through setPrice, so setPrice runs again with the
        // same value.
        tradeBuySellFormLimit.setPrice(tradeBuySellFormLimit.getPrice());
    }

    @Override
    public void syncPrice() {
        TradeBuySellFormLimit tradeBuySellFormLimit = (TradeBuySellFormLimit) this.value;
        Order order = tradeBuySellFormLimit.getOrder();
        if (order != null) {
            // Copies the form price into the order when one exists; order values are refreshed in
            // either case.
            order.setPrice(tradeBuySellFormLimit.getPrice());
        }
        tradeBuySellFormLimit.refreshOrderValues();
    }

    @Override
    public void disableListener() {
        FormListener listener = ((TradeBuySellFormLimit) this.value).getListener();
        // Does nothing without a listener. Otherwise refresh is switched off, and enableListener
        // switches it back on.
        if (listener != null) {
            ((TradeBuySellFormListener) listener).updateRefreshEnabled(false);
        }
    }

    @Override
    public void enableListener() {
        FormListener listener = ((TradeBuySellFormLimit) this.value).getListener();
        if (listener != null) {
            ((TradeBuySellFormListener) listener).updateRefreshEnabled(true);
        }
    }

    @Override
    public void resetPrice() {
        TradeBuySellFormLimit tradeBuySellFormLimit = (TradeBuySellFormLimit) this.value;
        Order order = tradeBuySellFormLimit.getOrder();
        if (order != null) {
            order.setPrice(tradeBuySellFormLimit.getPrice());
        }
        tradeBuySellFormLimit.refreshOrderValues();
    }

    @Override
    public void onPriceUp() {
        TradeBuySellFormLimit tradeBuySellFormLimit = (TradeBuySellFormLimit) this.value;
        Order order = tradeBuySellFormLimit.getOrder();
        if (order != null) {
            // Raises the order price by one quote step, e.g. price 10.5 with step 0.5 becomes
            // 11.0.
            BigDecimal add = tradeBuySellFormLimit.getPrice().add(TradeBuySellFormLimit.getQuoteStepperForLimit(tradeBuySellFormLimit));
            order.setPrice(add);
        }
        tradeBuySellFormLimit.refreshOrderValues();
    }

    @Override
    public void onPriceDown() {
        TradeBuySellFormLimit tradeBuySellFormLimit = (TradeBuySellFormLimit) this.value;
        Order order = tradeBuySellFormLimit.getOrder();
        if (order != null) {
            // Lowers the price by one step but never below zero, e.g. price 0.3 with step 0.5
            // becomes 0.
            BigDecimal max = tradeBuySellFormLimit.getPrice().subtract(TradeBuySellFormLimit.getQuoteStepperForLimit(tradeBuySellFormLimit)).max(BigDecimal.ZERO);
            order.setPrice(max);
        }
        tradeBuySellFormLimit.refreshOrderValues();
    }

    @Override
    public void onStepperReleased() {}

    @Override
    public void profileFetchFailed(PopupState error) {
        KycJourneyActivity activity = (KycJourneyActivity) this.value;
        // Failure and success both reload the journey, so the screen refreshes either way.
        activity.reloadJourney();
    }

    @Override
    public void profileFetched(UserProfile userProfile) {
        KycJourneyActivity activity = (KycJourneyActivity) this.value;
        activity.reloadJourney();
    }

    @Override
    public Object get() {
        CameraManagerProvider cameraManagerProvider = (CameraManagerProvider) this.value;
        Context context = (Context) cameraManagerProvider.get();
        int intValue = Integer.valueOf(TransportFactoryImpl.priority);
        // The context comes from the held provider. Each call builds a new factory with the fixed
        // event name and the class-wide priority.
        return new TransportFactoryImpl(context, "com.google.android.datatransport.events", intValue);
    }

    @Override
    public IndexedItem get(int i) {
        // Ignores the index and returns the held item for every position.
        return (IndexedItem) this.value;
    }

    @Override
    public boolean equals(Object obj) {
        switch (this.type) {
            case 11:
                // Type 11 holders are equal when both are type 11 and their keys are equal.
                // hashCode uses the same key, so the two stay consistent; other types fall back to
                // identity.
                return obj instanceof TaggedHolder && ((TaggedHolder) obj).type == 11
                        && this.value.equals(((TaggedHolder) obj).value);
            default:
                return super.equals(obj);
        }
    }

    @Override
    public int hashCode() {
        switch (this.type) {
            case 11:
                return this.value.hashCode();
            default:
                return super.hashCode();
        }
    }
}
