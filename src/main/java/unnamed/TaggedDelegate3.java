/*
 * Implements many unrelated callback interfaces in one class, and each instance's behaviour is set
 * by the target object and the type tag that its constructor stores. Every callback casts target
 * to the type it expects, so a method works only on an instance built with a matching target. For
 * example, onHidden and onVisible treat type 9 as a BuyNSellForm and any other type as a
 * FuturesTradeBuySellField, and forwardJson reads type 8 as a CancelableLoader. The Context and
 * Uri constructor stores the ContentProviderClient that queryProvider and close use. Other
 * callbacks forward to presenters, forms, dialogs, a PDF view or a coded output, or load animation
 * compositions through a ModeDispatcher.
 */
package unnamed;

import android.content.ContentProviderClient;
import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.RemoteException;
import android.util.Log;
import android.view.View;
import android.widget.ProgressBar;

import androidx.work.impl.WorkDatabase;

import com.github.barteksc.pdfviewer.PDFView;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.Exchange;
import com.taldaria.wazirx.models.ResetPasswordRequest;
import com.taldaria.wazirx.models.futures.FuturesExchange;
import com.taldaria.wazirx.models.futures.FuturesOrder;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellField;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormMarket;
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm;
import com.taldaria.wazirx.views.kyc.level1.countryKycType.CountryKycTypeActivity;
import com.taldaria.wazirx.views.login.accountAlreadyExists.AccountAlreadyExistsActivity;
import com.taldaria.wazirx.views.settings.GSTINSettingsActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Date;
import java.util.Set;
import java.util.Timer;
import java.util.zip.ZipInputStream;

import org.json.JSONException;
import org.json.JSONObject;

public class TaggedDelegate3 implements ProviderQuery, RepeatPressListener, LoaderFactory, AssetStreamProvider, OrderFormListener, PlaybackListener, ConfigSource, StreamConfig, ResultCallback, DateTimeListener, FuturesExchangeListener, UploadProgressListener, Callback3, Callbacks3, DialogActionListener {

    /**
     * The object that every callback casts to its expected type; every constructor sets it except
     * tag 21 of the int constructor, where it stays null.
     */
    public Object target;
    /**
     * Read by onHidden, onVisible and forwardJson to choose a branch; no other method branches on
     * it.
     */
    public final int type;

    /**
     * General constructor: the caller supplies both the target and the tag.
     */
    public TaggedDelegate3(Object fontsProviderTask, int delegateType) {
        type = delegateType;
        target = fontsProviderTask;
    }

    /**
     * Used as the second locator by the int constructor's default branch when the reflective
     * lookup fails.
     */
    public static final BuiltInLocator defaultFactory;
    static {
        defaultFactory = new BuiltInLocator(1);
    }

    /**
     * Used as the second info source by tag 2 of the int constructor when the reflective lookup
     * fails.
     */
    public static final BuiltInInfoSource fallbackFactory;
    static {
        fallbackFactory = new BuiltInInfoSource(1);
    }

    /**
     * Checks the output before storing it, then makes this its writer, which is the writer
     * writeMessage passes to schema.serialize.
     */
    public TaggedDelegate3(CodedOutput codedOutput) {
        type = 13;
        Checks.checkNotNull(codedOutput, "output");
        target = codedOutput;
        codedOutput.writer = this;
    }

