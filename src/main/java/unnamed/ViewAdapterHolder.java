/*
 * One class that implements many listener and provider interfaces, where each instance serves one
 * role. The field kind selects the role, and target holds the object that role works on. Roles
 * include futures price steppers and their repeat timers, order-book row presses, menu panel
 * callbacks, image-capture option building, video frame and surface callbacks, parcel writing,
 * thumbnail queries and a list of pending requests. Only the constructors and a few methods branch
 * on kind; most methods cast target directly, so calling a method for the wrong role throws
 * ClassCastException.
 */
package unnamed;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Parcel;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.util.Rational;
import android.util.Size;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import androidx.camera.core.internal.compat.quirk.LargeJpegImageQuirk;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.OrderTransactionType;
import com.taldaria.wazirx.models.futures.FuturesOrder;
import com.taldaria.wazirx.models.futures.FuturesOrderBook;
import com.taldaria.wazirx.views.exchange.futures.TpSl.FuturesTpSlField;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellForm;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeBuySellFormLimit;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeOrderBook;
import com.taldaria.wazirx.views.exchange.futures.trade.FuturesTradeTerminal;
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm;
import com.taldaria.wazirx.views.settings.DevicePreferenceSettingsActivity;

import java.util.Objects;

import java.math.BigDecimal;
import java.util.Locale;
import java.util.Set;
import java.util.Timer;
import java.util.UUID;
import java.util.concurrent.CancellationException;
import java.util.concurrent.Executor;

import kotlin.Result;
import kotlin.Unit;

