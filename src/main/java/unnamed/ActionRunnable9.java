/*
 * Runs one of many unrelated small actions on a stored target object, chosen by an integer action
 * id fixed at construction. Each call to run() switches on that id, casts the target to the type
 * that branch expects and does that branch's work, such as tearing down a progress overlay,
 * recreating an activity, stepping spring animations for one frame, flushing content-capture
 * events or cancelling a scope. Both fields are final, so an instance repeats the same action
 * every time it runs. Ids without their own case fall to the default branch, which releases the
 * target as a surface cleaner.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.os.Trace;
import android.view.Choreographer;
import android.view.View;
import android.view.ViewGroup;

import com.bumptech.glide.Glide;
import com.google.android.material.carousel.CarouselLayoutManager;
import com.google.android.material.slider.Slider;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.broker_order.BrokerOrderBuySellActivity;
import com.taldaria.wazirx.views.settings.AppearanceSettingsActivity;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView;
import zendesk.ui.android.conversation.articleviewer.articlecontent.ArticleContentView$setupWebViewClient$1;

public final class ActionRunnable9 implements Runnable {
    /**
     * Selects the branch in run(); ids 0 to 28 have their own cases and any other value reaches
     * the default branch.
     */
    public final int actionId;
    /**
     * Cast inside each branch to the type that branch needs; an object of another type makes run()
     * throw ClassCastException.
     */
    public final Object target;

    /**
     * Always builds the action-15 variant, which only null-checks the holder; the boolean argument
     * is not stored.
     */
    public ActionRunnable9(ObjectHolder target, boolean unused) {
        actionId = 15;
        this.target = target;
    }

    @Override
    public final void run() {
        int actionId = this.actionId;
        Object target = this.target;
        switch (actionId) {
            case 0:
                ((Task) target).execute();
                return;
            case 1:
                {
                    // Only while progress is showing: re-enables and shows each disabled view,
                    // forgets that list, detaches the progress bar from its parent if there is one
                    // and clears the flag, so a second run finds showingProgress false and does
                    // nothing.
                    ProgressHost host = (WebViewActivity) target;
                    if (host.getShowingProgress()) {
                        for (View view : host.getDisabledViews()) {
                            view.setEnabled(true);
                            view.setVisibility(0);
                        }
                        host.setDisabledViews(CollectionsKt.emptyList());
                        ViewGroup progressParent = host.getProgressParent();
                        if (progressParent != null) {
                            progressParent.removeView(host.getProgressBar());
                        }
                        host.setProgressBar(null);
                        host.setShowingProgress(false);
                    }
                    return;
                }
            case 2:
                {
                    // An activity that is already finishing is left alone.
                    Activity activity = (Activity) target;
                    if (!activity.isFinishing()) {
                        Handler handler = ActivityRecreator.mainHandler;
                        Method relaunchMethod = ActivityRecreator.relaunchMethod;
                        int sdk = Build.VERSION.SDK_INT;
                        // From API 28 the platform recreate() is used directly; below that a
                        // reflective path is tried first and recreate() is the fallback whenever a
                        // needed method, field or value is missing.
                        if (sdk >= 28) {
                            activity.recreate();
                        } else {
                            // Older platforms relaunch through reflection; any failure falls back to recreate()
                            if ((sdk != 26 && sdk != 27 || relaunchMethod != null)
                                    && (ActivityRecreator.stopMethod != null || ActivityRecreator.fallbackStopMethod != null)) {
                                // The reflective path needs a stop method and a non-null token and
                                // main-thread object; on API 26 and 27 it also needs
                                // relaunchMethod, so for example API 27 with no relaunchMethod
                                // goes straight to recreate() at the end.
                                try {
                                    Object token = ActivityRecreator.tokenField.get(activity);
                                    if (token != null) {
                                        Object activityThread = ActivityRecreator.mainThreadField.get(activity);
                                        if (activityThread != null) {
                                            Application application = activity.getApplication();
                                            RecreateCallbacks callbacks = new RecreateCallbacks(activity);
                                            // The lifecycle callbacks are registered before the
                                            // relaunch or recreate call and paired with the
                                            // release task posted in the finally block, which is
                                            // queued on the main handler even when that call
                                            // throws.
                                            application.registerActivityLifecycleCallbacks(callbacks);
                                            handler.post(new CameraControllerHolder(2, callbacks, token));
                                            // 1 on API 26 and 27, which relaunch through the
                                            // reflected method with a fixed nine-argument array;
                                            // other versions below 28 call recreate() while the
                                            // callbacks are registered.
                                            int useRelaunch = sdk != 26 && sdk != 27 ? 0 : 1;
                                            try {
                                                if (useRelaunch != 0) {
                                                    Integer zero = 0;
                                                    Object[] args = new Object[9];
                                                    args[0] = token;
                                                    args[1] = null;
                                                    args[2] = null;
                                                    args[3] = zero;
                                                    Boolean no = Boolean.FALSE;
                                                    args[4] = no;
                                                    args[5] = null;
                                                    args[6] = null;
                                                    args[7] = no;
                                                    args[8] = no;
                                                    relaunchMethod.invoke(activityThread, args);
                                                } else {
                                                    activity.recreate();
                                                }
                                            } finally {
                                                handler.post(new ReleaseCallbacks(2, application, callbacks));
                                            }
                                            // Returning here skips the fallback recreate(); an
                                            // exception anywhere in the try lands in the empty
                                            // catch and then reaches recreate() below.
                                            return;
                                        }
                                    }
                                } catch (Throwable ignored) {}
                            }
                            activity.recreate();
                        }
                    }
                    return;
                }
            case 3:
                {
                    // Lays out the root and then checks semantics, each in its own trace section
                    // that is closed even when the step throws.
                    SemanticsHost host = (SemanticsHost) target;
                    Trace.beginSection("measureAndLayout");
                    try {
                        host.root.measureAndLayout(true);
                    } finally {
                        Trace.endSection();
                    }
                    Trace.beginSection("checkForSemanticsChanges");
                    try {
                        host.checkForSemanticsChanges();
                    } finally {
                        Trace.endSection();
                    }
                    // Cleared only after both steps return normally, so if either throws the
                    // pending flag stays set.
                    host.semanticsCheckPending = false;
                    return;
                }
            case 4:
                {
                    // When content capture is disabled nothing runs and changeCheckPending keeps
                    // its value.
                    ContentCaptureTracker tracker = (ContentCaptureTracker) target;
                    boolean enabled = tracker.isContentCaptureEnabled();
                    HostView view = tracker.view;
                    if (enabled) {
                        Trace.beginSection("ContentCapture:changeChecker");
                        try {
                            view.measureAndLayout(true);
                            // Walks every occupied slot of the tracked-node map; a tracked id no
                            // longer among the current nodes gets a VIEW_DISAPPEAR event stamped
                            // with the tracker's timestamp plus a signal on the event channel.
                            IntObjectMap trackedNodes = tracker.trackedNodes;
                            int[] keys = trackedNodes.keys;
                            long[] metadata = trackedNodes.metadata;
                            // last is the index of the final group scanned; a metadata array
                            // shorter than two entries makes it negative and the scan is skipped.
                            int last = metadata.length - 2;
                            if (last >= 0) {
                                int group = 0;
                                while (true) {
                                    long slots = metadata[group];
                                    // Groups whose slots are all empty or deleted are skipped
                                    if ((~slots << 7 & slots & 0x8080808080808080L) != -9187201950435737472L) {
                                        // For a group before the last, group minus last is
                                        // negative, its complement non-negative and the shift
                                        // gives 0, so 8 slots are scanned; on the last group the
                                        // difference is 0, ~0 is -1 and -1 >>> 31 is 1, so 7 are
                                        // scanned.
                                        int slotCount = 8 - (~(group - last) >>> 31);
                                        for (int j = 0; j < slotCount; j++) {
                                            // Only a slot whose low control byte is below 128 is
                                            // read as holding a key; the shift by 8 below moves to
                                            // the next slot's byte.
                                            if ((0xffL & slots) < 128L) {
                                                int id = keys[(group << 3) + j];
                                                if (!tracker.getCurrentNodes().contains(id)) {
                                                    tracker.events.add(new ContentCaptureEvent(id, tracker.timestamp, ContentCaptureEventType.VIEW_DISAPPEAR, null));
                                                    tracker.eventChannel.offer(Unit.INSTANCE);
                                                }
                                            }
                                            slots >>= 8;
                                        }
                                        // Only the last group has fewer than 8 slots, so the walk
                                        // ends there.
                                        if (slotCount != 8) {
                                            break;
                                        }
                                    }
                                    if (group == last) {
                                        break;
                                    }
                                    group++;
                                }
                            }
                            Trace.beginSection("ContentCapture:sendAppearEvents");
                            try {
                                // Appear events come from comparing the current semantics root
                                // with the root kept from the previous check.
                                tracker.sendAppearEvents(view.getSemanticsOwner().getRootNode(), tracker.previousSemanticsRoot);
                            } finally {
                                Trace.endSection();
                            }
                            // The current nodes are stored and pending events sent only after both
                            // the disappear and appear passes; the pending flag is cleared only
                            // when all of this finishes without throwing.
                            tracker.updateBuffer(tracker.getCurrentNodes());
                            tracker.sendPendingEvents();
                            tracker.changeCheckPending = false;
                        } finally {
                            Trace.endSection();
                        }
                    }
                    return;
                }
            case 5:
                {
                    // Steps every registered spring animation by one frame; the handler is reached
                    // through the target's callback owner, and the walk goes by index because
                    // finished animations are nulled in place rather than removed during it.
                    AnimationHandler handler = (AnimationHandler) ((AnimationHandler) target).callbackRef.owner;
                    // frameTime stamps the animations, while the separate currentTime read decides
                    // which delayed starts are due.
                    long frameTime = SystemClock.uptimeMillis();
                    ArrayList animations = handler.animations;
                    long currentTime = SystemClock.uptimeMillis();
                    for (int i = 0; i < animations.size(); i++) {
                        SpringAnimationItem animation = (SpringAnimationItem) animations.get(i);
                        if (animation != null) {
                            EntryStore delayedStarts = handler.delayedStartTimes;
                            Long startTime = (Long) delayedStarts.get(animation);
                            // An animation with a delayed start is skipped while its start time is
                            // at or after now; once due, its entry is removed so later frames stop
                            // checking it.
                            if (startTime != null) {
                                if (startTime >= currentTime) {
                                    continue;
                                }
                                delayedStarts.remove(animation);
                            }
                            long lastFrameTime = animation.lastFrameTime;
                            // A zero lastFrameTime marks the first frame: it only records the time
                            // and publishes the current value without stepping the spring.
                            if (lastFrameTime == 0L) {
                                animation.lastFrameTime = frameTime;
                                animation.setAnimationValue(animation.value);
                            } else {
                                animation.lastFrameTime = frameTime;
                                float durationScale = SpringAnimationItem.getHandler().durationScale;
                                // Elapsed time is divided by the duration scale, so 16 ms between
                                // frames at scale 0.5 gives a 32 ms step; a scale of 0 uses a step
                                // of 2147483647 ms instead of dividing by zero.
                                long deltaT = durationScale == 0.0F ? 2147483647L : (long) ((frameTime - lastFrameTime) / durationScale);
                                boolean endRequested = animation.endRequested;
                                float pendingPosition = animation.pendingPosition;
                                int finished;
                                // An end request applies any pending target first, snaps to the
                                // final position with zero velocity and reports the animation
                                // finished.
                                if (endRequested) {
                                    if (pendingPosition != Float.MAX_VALUE) {
                                        animation.spring.finalPosition = pendingPosition;
                                        animation.pendingPosition = Float.MAX_VALUE;
                                    }
                                    animation.value = (float) animation.spring.finalPosition;
                                    animation.velocity = 0.0F;
                                    animation.endRequested = false;
                                    finished = 1;
                                } else {
                                    SpringForce spring = animation.spring;
                                    float value = animation.value;
                                    float velocity = animation.velocity;
                                    if (pendingPosition != Float.MAX_VALUE) {
                                        // Step half the frame towards the old target, then half towards the new one
                                        long halfDeltaT = deltaT / 2L;
                                        // With a 33 ms step each half is 16 ms, so integer
                                        // division drops one millisecond from the frame.
                                        FlingCalculator halfway = spring.updateValues(value, velocity, halfDeltaT);
                                        SpringForce updatedSpring = animation.spring;
                                        updatedSpring.finalPosition = animation.pendingPosition;
                                        animation.pendingPosition = Float.MAX_VALUE;
                                        FlingCalculator update = updatedSpring.updateValues(halfway.position, halfway.velocity, halfDeltaT);
                                        animation.value = update.position;
                                        animation.velocity = update.velocity;
                                    } else {
                                        FlingCalculator update = spring.updateValues(value, velocity, deltaT);
                                        animation.value = update.position;
                                        animation.velocity = update.velocity;
                                    }
                                    // The stepped value is clamped to minValue and then maxValue
                                    // before the settle test uses it.
                                    float clamped = animation.value = Math.min(animation.value = Math.max(animation.value, animation.minValue), animation.maxValue);
                                    float currentVelocity = animation.velocity;
                                    SpringForce currentSpring = animation.spring;
                                    // The animation settles only when both its speed and its
                                    // distance to the final position are under their thresholds;
                                    // it then snaps to the final position with zero velocity.
                                    if (!(Math.abs(currentVelocity) < currentSpring.velocityThreshold) || !(Math.abs(clamped - (float) currentSpring.finalPosition) < currentSpring.valueThreshold)) {
                                        finished = 0;
                                    } else {
                                        animation.value = (float) animation.spring.finalPosition;
                                        animation.velocity = 0.0F;
                                        finished = 1;
                                    }
                                }
                                // Clamps again before publishing, which also bounds the value set
                                // by the end-request branch.
                                animation.setAnimationValue(animation.value = Math.max(animation.value = Math.min(animation.value, animation.maxValue), animation.minValue));
                                if (finished != 0) {
                                    ArrayList endListeners = animation.endListeners;
                                    // Finishing stops the animation, drops any delayed start,
                                    // nulls its slot in the handler list and marks the list dirty
                                    // instead of removing it, so the index walk above is not
                                    // shifted.
                                    animation.running = false;
                                    AnimationHandler animationHandler = SpringAnimationItem.getHandler();
                                    animationHandler.delayedStartTimes.remove(animation);
                                    ArrayList handlerAnimations = animationHandler.animations;
                                    int indexOf = handlerAnimations.indexOf(animation);
                                    if (indexOf >= 0) {
                                        handlerAnimations.set(indexOf, null);
                                        animationHandler.listDirty = true;
                                    }
                                    // A zero lastFrameTime makes a later restart take the
                                    // first-frame path again.
                                    animation.lastFrameTime = 0L;
                                    animation.valueSet = false;
                                    // Listeners are called by index with null entries skipped;
                                    // nulls are then swept from the end backwards so removals
                                    // never shift indexes still to be visited.
                                    for (int j = 0; j < endListeners.size(); j++) {
                                        if (endListeners.get(j) != null) {
                                            CallbackEntry entry = (CallbackEntry) endListeners.get(j);
                                            float endValue = animation.value;
                                            switch (entry.kind) {
                                                case 0:
                                                    {
                                                        com.google.android.material.progressindicator.a indicator = (com.google.android.material.progressindicator.a) entry.target;
                                                        // Kind 0 calls the indicator's b() only when its
                                                        // progress drawable exists and sits at level 10000,
                                                        // the top of the platform's drawable level range.
                                                        if (indicator.getProgressDrawable() != null
                                                                && indicator.getProgressDrawable().getLevel() == 10000) {
                                                            indicator.b();
                                                        }
                                                        break;
                                                    }
                                                default:
                                                    {
                                                        FlingAnimationController controller = (FlingAnimationController) entry.target;
                                                        ErrorReporter reporter = ErrorReporter.DEFAULT;
                                                        ViewHost host = controller.host;
                                                        // Any other kind branches on the end value: below 1
                                                        // it unlinks the host's first entry from its
                                                        // successor, updates positions, runs any pending
                                                        // action, clears pending items and finishes the
                                                        // unlinked successor; at 1 or above it finishes the
                                                        // host itself.
                                                        if (endValue < 1.0F) {
                                                            long hostFrameTime = host.lastFrameTime;
                                                            LifecycleEvent oldFling = host.entryAt(0);
                                                            LifecycleEvent next = oldFling.next;
                                                            oldFling.next = null;
                                                            host.updatePosition(-1L, controller.lastPosition);
                                                            host.updatePosition(hostFrameTime, -1L);
                                                            controller.lastPosition = hostFrameTime;
                                                            Runnable pendingAction = controller.pendingAction;
                                                            if (pendingAction != null) {
                                                                pendingAction.run();
                                                            }
                                                            host.pendingItems.clear();
                                                            if (next != null) {
                                                                next.finish(next, reporter, true);
                                                            }
                                                            break;
                                                        }
                                                        host.finish(host, reporter, false);
                                                        break;
                                                    }
                                            }
                                        }
                                    }
                                    for (int j = endListeners.size() - 1; j >= 0; j--) {
                                        if (endListeners.get(j) == null) {
                                            endListeners.remove(j);
                                        }
                                    }
                                }
                            }
                        }
                    }
                    // The list is compacted at most once per frame and only after some animation
                    // finished; on API 33 and later an emptied list also unregisters the
                    // duration-scale callback.
                    if (handler.listDirty) {
                        for (int i = animations.size() - 1; i >= 0; i--) {
                            if (animations.get(i) == null) {
                                animations.remove(i);
                            }
                        }
                        if (animations.size() == 0 && Build.VERSION.SDK_INT >= 33) {
                            handler.durationScaleCallback.unregister();
                        }
                        handler.listDirty = false;
                    }
                    // A new frame callback wrapping the handler's frame runnable is posted only
                    // while animations remain, so frames stop once all of them have finished.
                    if (animations.size() > 0) {
                        ChoreographerHolder frameCallbackProvider = handler.frameCallbackProvider;
                        ActionRunnable9 frameRunnable = handler.frameRunnable;
                        ((Choreographer) frameCallbackProvider.choreographer).postFrameCallback(new FrameCallbackAdapter(frameRunnable, 0));
                    }
                    return;
                }
            case 6:
                {
                    AppearanceSettingsActivity activity = (AppearanceSettingsActivity) target;
                    // The Glide clear call runs only off the main looper; on the main looper the
                    // branch calls ThrowUtils.fail with the message instead.
                    int defaultValue = AppearanceSettingsActivity.DEFAULT_VALUE;
                    Glide glide = Glide.a(activity);
                    char[] chars = CharCache.chars;
                    if (Looper.myLooper() != Looper.getMainLooper()) {
                        glide.a.f.a().clear();
                    } else {
                        ThrowUtils.fail("You must call this method on a background thread");
                    }
                    return;
                }
            case 7:
                {
                    ApplicationHolder holder = (ApplicationHolder) target;
                    Object companion = com.onesignal.core.internal.application.impl.a.m;
                    holder.dispatch();
                    return;
                }
            case 8:
                ArticleContentView$setupWebViewClient$1.a((ArticleContentView) target);
                return;
            case 9:
                {
                    // Counts down one step under the handler's lock and changes nothing while
                    // completed is true; from a pending count of 1 this run reaches 0 and
                    // completes, while a count already at 0 goes to -1 and fails with
                    // IllegalStateException.
                    CountdownHandler countdown = (CountdownHandler) target;
                    Object lock = countdown.lock;
                    synchronized (lock) {
                        if (!countdown.completed) {
                            long remaining = countdown.pendingCount -= 1L;
                            if (remaining <= 0L) {
                                if (remaining < 0L) {
                                    countdown.fail(new IllegalStateException());
                                } else {
                                    countdown.complete();
                                }
                            }
                        }
                    }
                    return;
                }
            case 10:
                {
                    QrInput input = (QrInput) target;
                    ((Context) input.context).unregisterReceiver((ReceiverState) input.receiver);
                    return;
                }
            case 11:
                {
                    ReceiverState state = (ReceiverState) target;
                    // Nothing happens while the listener is disabled.
                    if (state.listener.enabled) {
                        state.owner.player.updateState(3, false);
                    }
                    return;
                }
            case 12:
                ((OperationProcessor) target).process();
                return;
            case 13:
                CoroutineScopeFactory.cancel(((ScopeHolder) target).scope, null);
                return;
            case 14:
                {
                    RecorderController recorder = (RecorderController) target;
                    // Only the state with ordinal 1 stops: it moves to CONFIGURED before stopping
                    // the source; ordinal 2 only logs a warning and any other state is left as it
                    // is.
                    int ordinal = recorder.state.ordinal();
                    if (ordinal != 1) {
                        if (ordinal == 2) {
                            ErrorLogger.warn("AudioSource", "AudioSource is released. Calling stop() is a no-op.");
                        }
                    } else {
                        recorder.setState(ConnectionState.CONFIGURED);
                        recorder.stopSource();
                    }
                    return;
                }
            case 15:
                {
                    ((ObjectHolder) target).getClass();
                    return;
                }
            case 16:
                {
                    EventDispatcher dispatcher = (EventDispatcher) target;
                    // Dispatches only when run on the dispatcher's own thread; from any other
                    // thread the run does nothing.
                    if (Thread.currentThread() == dispatcher.thread) {
                        dispatcher.dispatch(-1, new IndexedCallback(17));
                    }
                    return;
                }
            case 17:
                {
                    // Same overlay teardown as action 1, but reading and writing the fragment's
                    // fields directly rather than through accessors.
                    BaseMvpFragment fragment = (BaseMvpFragment) target;
                    if (fragment.showingProgress) {
                        for (View view : (List<View>) fragment.disabledViews) {
                            view.setEnabled(true);
                            view.setVisibility(0);
                        }
                        fragment.disabledViews = CollectionsKt.emptyList();
                        ViewGroup progressParent = fragment.progressParent;
                        if (progressParent != null) {
                            progressParent.removeView(fragment.progressBar);
                        }
                        fragment.progressBar = null;
                        fragment.showingProgress = false;
                    }
                    return;
                }
            case 18:
                {
                    Slider slider = (Slider) target;
                    // Index -1 leaves no thumb active, and invalidate() redraws the slider to
                    // match.
                    slider.setActiveThumbIndex(-1);
                    slider.invalidate();
                    return;
                }
            case 19:
                {
                    BaseViewHolder viewHolder = (BaseViewHolder) target;
                    viewHolder.resetState();
                    viewHolder.updateView();
                    return;
                }
            case 20:
                {
                    IndeterminateProgressDrawable drawable = (IndeterminateProgressDrawable) target;
                    // A sweep starts only at the end of the delay phase; in any other phase the
                    // run does nothing.
                    if (drawable.phase == AnimationPhase.DELAY) {
                        drawable.phase = AnimationPhase.SWEEP;
                        BgArrowAnimationConfig config = drawable.config;
                        DelayMode delayMode = config.delayMode;
                        if (delayMode == DelayMode.REVERSE) {
                            // Reverse mode flips the sweep direction on every cycle
                            Direction direction = config.direction;
                            Direction leftToRight = Direction.LEFT_TO_RIGHT;
                            // LEFT_TO_RIGHT becomes RIGHT_TO_LEFT and any other direction becomes
                            // LEFT_TO_RIGHT.
                            Direction reversed = direction == leftToRight ? Direction.RIGHT_TO_LEFT : leftToRight;
                            int bgColor = config.bgColor;
                            int arrowColor = config.arrowColor;
                            long arrowSwipeDurationMs = config.arrowSwipeDurationMs;
                            long colorResetDurationMs = config.colorResetDurationMs;
                            long delayDurationMs = config.delayDurationMs;
                            Interpolation arrowSwipeInterpolation = config.arrowSwipeInterpolation;
                            float arrowCornerRadius = config.arrowCornerRadius;
                            // The config is replaced by a new object copying every other field,
                            // not changed in place.
                            drawable.config = new BgArrowAnimationConfig(bgColor, arrowColor, arrowSwipeDurationMs, colorResetDurationMs, delayDurationMs, delayMode, reversed, arrowSwipeInterpolation, arrowCornerRadius);
                        }
                        drawable.startSweep();
                    }
                    return;
                }
            case 21:
                {
                    BrokerOrderBuySellActivity activity = (BrokerOrderBuySellActivity) target;
                    BottomSheetDialog bottomSheet = activity.bottomSheet;
                    // The bottom sheet may be absent; the retry-limit error is shown in both
                    // cases.
                    if (bottomSheet != null) {
                        bottomSheet.dismiss();
                    }
                    activity.showValidationError(activity.getString(R.string.retry_limit_exceed));
                    return;
                }
            case 22:
                CoroutineScopeFactory.cancel(((ScopeHolder2) target).scope, null);
                return;
            case 23:
                {
                    HelperHolder holder = (HelperHolder) target;
                    CoroutineBuilders.launch(new CoroutineTask(holder, null, 3));
                    return;
                }
            case 24:
                {
                    // The request comes from the owner's holder value; when it is null nothing is
                    // logged and no capture callback runs.
                    ProcessingRequest request = (ProcessingRequest) ((ValueCallback2) ((CallbackOwner) target).holder).value;
                    if (request != null) {
                        ErrorLogger.debug("ProcessingRequest", "onCaptureStarted: request ID = " + request.requestId);
                        request.captureCallback.onCaptureStarted();
                    }
                    return;
                }
            case 25:
                ((CarouselLayoutManager) target).requestLayout();
                return;
            case 26:
                ((ScrollController) target).updateScroll(true);
                return;
            case 27:
                ((CountDownLatch) target).countDown();
                return;
            case 28:
                {
                    DrawListenerExecutor executor = (DrawListenerExecutor) target;
                    Runnable pending = executor.pending;
                    // The pending runnable is cleared only after it returns, so if it throws it
                    // stays set and runs again on the next call.
                    if (pending != null) {
                        pending.run();
                        executor.pending = null;
                    }
                    return;
                }
            default:
                // Every id not listed above, such as 29, releases the target through
                // SurfaceCleaner.
                SurfaceCleaner.release((SurfaceCleaner) target);
                return;
        }
    }

    /**
     * General constructor; actionId picks the branch in run(), and target must have the type that
     * branch casts to.
     */
    public ActionRunnable9(Object target, int actionId) {
        this.actionId = actionId;
        this.target = target;
    }
}
