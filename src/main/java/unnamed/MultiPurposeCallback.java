/*
 * One class stands behind many single-method callback interfaces: each instance stores an int kind
 * and a target object, and each callback casts target to the type it needs. Callbacks with several
 * behaviours switch on kind; the rest ignore it. The constructors do not check that kind and
 * target fit the callback later invoked, so a mismatch surfaces as a ClassCastException at call
 * time.
 */
package unnamed;
import androidx.core.view.WindowInsetsCompat;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;
import android.view.View;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.internal.CheckableImageButton;
import com.taldaria.wazirx.models.futures.FuturesExchangeInfo;
import com.taldaria.wazirx.views.wallet.details.DetailsActivity;
import com.taldaria.wazirx.views.wallet.details.WalletTransactionsFragment;

import java.util.ArrayList;
import java.util.Date;
import java.util.ListIterator;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;

import kotlin.Lazy;

import zendesk.android.SuccessCallback;
import zendesk.android.Zendesk;

public final class MultiPurposeCallback implements FutureResolver, RefreshListener, EventConsumer, SourceAttacher,
        IconRefresher, TransactionBlock, ResultCallback3, InsetsListener, Trigger, Continuation, FrameListener,
        OnCompleteListener, ActionHandler, SuccessCallback, ImageAvailableListener, OnSuccessListener, io.sentry.w5,
        io.sentry.n3, io.sentry.util.c {
    /**
     * Read by accept, execute, onRefresh, f, attach, onComplete and onSuccess to pick a branch;
     * unlisted values take each switch's default.
     */
    public final int kind;
    public final Object target;

    /**
     * The middle argument is accepted but not stored.
     */
    public MultiPurposeCallback(int kind, Object ignored, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void refreshIcon() {
        // Reapplies the controller's tint to its end icon, passing the icon's current content
        // description back unchanged.
        EndIconController controller = (EndIconController) this.target;
        CheckableImageButton iconView = controller.endIconView;
        IconHelper.refreshIconState(iconView, controller.iconTint, iconView.getContentDescription());
    }

    @Override
    public final void accept(Object obj) {
        StreamEvent event = (StreamEvent) obj;
        // Both branches emit the event to the EventSink target, so kind 5 behaves like every other
        // kind.
        switch (this.kind) {
            case 5: {
                EventSink sink = (EventSink) this.target;
                sink.emit(event);
                break;
            }
            default: {
                EventSink sink2 = (EventSink) this.target;
                sink2.emit(event);
                break;
            }
        }
    }

    @Override
    public Object execute() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Clears every row of log_event_dropped and records the store clock's current time as
            // last_metrics_upload_ms in one transaction.
            case 8: {
                LogEventDatabase store = (LogEventDatabase) ((StoreOwner) target).eventStore;
                SQLiteDatabase database = store.getDatabase();
                database.beginTransaction();
                try {
                    database.compileStatement("DELETE FROM log_event_dropped").execute();
                    database.compileStatement("UPDATE global_log_event_state SET last_metrics_upload_ms=" + store.clock.getTime())
                            .execute();
                    database.setTransactionSuccessful();
                } finally {
                    database.endTransaction();
                }
                return null;
            }
            default: {
                // Default kinds run the store query built from QueryFunction(21) and hand each
                // returned context to the scheduler with 1 and false; an empty result schedules
                // nothing.
                Uploader uploader = (Uploader) target;
                for (EventContext context : (Iterable<EventContext>) ((LogEventDatabase) uploader.store).query(new QueryFunction(21))) {
                    ((EventScheduler) uploader.scheduler).schedule(context, 1, false);
                }
                return null;
            }
        }
    }

    @Override
    public Object c() {
        return ((io.sentry.cache.c) this.target).a_3.getSerializer();
    }

    @Override
    public void onRefresh() {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 1 tells the page's listener about the refresh, doing nothing when none is set.
            case 1: {
                PageListener pageListener = ((ListPage) target).pageListener;
                if (pageListener != null) {
                    pageListener.onPageRefresh();
                }
                return;
            }
            default: {
                // Other kinds first ask the details activity's presenter to refresh, only if the
                // refreshCallback, its holder and the presenter are all present, then reload the
                // fragment's own presenter with true in every case.
                WalletTransactionsFragment fragment = (WalletTransactionsFragment) target;
                MultiPurposeCallback callback = fragment.refreshCallback;
                if (callback != null) {
                    ActivityHolder holder = (ActivityHolder) ((TransactionsState) callback.target).host;
                    if (holder != null) {
                        PresenterOwner owner = (DetailsActivity) holder.activity;
                        int flags = DetailsActivity.configFlags;
                        DetailsPresenter presenter = (DetailsPresenter) owner.getPresenter();
                        if (presenter != null) {
                            presenter.refresh(true);
                        }
                    }
                }
                ((TransactionsPresenter) fragment.presenter).reload(true);
                return;
            }
        }
    }

    /**
     * Passes the span to tracer.q when set. When options.g is set, tracer.p() runs unless
     * options.f is on and some child in tracer.c still has f false and b null, which returns early
     * instead; when options.g is null, tracer.s(finishStatus.b, null) runs only if finishStatus.a
     * is true.
     */
    @Override
    public void e(io.sentry.u5 span) {
        io.sentry.r5 tracer = (io.sentry.r5) this.target;
        io.sentry.l listener = tracer.q;
        if (listener != null) {
            listener.b(span);
        }
        io.sentry.q5 finishStatus = tracer.f;
        io.sentry.e6 options = tracer.r;
        if (options.g != null) {
            if (options.f) {
                ListIterator iterator = tracer.c.listIterator();
                while (iterator.hasNext()) {
                    io.sentry.u5 child = (io.sentry.u5) iterator.next();
                    if (!child.f && child.b == null) {
                        return;
                    }
                }
            }
            tracer.p();
            return;
        }
        if (finishStatus.a) {
            tracer.s(finishStatus.b, null);
        }
    }

    @Override
    public void f(io.sentry.t0 scope) {
        int kind = this.kind;
        Date date = null;
        Object target = this.target;
        switch (kind) {
            // Kind 25 and the default both queue a DeferredScopeAction through scope.C, differing
            // only in its code and the object captured.
            case 25: {
                io.sentry.e1 sender = (io.sentry.e1) target;
                scope.C(new DeferredScopeAction(16, sender, scope));
                return;
            }
            case 26: {
                // Kind 26 fills the AtomicLong once: only while it still holds 0 is the session's
                // a_3 date copied in as milliseconds, so later calls keep the first recorded
                // value.
                AtomicLong startTime = ((io.sentry.android.core.n0) target).a;
                if (startTime.get() == 0L) {
                    io.sentry.t5 session = scope.o();
                    if (session != null) {
                        Date started = session.a_3;
                        if ((started == null ? null : (Date) started.clone()) != null) {
                            startTime.set((started != null ? (Date) started.clone() : date).getTime());
                        }
                    }
                }
                return;
            }
            case 27: {
                // Kind 27 only sets the flag to true, when the scope has a session whose a_3 date
                // is present; it never clears it.
                AtomicBoolean hasSession = (AtomicBoolean) target;
                io.sentry.t5 session = scope.o();
                if (session != null) {
                    Date started = session.a_3;
                    if ((started != null ? (Date) started.clone() : date) != null) {
                        hasSession.set(true);
                    }
                }
                return;
            }
            default: {
                io.sentry.android.core.internal.gestures.f gestureListener = (io.sentry.android.core.internal.gestures.f) target;
                scope.C(new DeferredScopeAction(21, gestureListener, scope));
                return;
            }
        }
    }

    @Override
    public void onImageAvailable(ImageSource source) {
        ImageAnalyzerBridge bridge = (ImageAnalyzerBridge) this.target;
        // A null source throws here, outside the try, so it is not caught.
        source.getClass();
        try {
            // Takes the newest image and offers it to the bridge's sink; a null frame is dropped.
            ImageFrame frame = source.acquireLatestImage();
            if (frame != null) {
                bridge.imageSink.offer(frame);
                return;
            }
        } catch (IllegalStateException e) {
            if (androidx.camera.camera2.pipe.core.Log.INSTANCE.getERROR_LOGGABLE()) {
                Log.e("CXCP", "Failed to acquire latest image");
            }
        }
    }

    @Override
    public final void onFrame(long timestamp, FrameData frame) {
        FrameDispatcher.dispatch(timestamp, frame, ((FrameTarget) this.target).output);
    }

    /**
     * Replaces the loader's subscription with a new one on source, or with null when source is
     * null; the old subscription is overwritten without being released here. Kinds 0 and 11
     * subscribe a TaggedHolder built with 16, others a TaggedDelegate4 built with 26.
     */
    @Override
    public final void attach(ChangeSource source) {
        int kind = this.kind;
        BaseLoader cancelableLoader = (CancelableLoader) this.target;
        switch (kind) {
            case 0: {
                cancelableLoader.subscription = source != null ? source.subscribe(new TaggedHolder(cancelableLoader, 16), false) : null;
                break;
            }
            case 11: {
                cancelableLoader.subscription = source != null ? source.subscribe(new TaggedHolder(cancelableLoader, 16), false) : null;
                break;
            }
            default: {
                cancelableLoader.subscription = source != null ? source.subscribe(new TaggedDelegate4(cancelableLoader, 26), false) : null;
                break;
            }
        }
    }

    @Override
    public void onTrigger() {
        PendingAction.fire((PendingAction) this.target);
    }

    @Override
    public final void onActivityResult(Object obj) {
        String stringExtra;
        TradeHistoryFragment tradeHistoryFragment = (TradeHistoryFragment) this.target;
        ActivityResultParcel activityResultParcel = (ActivityResultParcel) obj;
        // Acts only when resultCode is -1, the Android RESULT_OK value; any other result leaves
        // the fragment untouched.
        if (activityResultParcel.resultCode == -1) {
            FuturesExchangeInfo futuresExchangeInfo = null;
            if (activityResultParcel.data != null) {
                stringExtra = activityResultParcel.data.getStringExtra("extra_exchange_type");
            } else {
                stringExtra = null;
            }
            // Without an extra_exchange_type the exchange info stays null, and that null is still
            // pushed to the adapter and view model below, clearing what they held.
            if (stringExtra != null) {
                Lazy sessionLazy = AppSession.sessionLazy;
                futuresExchangeInfo = ServiceLocator.getInstance().appConfig.getFuturesExchangeConfig(stringExtra);
            }
            FuturesTradeHistoryAdapter futuresTradeHistoryAdapter = tradeHistoryFragment.tradeHistoryAdapter;
            // The new info is set before notifyDataSetChanged so rebinding rows sees it.
            if (futuresTradeHistoryAdapter != null) {
                futuresTradeHistoryAdapter.exchangeInfo = futuresExchangeInfo;
                futuresTradeHistoryAdapter.notifyDataSetChanged();
            }
            FuturesExchangeViewModel futuresExchangeViewModel = (FuturesExchangeViewModel) tradeHistoryFragment.presenter;
            if (futuresExchangeViewModel != null) {
                futuresExchangeViewModel.exchangeInfo = futuresExchangeInfo;
                futuresExchangeViewModel.loadExchangeInfo();
            }
        }
    }

    /**
     * Kind 13 passes the intent on, kind 18 completes the waiter with null through trySetResult,
     * which returns false rather than throwing if already complete, and other kinds cancel the
     * ScheduledFuture without interrupting it; the task's result is never read.
     */
    @Override
    public final void onComplete(Task task) {
        switch (this.kind) {
            case 13: {
                Intent intent = (Intent) this.target;
                NotificationIntents.onTaskComplete(intent);
                break;
            }
            case 18: {
                TaskWaiter taskWaiter = (TaskWaiter) this.target;
                taskWaiter.completionSource.trySetResult(null);
                break;
            }
            default: {
                ScheduledFuture scheduledFuture = (ScheduledFuture) this.target;
                scheduledFuture.cancel(false);
                break;
            }
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            // Kind 21 stores the delivered Zendesk instance in the holder, after getClass rejects
            // a null one.
            case 21: {
                ZendeskHolder holder = (ZendeskHolder) target;
                Zendesk zendesk = (Zendesk) obj;
                zendesk.getClass();
                holder.zendesk = zendesk;
                return;
            }
            default:
                co.belrabex.hypersnapsdk.a1.c((co.belrabex.hypersnapsdk.a1.a) target, (LocationSettingsReply) obj);
                return;
        }
    }

    @Override
    public Object resolve(FutureCompleter completer) {
        VideoStreamBinder binder = (VideoStreamBinder) this.target;
        // The completer's hash tags the source under the streamUpdate key and also names the
        // returned label, e.g. hash 31 gives
        // androidx.camera.video.VideoCapture.streamUpdate[0x1f].
        Integer hash = completer.hashCode();
        ((TagStore) binder.source.tagBundle).tags.put("androidx.camera.video.VideoCapture.streamUpdate", hash);
        // The flag is shared by the callback and the cancel task; the cancel hook is registered on
        // the direct executor before the callback is added to the source.
        AtomicBoolean cancelled = new AtomicBoolean(false);
        StreamUpdateCallback callback = new StreamUpdateCallback(cancelled, completer, binder);
        completer.onCancel(new CancelTask(cancelled, binder, callback, 4), DirectExecutors.direct());
        binder.source.addCallback(callback);
        return String.format("%s[0x%x]", "androidx.camera.video.VideoCapture.streamUpdate",
                Integer.valueOf(completer.hashCode()));
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat targetState) {
        OverlayController overlayController = (OverlayController) this.target;
        ArrayList listeners = overlayController.listeners;
        InsetsSource source = targetState.source;
        // Combines the insets for masks 519 and 64, both current and stable values, for comparison
        // with the controller's stored state.
        EdgeInsets systemInsets = EdgeInsets.combine(source.insetsOf(519), source.insetsOf(64));
        EdgeInsets stableInsets = EdgeInsets.combine(source.stableInsetsOf(519), source.stableInsetsOf(64));
        // Only when either combined value changes are both stored and the listeners visited, from
        // last to first.
        if (!systemInsets.equals(overlayController.currentState) || !stableInsets.equals(overlayController.lastState)) {
            overlayController.currentState = systemInsets;
            overlayController.lastState = stableInsets;
            for (int size = listeners.size() - 1; size >= 0; size--) {
                ArrayList entries = ((IndexController) listeners.get(size)).entries;
                int last = entries.size() - 1;
                if (last >= 0) {
                    throw CurrencyFormatter.listItemCastError(last, entries);
                }
            }
        }
        // Returns the insets unchanged, so they are not consumed here.
        return targetState;
    }

    @Override
    public final Object then(Task task) {
        // Counts the latch down once per completed task, whatever its outcome.
        CountDownLatch countDownLatch = (CountDownLatch) this.target;
        countDownLatch.countDown();
        return null;
    }

    public MultiPurposeCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }
}