public class ViewAdapterHolder implements ThumbnailQuery, StepperListener, MenuCallback, ReadableOptions, ServiceCallback,
        PriceStepperListener, RepeatPressListener, ValueProvider, RootBinding,
        CloseListener, FrameListener, RowPressListener, OptionsBuilder, UseCaseSettingsBuilder, PlaybackListener,
        SurfaceListener, ConfigSource {
    /**
     * Single-column projection used by queryThumbnail.
     */
    public static final String[] PROJECTION = {
            MediaStore.Video.VideoColumns.DATA
    };
    /**
     * Role selector read by the constructors, stopTimer, onHidden and get. Values seen here are 7,
     * 10, 13, 18, 24, 25 and 27.
     */
    public int kind;
    public Object target;

    public ViewAdapterHolder(int kind) {
        this.kind = kind;
        // Kind 18 starts with no target, kind 24 builds image-capture options from fresh
        // EditableOptions, and kind 25 looks up a LargeJpegImageQuirk, which may be null. Every
        // other kind gets an ActionList over a 16-slot array, used by resumeAll and
        // cancelRequests.
        switch (kind) {
            case 18:
                this.target = null;
                return;
            case 24:
                initImageCapture(EditableOptions.create());
                return;
            case 25:
                this.target = (LargeJpegImageQuirk) DeviceQuirkStore.quirks.get(LargeJpegImageQuirk.class);
                return;
            default:
                this.target = new ActionList(new PendingRequest[16]);
                return;
        }
    }

    public ViewAdapterHolder(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public ViewAdapterHolder(KeyValueStore config) {
        this.kind = 10;
        // getClass throws NullPointerException for a null config before it is stored as the target
        // for getConfig.
        config.getClass();
        this.target = config;
    }

    public ViewAdapterHolder(int kind, boolean unused) {
        this.kind = kind;
    }

    public static ViewAdapterHolder inflateSpacer(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        View inflate = layoutInflater.inflate(R.layout.list_item_wallets_spacer, viewGroup, false);
        // A null inflation is reported through ErrorReporter and yields null rather than a holder.
        // Kind 27 is the role getRoot serves.
        if (inflate == null) {
            ErrorReporter.missingView("rootView");
            return null;
        }
        return new ViewAdapterHolder((ConstraintLayout) inflate, 27);
    }

    public ViewAdapterHolder(EditableOptions options) {
        initImageCapture(options);
    }

    // Binds the options to the image capture use case and fills in its target class and name.
    private void initImageCapture(EditableOptions options) {
        this.kind = 24;
        this.target = options;
        OptionKey targetClassKey = TargetOptions.TARGET_CLASS;
        Class<?> cls = (Class<?>) options.getOrDefault(targetClassKey, null);
        // A target class already set to anything other than StillCapture is rejected, and this
        // path does not return normally.
        if (cls != null && !cls.equals(StillCapture.class)) {
            Failures.invalidConfiguration(this, ": ", cls, "Invalid target class configuration for ");
            throw null;
        }
        // Capture type and target class are always overwritten. The name is set only when absent,
        // as StillCapture's canonical name plus "-" and a random UUID, so each generated name is
        // distinct.
        options.insert(UseCaseSettings.CAPTURE_TYPE, CaptureType.IMAGE_CAPTURE);
        options.insert(targetClassKey, StillCapture.class);
        OptionKey targetNameKey = TargetOptions.TARGET_NAME;
        if (options.getOrDefault(targetNameKey, null) == null) {
            options.insert(targetNameKey, StillCapture.class.getCanonicalName() + "-" + UUID.randomUUID());
        }
    }

    public static void setTargetIfUnset(ViewAdapterHolder viewAdapterHolder, ValueProvider suppliedValue) {
        // The target is replaced only when it is currently null; an existing target is kept.
        if ((ValueProvider) viewAdapterHolder.target == null) {
            viewAdapterHolder.target = suppliedValue;
            return;
        }
        com.zalmeza.android.fpjs_pro_internal.u8.g();
    }

    // Returns the offset just past the end-of-image marker, or the full length if none is found.
    public int findJpegEnd(byte[] bytes) {
        // Trimming applies only when the quirk is present and the device is a listed Samsung
        // model, or LargeJpegImageQuirk.d() is true, or the data exceeds 10,000,000 bytes.
        // Otherwise the whole array length is used.
        if ((LargeJpegImageQuirk) this.target != null && ("Samsung".equalsIgnoreCase(Build.BRAND)
                && LargeJpegImageQuirk.a.contains(Build.MODEL.toUpperCase(Locale.US)) || LargeJpegImageQuirk.d()
                || bytes.length > 10000000)) {
            // Starts after the 2-byte start-of-image marker.
            int offset = 2;
            int end;
            while (true) {
                scan: {
                    // Each segment header needs 4 bytes: 0xFF, the marker type and a two-byte
                    // length. Running short, or finding a byte other than 0xFF here, ends with end
                    // -1 and the full length.
                    if (offset + 4 <= bytes.length) {
                        byte marker = bytes[offset];
                        if (marker == -1) {
                            int position = offset + 2;
                            // The big-endian length counts its own two bytes, so the next marker
                            // is at offset + 2 + length. A segment at 2 with length 16 leads to
                            // 20.
                            int segmentLength = (bytes[position] & 0xff) << 8 | bytes[offset + 3] & 0xff;
                            // start-of-scan segment: search for the end-of-image marker
                            if (marker == -1 && bytes[offset + 1] == -38) {
                                while (true) {
                                    // If 0xFF 0xD9 sits at positions 100 and 101, end is 102, just
                                    // past the marker.
                                    end = position + 2;
                                    if (end > bytes.length) {
                                        break scan;
                                    }
                                    if (bytes[position] == -1 && bytes[position + 1] == -39) {
                                        break;
                                    }
                                    position++;
                                }
                                break;
                            }
                            offset += segmentLength + 2;
                            continue;
                        }
                    }
                }
                end = -1;
                break;
            }
            if (end != -1) {
                return end;
            }
            return bytes.length;
        }
        return bytes.length;
    }

    /** A press-and-hold on the stepper starts the repeating step (the same work as onHidden). */
    @Override
    public void startRepeating() {
        onHidden();
    }

    /** Releasing the stepper stops the repeating step. */
    @Override
    public void stopRepeating() {
        stopTimer();
    }

    @Override
    public void stopTimer() {
        // Kind 7 drives a BuyNSellForm timer and any other kind a FuturesTpSlField timer. The
        // timer is cancelled and nulled so the next onHidden starts a fresh one.
        switch (kind) {
            case 7:
                BuyNSellForm form = (BuyNSellForm) target;
                if (form.timer != null) {
                    form.timer.cancel();
                    form.timer = null;
                    break;
                }
                break;
            default:
                FuturesTpSlField field = (FuturesTpSlField) target;
                if (field.timer != null) {
                    field.timer.cancel();
                }
                field.timer = null;
        }
    }

    @Override
    public void increasePrice() {
        // Adds one price step to the order, if there is one, and to the form. It then refreshes
        // margin and liquidation text from the new price.
        FuturesTradeBuySellFormLimit walletBuySellForm = (FuturesTradeBuySellFormLimit) target;
        FuturesOrder order = walletBuySellForm.getOrder();
        if (order != null) {
            BigDecimal price = walletBuySellForm.getPrice();
            BigDecimal stepperValueAtPriceFor = FuturesTradeBuySellFormLimit.getStepperValueAtPriceFor(walletBuySellForm);
            BigDecimal add = price.add(stepperValueAtPriceFor);
            add.getClass();
            order.setPrice(add);
        }
        BigDecimal price2 = walletBuySellForm.getPrice();
        BigDecimal stepperValueAtPriceFor2 = FuturesTradeBuySellFormLimit.getStepperValueAtPriceFor(walletBuySellForm);
        BigDecimal add2 = price2.add(stepperValueAtPriceFor2);
        add2.getClass();
        walletBuySellForm.setPrice(add2);
        FuturesTradeBuySellFormLimit.updateMarginUsed(walletBuySellForm);
        walletBuySellForm.updateLiquidationPriceText();
    }

    @Override
    public void submitPrice() {
        // Copies the form price into the order, repopulates the form from the order, then
        // validates and refreshes the liquidation text.
        FuturesTradeBuySellFormLimit walletBuySellForm = (FuturesTradeBuySellFormLimit) target;
        FuturesOrder order = walletBuySellForm.getOrder();
        if (order != null) {
            order.setPrice(walletBuySellForm.getPrice());
        }
        walletBuySellForm.populateFromOrder();
        walletBuySellForm.validateOrder(false, true);
        walletBuySellForm.updateLiquidationPriceText();
    }

    @Override
    public void closeClicked() {
        AppDialog appDialog = ((AdjustMarginView) target).walletModel;
        if (appDialog != null) {
            appDialog.dismiss();
        }
    }

    @Override
    public void decreasePrice() {
        // Steps down only when price minus step stays at or above zero. With price 5 and step 10
        // nothing changes, while price 10 and step 3 gives 7.
        FuturesTradeBuySellFormLimit walletBuySellForm = (FuturesTradeBuySellFormLimit) target;
        BigDecimal price = walletBuySellForm.getPrice();
        BigDecimal stepperValueAtPriceFor = FuturesTradeBuySellFormLimit.getStepperValueAtPriceFor(walletBuySellForm);
        BigDecimal subtract = price.subtract(stepperValueAtPriceFor);
        BigDecimal bigDecimal = BigDecimal.ZERO;
        if (subtract.compareTo(bigDecimal) >= 0) {
            BigDecimal price2 = walletBuySellForm.getPrice();
            BigDecimal stepperValueAtPriceFor2 = FuturesTradeBuySellFormLimit.getStepperValueAtPriceFor(walletBuySellForm);
            BigDecimal max = price2.subtract(stepperValueAtPriceFor2).max(bigDecimal);
            FuturesOrder order = walletBuySellForm.getOrder();
            if (order != null) {
                max.getClass();
                order.setPrice(max);
            }
            max.getClass();
            walletBuySellForm.setPrice(max);
            FuturesTradeBuySellFormLimit.updateMarginUsed(walletBuySellForm);
            walletBuySellForm.updateLiquidationPriceText();
        }
    }

    @Override
    public void onHidden() {
        // Any running timer is cancelled first, so only one repeats. Kind 7 uses
        // scheduleAtFixedRate, which catches up after delays; the other kind uses fixed-delay
        // schedule. Both start at once and repeat every 100 ms.
        switch (kind) {
            case 7:
                BuyNSellForm form = (BuyNSellForm) target;
                if (form.timer != null) {
                    form.timer.cancel();
                }
                form.timer = new Timer();
                form.timer.scheduleAtFixedRate(new DelayedActionTask(this, 2), 0L, 100L);
                break;
            default:
                FuturesTpSlField field = (FuturesTpSlField) target;
                if (field.timer != null) {
                    field.timer.cancel();
                }
                field.timer = new Timer();
                field.timer.schedule(new StepperTask(field, 0), 0L, 100L);
                break;
        }
    }

    @Override
    public void onPressEnd(boolean confirmed) {
        FuturesOrderBookRowView rowView = (FuturesOrderBookRowView) target;
        // The highlight is cleared on every press end, and an order is prepared only when the
        // press is confirmed and the row has an item.
        FuturesOrderBookRowView.applyHighlight(rowView, false);
        if (confirmed) {
            ItemDataProvider itemDataProvider = rowView.getItemDataProvider();
            int index = rowView.getIndex();
            OrderTransactionType orderTransactionType = rowView.getOrderBookSide();
            FuturesTradeOrderBook orderBook = (FuturesTradeOrderBook) itemDataProvider;
            FuturesOrderBook.OrderBookItem orderBookItem = orderBook.getOrderBookItem(index, orderTransactionType);
            if (orderBookItem != null) {
                PriceListener listener = orderBook.listener;
                if (listener != null) {
                    BigDecimal price = orderBookItem.getPrice();
                    BigDecimal volume = orderBookItem.getVolume(orderBook.orderBookMode);
                    FuturesOrderBookOwner taggedDelegate2 = (FuturesOrderBookOwner) listener;
                    price.getClass();
                    volume.getClass();
                    // The listener is expected to be a FuturesOrderBookOwner whose target is the
                    // trade terminal.
                    FuturesTradeBuySellForm buySellForm = ((FuturesTradeTerminal) taggedDelegate2.target).getBinding().buySellForm;
                    OrderTransactionType buy = OrderTransactionType.BUY;
                    // Prepares the opposite side at the row's price: a BUY row prepares a SELL,
                    // and any other side prepares a BUY.
                    buySellForm.prepareOrder(price, orderTransactionType == buy ? OrderTransactionType.SELL : buy);
                }
            }
        }
    }

    @Override
    public Object get() {
        // Kind 13 builds a new CompositeHolder on every call from the held context. Other kinds
        // defer to the target ValueProvider and return null when there is none.
        switch (kind) {
            case 13: {
                Context applicationContext = (Context) ((ContextHolder) this.target).context;
                ComponentFactory factory = new ComponentFactory(26);
                ComponentSupplier supplier = new ComponentSupplier(25);
                return new CompositeHolder(19, applicationContext, factory, supplier, false);
            }
            default: {
                ValueSource provider = (ValueProvider) this.target;
                Object value;
                if (provider != null) {
                    value = provider.get();
                } else {
                    com.zalmeza.android.fpjs_pro_internal.u8.g();
                    value = null;
                }
                return value;
            }
        }
    }

    @Override
    public void onError(PopupState error) {
        // getClass makes a null error throw NullPointerException. The settings list is rebuilt
        // before the error is shown.
        error.getClass();
        DevicePreferenceSettingsActivity activity = (DevicePreferenceSettingsActivity) target;
        int i = DevicePreferenceSettingsActivity.DEFAULT_VALUE;
        activity.buildSettingsItems();
        activity.showWebServiceError(error, null);
    }

    @Override
    public void onDetach() {
    }

    @Override
    public void accept(MenuGroup menu, boolean allMenusAreClosing) {
        // Closing a submenu is treated as closing its root menu. The panel whose menu is that root
        // gets a panel-closed callback with the root and is then fully closed. A root menu passes
        // allMenusAreClosing through, and no matching panel means nothing happens.
        DelegateImpl delegateImpl = (DelegateImpl) target;
        MenuGroup rootMenu = menu.getRootMenu();
        boolean isSubMenu = rootMenu != menu;
        if (isSubMenu) {
            menu = rootMenu;
        }
        PanelState[] panels = delegateImpl.panels;
        // A null panels array counts as empty.
        int length = panels != null ? panels.length : 0;
        PanelState panel = null;
        for (int i = 0; i < length; i++) {
            PanelState candidate = panels[i];
            if (candidate != null && candidate.menu == menu) {
                panel = candidate;
                break;
            }
        }
        if (panel != null) {
            if (isSubMenu) {
                delegateImpl.callOnPanelClosed(panel.featureId, panel, rootMenu);
                delegateImpl.closePanel(panel, true);
            } else {
                delegateImpl.closePanel(panel, allMenusAreClosing);
            }
        }
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onReset() {
    }

    @Override
    public UseCaseSettings itemView() {
        return new StillCaptureSettings(OptionsSnapshot.of((EditableOptions) target));
    }

    public StillCapture buildConfig() {
        EditableOptions options = (EditableOptions) target;
        // An explicit BUFFER_FORMAT wins. Otherwise OUTPUT_FORMAT picks the input format: 2 gives
        // 32; 3 gives 32 plus a secondary 256; 1 gives 4101 with HDR range; anything else,
        // including unset, gives 256.
        Integer num = (Integer) options.getOrDefault(StillCaptureSettings.BUFFER_FORMAT, null);
        if (num != null) {
            options.insert(ImageInputOptions.INPUT_FORMAT, num);
        } else {
            StillCaptureDefaults defaults = StillCapture.DEFAULT_CONFIG;
            OptionKey outputFormatKey = StillCaptureSettings.OUTPUT_FORMAT;
            if (Objects.equals(options.getOrDefault(outputFormatKey, null), 2)) {
                options.insert(ImageInputOptions.INPUT_FORMAT, 32);
            } else if (Objects.equals(options.getOrDefault(outputFormatKey, null), 3)) {
                options.insert(ImageInputOptions.INPUT_FORMAT, 32);
                options.insert(ImageInputOptions.SECONDARY_INPUT_FORMAT, 256);
            } else if (Objects.equals(options.getOrDefault(outputFormatKey, null), 1)) {
                options.insert(ImageInputOptions.INPUT_FORMAT, 4101);
                options.insert(ImageInputOptions.INPUT_DYNAMIC_RANGE, RangeProfile.HDR);
            } else {
                options.insert(ImageInputOptions.INPUT_FORMAT, 256);
            }
        }
        StillCaptureSettings settings = new StillCaptureSettings(OptionsSnapshot.of(options));
        // The settings are checked only after the input formats are inserted, so the checks see
        // the derived values.
        OutputChecks.validate(settings);
        StillCapture imageCaptureConfig = new StillCapture(settings);
        Size size = (Size) options.getOrDefault(ImageOutputOptions.TARGET_SIZE, null);
        if (size != null) {
            // A 1920x1080 target size gives a crop ratio of 1920/1080.
            imageCaptureConfig.cropAspectRatio = new Rational(size.getWidth(), size.getHeight());
        }
        // Falls back to ExecutorPool.io() when no IO executor is set, and fails only if that is
        // null too.
        NullChecks.requireNonNull((Executor) options.getOrDefault(IoOptions.IO_EXECUTOR, ExecutorPool.io()),
                "The IO executor can't be null");
        OptionKey flashModeKey = StillCaptureSettings.FLASH_MODE;
        if (options.options.containsKey(flashModeKey)) {
            Integer num2 = (Integer) options.getEntry(flashModeKey);
            // Flash mode is checked only when present; a null value or anything but 0 to 3 is
            // reported and the result is null.
            if (num2 == null || (num2.intValue() != 0 && num2.intValue() != 1 && num2.intValue() != 3 && num2.intValue() != 2)) {
                Logger4.reportInvalid(num2, "The flash mode is not allowed to set: ");
                return null;
            }
            // Mode 3 also needs a SCREEN_FLASH value; without one the build fails and returns
            // null.
            if (num2.intValue() == 3 && options.getOrDefault(StillCaptureSettings.SCREEN_FLASH, null) == null) {
                ThrowUtils.fail("A ScreenFlash instance is required for FLASH_MODE_SCREEN but was not found. If value from PreviewView.getScreenFlash() is set to ImageCapture.setScreenFlash(), ensure PreviewView.setScreenFlashWindow() is invoked first.");
                return null;
            }
        }
        return imageCaptureConfig;
    }

    @Override
    public void refreshPrice() {
        FuturesTradeBuySellFormLimit walletBuySellForm2 = (FuturesTradeBuySellFormLimit) target;
        // Feeds the current price back through setPrice so whatever setPrice does runs again with
        // an unchanged value.
        walletBuySellForm2.setPrice(walletBuySellForm2.getPrice());
    }

    @Override
    public void onFrameDropped() {
        VideoOutputRenderer renderer = (VideoOutputRenderer) target;
        // Dropped frames are counted only while an output surface exists.
        if (renderer.outputSurface != null) {
            renderer.updateDroppedFrameCounters(0, 1);
        }
    }

    @Override
    public void onFrameAvailable() {
        FrameCallback callback = ((VideoOutputRenderer) target).frameListener;
        if (callback != null) {
            callback.onFrame();
        }
    }

    @Override
    public void consume(String value) {
        // Only rejects null; a non-null value is ignored.
        value.getClass();
    }

    @Override
    public EditableOptions getOptions() {
        return (EditableOptions) this.target;
    }

    @Override
    public void register(ResponseCallback clickCallback) {
        // The target must be a KeyValueStore, as set by the kind 10 constructor.
        getConfig().register(clickCallback);
    }

    @Override
    public void onSuccess() {
        DevicePreferenceSettingsActivity activity = (DevicePreferenceSettingsActivity) target;
        int i = DevicePreferenceSettingsActivity.DEFAULT_VALUE;
        // The settings list is rebuilt on success, as in onError but without an error message.
        activity.buildSettingsItems();
    }

    @Override
    public Cursor queryThumbnail(Uri source) {
        // The URI's last path segment is bound as the video id argument rather than joined into
        // the selection. The caller owns the returned cursor, which ContentResolver.query may
        // return as null.
        String id = source.getLastPathSegment();
        String[] argument = {id};
        return ((ContentResolver) target).query(MediaStore.Video.Thumbnails.EXTERNAL_CONTENT_URI,
                PROJECTION, MediaStore.Video.Thumbnails.KIND + " = 1 AND " + MediaStore.Video.Thumbnails.VIDEO_ID + " = ?",
                argument, null);
    }

    @Override
    public View getRoot() {
        // Valid only for kind 27 holders made by inflateSpacer.
        return (ConstraintLayout) target;
    }

    @Override
    public boolean containsEntry(OptionKey key) {
        // The option-reading methods from here on all defer to CommonUtils2 with this holder as
        // the source.
        return CommonUtils2.hasConfigValue(this, key);
    }

    @Override
    public Set keySet() {
        return CommonUtils2.getConfigKeys(this);
    }

    @Override
    public Set getPriorities(OptionKey key) {
        return CommonUtils2.getConfigPriorities(this, key);
    }

    @Override
    public Object getEntry(OptionKey key) {
        return CommonUtils2.getConfigValue(this, key);
    }

    @Override
    public Object getOrDefault(OptionKey key, Object obj) {
        return CommonUtils2.getConfigOrDefault(this, key, obj);
    }

    @Override
    public Object putEntry(OptionKey key, PriorityLevel valueProvider) {
        return CommonUtils2.getConfigWith(this, key, valueProvider);
    }

    @Override
    public PriorityLevel getMetadata(OptionKey key) {
        return CommonUtils2.getConfigFlow(this, key);
    }

    @Override
    public KeyValueStore getConfig() {
        return (KeyValueStore) target;
    }

    @Override
    public void updateOrder() {
        // Like submitPrice, but without validation or the liquidation text refresh.
        FuturesTradeBuySellFormLimit walletBuySellForm2 = (FuturesTradeBuySellFormLimit) target;
        FuturesOrder order = walletBuySellForm2.getOrder();
        if (order != null) {
            order.setPrice(walletBuySellForm2.getPrice());
        }
        walletBuySellForm2.populateFromOrder();
    }

    @Override
    public void onDismiss() {
        // Reverses the highlight that onPressEnd clears.
        FuturesOrderBookRowView.applyHighlight((FuturesOrderBookRowView) target, true);
    }

    @Override
    public void onStateChanged(PlayerEvent playerEvent) {
    }

    @Override
    public void resetForm() {
        FuturesTradeBuySellFormLimit walletBuySellForm2 = (FuturesTradeBuySellFormLimit) target;
        int i = FuturesTradeBuySellFormLimit.ZERO;
        // Only revalidates the form; no field is cleared here.
        walletBuySellForm2.validateOrder(false, true);
    }

    public void resumeAll() {
        // Resumes each pending continuation with a Unit success, in list order, then empties the
        // list.
        ActionList list = (ActionList) target;
        kotlin.ranges.a range = RangeHelper.until(0, list.size);
        int index = range.a;
        int last = range.b;
        // An empty range has index greater than last, so nothing is resumed. Testing index == last
        // before incrementing stops the loop at last.
        if (index <= last) {
            while (true) {
                ((PendingRequest) list.items[index]).continuation.resumeWith(Result.constructor_impl(Unit.INSTANCE));
                if (index == last) {
                    break;
                }
                index++;
            }
        }
        list.clear();
    }

    @Override
    public boolean openSubMenu(MenuGroup menu) {
        DelegateImpl appCompatDelegate = (DelegateImpl) target;
        // Only a root menu opened while the delegate has an action bar reaches the window
        // callback, and not after destroy. The method returns true in every case.
        if (menu == menu.getRootMenu() && appCompatDelegate.hasActionBar) {
            Window.Callback callback = appCompatDelegate.window.getCallback();
            if (callback != null && !appCompatDelegate.destroyed) {
                callback.onMenuOpened(108, menu);
            }
        }
        return true;
    }

    public void writeByteValue(byte b) {
        ((Parcel) target).writeByte(b);
    }

    public void writeFloatValue(float f) {
        ((Parcel) target).writeFloat(f);
    }

    // Writes the unit type as a byte, followed by the value unless the unit is unspecified.
    public void writeLong(long value) {
        byte b = 0;

        // The byte is 1 when the packed value equals 1L<<32, 2 when it equals 2L<<32, and 0
        // otherwise.
        long packedValue = j3c.b(value);
        if (!k3c.a(packedValue, 0L)) {
            if (k3c.a(packedValue, 4294967296L)) {
                b = 1;
            } else if (k3c.a(packedValue, 8589934592L)) {
                b = 2;
            }
        }
        this.writeByteValue(b);

        // The float follows for any nonzero packed value, including one that was written with byte
        // 0.
        if (!k3c.a(j3c.b(value), 0L)) {
            this.writeFloatValue(j3c.c(value));
        }
    }

    @Override
    public void notifySurface() {
        // Does nothing without an output surface. With one, the event is posted with the current
        // elapsed time only if a handler exists, but firstFrameReported is set either way.
        VideoOutputRenderer renderer = (VideoOutputRenderer) target;
        Surface surface = renderer.outputSurface;
        if (surface != null) {
            EventSource2 eventSource2 = renderer.eventDispatcher;
            Handler handler = eventSource2.handler;
            if (handler != null) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                handler.post(new EventRunnable(eventSource2, surface, elapsedRealtime, 3));
            }
            renderer.firstFrameReported = true;
        }
    }

    public void cancelRequests(CancellationException cancellationException) {
        ActionList list = (ActionList) target;
        int size = list.size;
        // Continuations are copied out before any is cancelled, so changes to the list during
        // cancel do not affect which ones are cancelled.
        CancellableTask[] tasks = new CancellableTask[size];
        int i2 = 0;
        for (int i3 = 0; i3 < size; i3++) {
            tasks[i3] = ((PendingRequest) list.items[i3]).continuation;
        }
        while (i2 < size) {
            tasks[i2].cancel(cancellationException);
            i2++;
        }
        // Unlike resumeAll, this does not clear the list. Cancelling is expected to have emptied
        // it, and any entry left is reported as uncancelled.
        if (list.size == 0) {
            return;
        }
        StateChecks.fail("uncancelled requests present");
    }
}