    /**
     * Acquires an unstable client for uri; the result may be null, which both queryProvider and
     * close handle, and close releases it.
     */
    public TaggedDelegate3(Context context, Uri uri) {
        type = 22;
        target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * The fetcher isn't stored; loadAnimation uses only the dispatcher.
     */
    public TaggedDelegate3(ModeDispatcher modeDispatcher, StreamFetcher fetcher) {
        type = 0;
        target = modeDispatcher;
    }

    public TaggedDelegate3(WorkDatabase workDatabase) {
        type = 29;
        target = workDatabase;
    }

    /**
     * Only the deferred target is stored; owner is not kept.
     */
    public TaggedDelegate3(ListenerOwner owner, Object deferredTarget) {
        type = 10;
        target = deferredTarget;
    }

    public TaggedDelegate3(int i) {
        type = i;
        // Uses the descriptor-based info factory when it is on the classpath, else the built-in fallback.
        switch (i) {
            // Tag 2 builds a CompositeInfoSource whose sources list BuiltInInfoSource.DEFAULT
            // first, followed by the reflected source or the fallback.
            case 2:
                MessageInfoSource infoSource;
                // Any exception from finding the class or calling getInstance, including a missing
                // class, leads to fallbackFactory.
                try {
                    infoSource = (MessageInfoSource) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
                } catch (Exception e) {
                    infoSource = fallbackFactory;
                }
                MessageInfoSource[] infoSources = {BuiltInInfoSource.DEFAULT, infoSource};
                CompositeInfoSource compositeSource = new CompositeInfoSource();
                compositeSource.sources = infoSources;
                Charset charset = MessageCharsets.CHARSET;
                target = compositeSource;
                break;
            // Tag 11 wraps a new, unshared lock object.
            case 11:
                Object lock = new Object();
                target = new LockHolder(lock);
                break;
            case 21:
                break;
            // Any other tag, 0 included, builds a CompositeLocator listing BuiltInLocator.DEFAULT
            // first and then the reflected locator or defaultFactory.
            default:
                ProtoMessageInfoFactory serviceLocator3;
                try {
                    serviceLocator3 = (ProtoMessageInfoFactory) Class.forName("com.google.protobuf.DescriptorMessageInfoFactory").getDeclaredMethod("getInstance").invoke(null);
                } catch (Exception e) {
                    serviceLocator3 = defaultFactory;
                }
                ProtoMessageInfoFactory[] serviceLocators = {BuiltInLocator.DEFAULT, serviceLocator3};
                CompositeLocator compositeLocator = new CompositeLocator();
                compositeLocator.locators = serviceLocators;
                Charset charset2 = InternalCharsets.CHARSET;
                target = compositeLocator;
                break;
        }
    }

    /**
     * Tests val against the FilterRule in target. It wraps val and both rule values as DateValue
     * using the rule's type and operator, then chooses a check by operator; an unknown operator
     * returns false.
     */
    public boolean matchesDateRule(Object val) {
        String type = ((FilterRule) this.target).valueType;
        Object value1 = ((FilterRule) this.target).value;
        Object value2 = ((FilterRule) this.target).secondValue;
        String operator = ((FilterRule) this.target).operator;
        DateComparator dateHelper = new DateComparator(null);
        DateValue dateValue = new DateValue(val, type, operator, null);
        DateValue value1DateHelper = new DateValue(value1, type, operator, null);
        DateValue value2DateHelper = new DateValue(value2, type, operator, null);
        switch (operator) {
            case "on":
                return dateHelper.isSameDay(dateValue, value1DateHelper);
            case "today":
                return dateHelper.isSameDay(dateValue, value1DateHelper);
            case "exists":
                return dateValue.resolve() != null;
            case "between":
                // For relative_past the bounds are passed in reverse order, with value1 marked
                // endOfRange as the upper bound; for relative_future value2 is the one marked
                // endOfRange.
                if (type.equals("relative_past")) {
                    value1DateHelper.endOfRange = true;
                    return DateComparator.isBetween(dateValue, value2DateHelper, value1DateHelper);
                }
                if (type.equals("relative_future")) {
                    value2DateHelper.endOfRange = true;
                }
                return DateComparator.isBetween(dateValue, value1DateHelper, value2DateHelper);
            case "before":
                // before marks value1 endOfRange and needs a strictly smaller value; after uses
                // value1 unmarked and needs a strictly larger one.
                value1DateHelper.endOfRange = true;
                return dateValue.compareTo(value1DateHelper) < 0;
            case "after":
                return dateValue.compareTo(value1DateHelper) > 0;
            // inTheNext checks val between now, formatted as an absolute value, and value1 marked
            // endOfRange; inTheLast checks from value1 up to now.
            case "inTheNext":
                value1DateHelper.endOfRange = true;
                String nowTimestamp2 = dateHelper.format(new Date());
                return DateComparator.isBetween(dateValue, new DateValue(nowTimestamp2, "absolute", "inTheNext", null), value1DateHelper);
            case "inTheLast":
                String nowTimestamp = dateHelper.format(new Date());
                return DateComparator.isBetween(dateValue, value1DateHelper, new DateValue(nowTimestamp, "absolute", "inTheLast", null));
            default:
                return false;
        }
    }

    /**
     * exists is true for any non-null val whose toString is non-null. is needs val's string to
     * equal the rule value's asText exactly; a null on either side gives -1 and never matches.
     */
    public boolean matchesValue(Object val) {
        Object item = ((FilterRule) this.target).value;
        String operator = ((FilterRule) this.target).operator;
        SortableValue value = new ObjectWrapper(item);
        switch (operator) {
            case "exists":
                return (val != null ? val.toString() : null) != null;
            case "is":
                String valStr = (val != null) ? val.toString() : null;
                String itemStr = value.asText();
                return (valStr == null || itemStr == null ? -1 : valStr.compareTo(itemStr)) == 0;
            default:
                return false;
        }
    }

    /**
     * Each ConfigSource method below delegates to CommonUtils2 with this as the source, except
     * getConfig.
     */
    @Override
    public boolean containsKey(ConfigKey o) {
        return CommonUtils2.hasConfigValue(this, o);
    }

    @Override
    public Object resolveValue(ConfigKey o) {
        return CommonUtils2.getConfigValue(this, o);
    }

    @Override
    public Object getOrDefault(ConfigKey key, Object def) {
        return CommonUtils2.getConfigOrDefault(this, key, def);
    }

    @Override
    public OverridePolicy buildResult(ConfigKey key) {
        return CommonUtils2.getConfigFlow(this, key);
    }

    @Override
    public Set collectKeys(ConfigKey please) {
        return CommonUtils2.getConfigSet(this, please);
    }

    @Override
    public Set collectAll() {
        return CommonUtils2.getConfigKeys(this);
    }

    @Override
    public Object mergeWith(ConfigKey please, OverridePolicy policy) {
        return CommonUtils2.getConfigWith(this, please, policy);
    }

    /**
     * Returns the shared OptionStore.DEFAULT whatever the target is, so every instance sees the
     * same options.
     */
    @Override
    public KeyValueStore getConfig() {
        return OptionStore.DEFAULT;
    }

    @Override
    public void applyChange(MultiplexCallback setter) {
        CommonUtils2.setConfigValue(this, setter);
    }

    /**
     * Returns without reporting when CHECK_OPTION has no value in the store; otherwise it calls
     * Logger4.report.
     */
    public void checkConfig() {
        int state = ConfigDefaults.STATE;
        if (((OptionStore) getConfig()).getOrDefault(ConfigSource.CHECK_OPTION, null) == null) {
            return;
        }
        Logger4.report();
    }

    /**
     * Finishes the CountryKycTypeActivity target; data is not read.
     */
    @Override
    public void onResult(Object data) {
        ((CountryKycTypeActivity)target).finish();
    }

    /**
     * Completes the AudioOutputListener target with the result. A Throwable thrown by complete
     * goes to fail and is not rethrown.
     */
    @Override
    public void onSuccess(Object lottiePdResult) {
        AudioOutputListener resultListener = (AudioOutputListener)this.target;
        try {
            resultListener.complete(lottiePdResult);
        } catch (Throwable throwable) {
            resultListener.fail(throwable);
        }
    }

    @Override
    public void onFailure(Throwable throwable) {
        ((AudioOutputListener)target).fail(throwable);
    }

    @Override
    public void onError(String e) {
        int delegateType = this.type;
    }

    /**
     * Forwards the selection only when the adapter has a listener set.
     */
    @Override
    public void onExchangeUpdated(FuturesExchange exchange) {
        ExchangeListAdapter adapter = (ExchangeListAdapter)this.target;
        ExchangeListListener listener = adapter.listener;
        if (listener != null) {
            listener.onExchangeSelected(exchange);
        }
    }

    @Override
    public void showExchange(View anchorView, Exchange exchange, boolean isSelected) {
        ((ExchangeListAdapter)this.target).showFavoriteTooltip(anchorView, exchange, isSelected);
    }

    /**
     * Asks the presenter to refresh with a null argument.
     */
    @Override
    public void refresh() {
        ((ScreenPresenter)target).refresh(null);
    }

    /**
     * A non-empty uri takes precedence over page. It opens through an ACTION_VIEW intent when some
     * activity resolves it, and otherwise logs a warning. Only when there is no uri is a non-null
     * page passed to view.k.
     */
    public void openLink(TaggedDelegate4 tappedLinkResult) {
        PDFView view = (PDFView) this.target;
        PdfLink link = (PdfLink) tappedLinkResult.target;
        String uri = link.uri;
        Integer page = link.page;

        if (uri != null && !uri.isEmpty()) {
            Uri parsedUri = Uri.parse(uri);
            Intent intent = new Intent("android.intent.action.VIEW", parsedUri);
            Context ctx = view.getContext();
            if (intent.resolveActivity(ctx.getPackageManager()) != null) {
                ctx.startActivity(intent);
            } else {
                Log.w("l88", "No activity found for URI: " + uri);
            }
        } else if (page != null) {
            view.k(page);
        }
    }

    /**
     * Does nothing when the presenter has no view; otherwise the view is cast to
     * AccountAlreadyExistsActivity.
     */
    @Override
    public void onPasswordReset(ResetPasswordRequest request) {
        ScreenPresenter resolver = (ScreenPresenter)this.target;
        ScreenView navigator = (ScreenView) resolver.getView();
        if (navigator != null) {
            AccountAlreadyExistsActivity activity = (AccountAlreadyExistsActivity)navigator;
            activity.openUpdatePasswordScreen(request);
        }
    }

    /**
     * Clears take-profit and stop-loss on the order, when one exists, and on the trade values. It
     * then revalidates before refreshing the display, so the view shows the cleared values.
     */
    @Override
    public void onReset() {
        FuturesTradeBuySellFormMarket buySellForm = (FuturesTradeBuySellFormMarket)this.target;
        FuturesOrder futuresOrder = buySellForm.getOrder();
        if (futuresOrder != null) {
            futuresOrder.setTakeProfit(null);
        }
        FuturesOrder futuresOrder2 = buySellForm.getOrder();
        if (futuresOrder2 != null) {
            futuresOrder2.setStopLoss(null);
        }
        buySellForm.getTradeValues().setTakeProfit(null);
        buySellForm.getTradeValues().setStopLoss(null);
        buySellForm.validateOrder(true, true);
        buySellForm.getBinding().takeProfitStopLossView.updateValueDisplay(buySellForm.getTradeValues());
    }

    @Override
    public void submitRequest(PopupState message) {
        ((ScreenPresenter)target).submit(message);
    }

    /**
     * Opens the confirm sheet with true; onSelect opens the same sheet with false.
     */
    @Override
    public void onConfirm() {
        FuturesTradeBuySellFormMarket form = (FuturesTradeBuySellFormMarket)this.target;
        FuturesTradeBuySellFormMarket.showConfirmSheet(form, true);
    }

    /**
     * Done and close do the same thing: they dismiss the controller's dialog when one is set.
     */
    @Override
    public void doneClicked() {
        AppDialog dialog = ((DialogController)this.target).dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void closeClicked() {
        AppDialog dialog = ((DialogController)this.target).dialog;
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onSelect() {
        FuturesTradeBuySellFormMarket form = (FuturesTradeBuySellFormMarket)this.target;
        FuturesTradeBuySellFormMarket.showConfirmSheet(form, false);
    }

    /**
     * Passes the cancel on through the quote listener to the form's listener. This assumes a
     * FuturesFormOwner of a FuturesTradeBuySellForm whose listener is a
     * FuturesTradeListenerImpl. A null at either step stops it.
     */
    @Override
    public void onCancel() {
        FuturesTradeFormListener quoteListener = ((FuturesTradeBuySellFormMarket)this.target).getListener();
        if (quoteListener != null) {
            FuturesTradeBuySellFormListener formListener = ((FuturesFormOwner)quoteListener).target.getListener();
            if (formListener != null) {
                ((FuturesTradeListenerImpl)formListener).onCancel();
            }
        }
    }

    public void writeField(int fieldNumber, ByteChunk value) throws IOException {
        ((CodedOutput)this.target).writeBytes(fieldNumber, value);
    }

    /**
     * value has to be a ProtoMessage2; its body is written through codedOutput.writer, which the
     * CodedOutput constructor set to this instance.
     */
    public void writeMessage(int fieldNumber, Object value, ProtoSchema schema) throws IOException {
        CodedOutput codedOutput = (CodedOutput)this.target;
        ProtoMessage2 message = (ProtoMessage2)value;
        // Group encoding: start tag, message body, end tag.
        codedOutput.writeTag(fieldNumber, 3);
        schema.serialize(message, codedOutput.writer);
        codedOutput.writeTag(fieldNumber, 4);
    }

    /**
     * Returns null when no client was acquired or when the remote call throws RemoteException. The
     * selection is fixed to one placeholder that selectionArgs fills, and no sort order is passed.
     */
    @Override
    public Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient)target;
        if (client == null) {
            return null;
        } else {
            try {
                String sortOrder = null;
                String str_selection = "query = ?";
                return client.query(uri, projection, str_selection, selectionArgs, sortOrder, null);
            } catch (RemoteException remoteException) {
                Log.w("FontsProvider", "Unable to query the content provider", remoteException);
                return null;
            }
        }
    }

    /**
     * Parses json and, when it has a trades key, passes that value's string to the bridge handler
     * target with false as the second argument. Malformed JSON, a null json (which becomes the
     * text "null") or a missing key sends nothing.
     */
    @Override
    public void onTradesJson(String json) {
        Object trades = null;
        try {
            JSONObject obj = new JSONObject(String.valueOf(json));
            if (obj.has("trades")) {
                trades = obj.get("trades");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (trades != null) {
            BridgeHandler handler = (BridgeHandler) target;
            if (handler != null) {
                ((wendu.dsbridge.e) handler).a(trades.toString(), false);
            }
        }
    }

    @Override
    public void onDetached() {

    }

    /** A press-and-hold on the stepper starts the repeating step (the same work as onHidden). */
    @Override
    public void startRepeating() {
        onHidden();
    }

    /** Releasing the stepper stops the repeating step (the same work as onVisible). */
    @Override
    public void stopRepeating() {
        onVisible();
    }

    /**
     * Restarts the repeat timer. Any running timer is cancelled first so only one runs per form,
     * then the new task runs at once and every 100 ms. Type 9 uses fixed-rate scheduling on a
     * BuyNSellForm; other types use fixed-delay scheduling on a FuturesTradeBuySellField.
     */
    @Override
    public void onHidden() {
        switch (type) {
            case 9: {
                BuyNSellForm form = (BuyNSellForm) target;
                Timer timer = form.timer;
                if (timer != null) timer.cancel();
                form.timer = new Timer();
                form.timer.scheduleAtFixedRate(new DelayedActionTask(this, 5), 0, 100);
                break;
            }
            default: {
                FuturesTradeBuySellField form = (FuturesTradeBuySellField) target;
                Timer timer = form.timer;
                if (timer != null) {
                    timer.cancel();
                }
                form.timer = new Timer();
                form.timer.schedule(new FieldRepeatTask(form, 1), 0, 100);
            }
        }
    }

    /**
     * Cancels the repeat timer. For type 9 the field is set to null only when a timer existed; for
     * other types it is always set to null.
     */
    @Override
    public void onVisible() {
        switch (type) {
            case 9: {
                BuyNSellForm form = (BuyNSellForm) target;
                Timer timer = form.timer;
                if (timer != null) {
                    timer.cancel();
                    form.timer = null;
                }
                break;
            }
            default: {
                FuturesTradeBuySellField form = (FuturesTradeBuySellField) target;
                Timer timer = form.timer;
                if (timer != null) {
                    timer.cancel();
                }
                form.timer = null;
            }
        }
    }

    /**
     * Sets the progress_bar inside the activity's form container to progress; percentage is not
     * read.
     */
    @Override
    public void onProgress(int percentage, int progress) {
        GSTINSettingsActivity activity = (GSTINSettingsActivity) ((ViewAdapterHolder)this.target).target;
        int flags = GSTINSettingsActivity.DEFAULT_FLAGS;
        ((ProgressBar) activity.getBinding().clFormContainer.getRoot().findViewById(R.id.progress_bar)).setProgress(progress);
    }

    /**
     * Type 8 takes the listener from a CancelableLoader target, and every other type from a
     * SymbolStreamSubscription; when the listener is null the message is dropped.
     */
    @Override
    public void forwardJson(String message) throws JSONException {
        switch (type) {
            case 8: {
                StreamConfig listener = ((CancelableLoader)target).listener;
                if (listener != null) {
                    listener.onTradesJson(message.toString());
                }
                break;
            }
            default:
                StreamConfig listener = ((SymbolStreamSubscription)target).listener;
                if (listener != null) {
                    listener.onTradesJson(message.toString());
                }
        }
    }

    private final void handleWarning(String message) {
        // DO NOTHING
    }

    private final void handleMessage(String message) {
        // DO NOTHING
    }

    /**
     * Releases the client acquired by the Context constructor; does nothing when acquisition
     * returned null.
     */
    @Override
    public void close() {
        ContentProviderClient tmp = (ContentProviderClient)target;
        if (tmp != null) {
            tmp.release();
        }
    }

    /**
     * Chooses zip or JSON parsing, where a null extension counts as JSON. Without cacheTimestamp
     * the stream is parsed directly with no cache key. With one, the dispatcher first saves the
     * stream to a cache file, and the composition is parsed from that file under cacheKey.
     */
    public CompositionResult loadAnimation(String cacheKey, InputStream inputStream, String extension, String cacheTimestamp) throws IOException {
        ModeDispatcher resolver = (ModeDispatcher) this.target;
        if (extension == null) {
            extension = "application/json";
        }

        CacheFileType fileExtension;
        CompositionResult animation;
        // The query string is cut off before the suffix test. Example: "anim.lottie?v=2" becomes
        // "anim.lottie" and is read as zip even when the content type is JSON.
        if (extension.contains("application/zip") || extension.contains("application/x-zip") || extension.contains("application/x-zip-compressed") || cacheKey.split("\\?")[0].endsWith(".lottie")) {
            lc7.a();
            fileExtension = CacheFileType.ZIP;
            if (cacheTimestamp == null) {
                animation = CompositionFactory.fromZipStream(new ZipInputStream(inputStream), null);
            } else {
                File tempZipFile = resolver.saveStreamToCache(cacheKey, inputStream, fileExtension);
                animation = CompositionFactory.fromZipStream(new ZipInputStream(new FileInputStream(tempZipFile)), cacheKey);
            }
        } else {
            lc7.a();
            fileExtension = CacheFileType.JSON;
            if (cacheTimestamp == null) {
                animation = CompositionFactory.fromJsonStream(inputStream, null);
            } else {
                File tempJsonFile = resolver.saveStreamToCache(cacheKey, inputStream, fileExtension);
                animation = CompositionFactory.fromJsonStream(new FileInputStream(tempJsonFile.getAbsolutePath()), cacheKey);
            }
        }

        // Promote the temporary cache file once the composition parsed successfully.
        if (cacheTimestamp != null && animation.value != null) {
            // The final name is rebuilt with the temp flag set, and removing ".temp" from its path
            // gives the destination. A failed rename passes a message to lc7.b, but the parsed
            // animation is returned in both cases.
            String finalCacheFilename = ModeDispatcher.cacheFileName(cacheKey, fileExtension, true);
            File tempFileWithSuffix = new File(resolver.getCacheDirectory(), finalCacheFilename);
            String nonTempAbsolutePath = tempFileWithSuffix.getAbsolutePath().replace(".temp", "");
            File nonTempFile = new File(nonTempAbsolutePath);
            boolean ok = tempFileWithSuffix.renameTo(nonTempFile);
            String status;
            if (ok) {
                status = nonTempFile.toString();
                lc7.a();
            } else {
                lc7.a();
                status = "Unable to rename cache file " + tempFileWithSuffix.getAbsolutePath() + " to " + nonTempFile.getAbsolutePath() + ".";
                lc7.b(status);
            }
        }

        return animation;
    }

    /**
     * Wraps the AssetManager target with this as the stream provider; progressBinding is not read.
     */
    @Override
    public hy7 createFontLoader(ProgressBinding progressBinding) {
        return new AssetUriSource(0, (AssetManager)target, this);
    }

    /**
     * Uses the manager passed in, not target, with 1 as the third argument.
     */
    @Override
    public Loader openAssetFont(AssetManager manager, String variableIdHint) {
        return new AssetStreamLoader(manager, variableIdHint, 1);
    }

}
