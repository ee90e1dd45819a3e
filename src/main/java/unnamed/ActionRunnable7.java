/*
 * Runs one of many unrelated small actions, chosen by an integer tag fixed at construction. run()
 * switches on the tag and casts target to the type that case expects, so each tag must be paired
 * with a target of that type or the cast throws ClassCastException. Tags 3 and 19 repost this same
 * instance with postOnAnimation to drive a per-frame scroll loop, and tag 0 never returns until
 * interrupted. Any tag outside 0 to 28 falls to the default case, which treats target as a
 * SearchView.SearchAutoComplete, and tag 27 always throws.
 */
package unnamed;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.opengl.GLES20;
import android.os.Handler;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.MotionEvent;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;

import java.lang.ref.ReferenceQueue;
import java.nio.IntBuffer;
import java.util.ArrayList;
import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.DWebView;

/** Small runnable wrappers (type-tagged lambdas). */
public final class ActionRunnable7 implements Runnable {

    /**
     * Selects the case in run(); it must agree with the runtime type of target.
     */
    public final int type;
    /**
     * The object the selected case casts and acts on; its expected type differs per tag.
     */
    public final Object target;

    public ActionRunnable7(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    /**
     * Takes the pending value and resets the field to NOT_SET in one step under dataLock, then
     * calls setValue with the value it took after leaving the lock, so the lock is held only for
     * the swap.
     */
    private void flushPending() {
        ObservableData androidxCoroutinesSubjectSubject = ((ObservableData)target);
        Object holder = null;
        // Any other code holding dataLock cannot see or change pendingData between the read and
        // the reset.
        synchronized ((androidxCoroutinesSubjectSubject).dataLock) {
            holder = (androidxCoroutinesSubjectSubject).pendingData;
            (androidxCoroutinesSubjectSubject).pendingData = ObservableData.NOT_SET;
        }
        (androidxCoroutinesSubjectSubject).setValue(holder);
        return;
    }

    @Override
    public final void run() {
        switch (type) {
            case 0:
                {
                    InAppManager inAppManager = ((InAppManager)target);

                    // Blocks on the reference queue until interrupted, so the thread running it
                    // does nothing but cleanup.
                    while (true) {
                        try {
                            // remove() blocks until some reference is enqueued; the cast requires
                            // that everything placed on this queue is a TrackedReference.
                            TrackedReference cleaner = (TrackedReference)((ReferenceQueue)inAppManager.referenceQueue)
                                    .remove();
                            // Each dequeued reference is cleaned up before the loop blocks again.
                            inAppManager.cleanupReference(cleaner);
                        } catch (InterruptedException ignored) {
                            // Restores the interrupt flag and stops the loop.
                            Thread.currentThread().interrupt();
                            return;
                        }
                    }
                }
            case 1:
                {
                    ChildView childView = ((ChildView)target);
                    // Drops any other pending posting of this same runnable, so the replay below
                    // happens once per run.
                    childView.removeCallbacks(this);
                    MotionEvent motionEvent = childView.previousMotionEvent;
                    if (motionEvent != null) {
                        int actionMasked = motionEvent.getActionMasked();
                        // An event that ended the gesture (hover exit or up) is not replayed.
                        if (actionMasked != MotionEvent.ACTION_HOVER_EXIT &&
                                actionMasked != MotionEvent.ACTION_UP) {
                            // Hover enter and hover move are replayed as ACTION_HOVER_MOVE; any
                            // other action is sent as 2 (ACTION_MOVE), using the view's last event
                            // time.
                            childView.sendSimulatedEvent(motionEvent, actionMasked != MotionEvent.ACTION_HOVER_MOVE
                                    && actionMasked != MotionEvent.ACTION_HOVER_ENTER ? 2
                                    : MotionEvent.ACTION_HOVER_MOVE, childView.lastEventTime, false);
                        }
                    }
                    return;
                }
            case 2:
                {
                    AppStartTrace appStartTraces = ((AppStartTrace)target);
                    if ((appStartTraces).i == null) {
                        (appStartTraces).j = new ClockTime();
                    }
                    return;
                }
            case 3:
                {
                    AutoScroller listPopupWindow = ((AutoScroller)target);
                    ListPopup listPopupWindowCompat =
                            listPopupWindow.target;
                    RampScroller scroller2 =
                            listPopupWindow.scroller;
                    if ((listPopupWindow).animating) {
                        // A reset restarts the ramp: start and delta times become now, stopTime -1
                        // marks no stop requested, and stopValue is set to 0.5.
                        if ((listPopupWindow).needsReset) {
                            (listPopupWindow).needsReset = false;
                            scroller2.startTime = AnimationUtils.currentAnimationTimeMillis();
                            scroller2.stopTime = -1;
                            scroller2.deltaTime = scroller2
                                    .startTime;
                            scroller2.stopValue = 0.5F;
                        }

                        // The loop ends once a stop time was set and the ramp-down duration has
                        // passed beyond it, or when shouldAnimate() is false; clearing animating
                        // keeps this runnable from being reposted.
                        if ((scroller2).stopTime > 0L &&
                                AnimationUtils.currentAnimationTimeMillis()
                                        > (scroller2).stopTime + (scroller2).rampDownDuration ||
                                !listPopupWindow.shouldAnimate()) {
                            (listPopupWindow).animating = false;
                            return;
                        }

                        // Sends the list one synthetic action-3 (ACTION_CANCEL) event at the
                        // current uptime and recycles it, and only once per needsCancel request.
                        if ((listPopupWindow).needsCancel) {
                            (listPopupWindow).needsCancel = false;
                            long eventTime = SystemClock.uptimeMillis();
                            MotionEvent e = MotionEvent.obtain(eventTime, eventTime, 3, 0.0F, 0.0F, 0);
                            listPopupWindowCompat
                                    .onTouchEvent(e);
                            e.recycle();
                        }

                        // A zero deltaTime means the ramp was never started, so no elapsed time
                        // can be measured.
                        if ((scroller2).deltaTime != 0L) {
                            long now = AnimationUtils.currentAnimationTimeMillis();
                            float clampedProgress =
                                    scroller2.getValueAt(now);
                            // The factor is 4p - 4p², which is 0 at p = 0 and p = 1 and peaks at 1
                            // when p = 0.5; for example p = 0.25 gives -0.25 + 1 = 0.75.
                            float scaledDeltaRaw =
                                    -4.0F * clampedProgress * clampedProgress
                                    + 4.0F * clampedProgress;
                            long timePassed = now - (scroller2).deltaTime;
                            (scroller2).deltaTime = now;
                            // Pixels to scroll are elapsed ms × factor × targetVelocity, truncated
                            // toward zero; for example 16 ms × 0.75 × 2.0 gives 24.
                            int deltaY = (int)((float)timePassed * scaledDeltaRaw * (scroller2).targetVelocity);
                            listPopupWindow.listView.scrollListBy(deltaY);
                            // Reposting for the next animation frame keeps scrolling until the
                            // stop check above ends it.
                            listPopupWindowCompat.postOnAnimation(this);
                        }
                        else {
                            BindingLog.error("Cannot compute scroll delta before " +
                                    "calling start()");
                        }
                        return;
                    }

                    return;
                }
            case 4:
                {
                    CoreRepository coreRepository = ((CoreRepository)target);
                    DataSourceHolder remoteDatabaseComponent =
                            coreRepository.dataSources;
                    // Creates the session manager on first use and keeps any existing one.
                    if (remoteDatabaseComponent.sessionManager == null) {
                        remoteDatabaseComponent.sessionManager = new SessionManager();
                    }

                    return;
                }
            case 5:
                {
                    Delimiter baseTransientBottomBar = ((Delimiter)target);
                    // Clearing the flag allows another settle step to be posted.
                    baseTransientBottomBar.settlingPosted = false;
                    BottomSheetBehavior behavior =
                            (BottomSheetBehavior) baseTransientBottomBar.behavior;
                    DragHelper viewDragHelper = behavior.Q;
                    // While the drag helper reports more settling to do, settleTo is called again
                    // with the same target state; otherwise, if the sheet is still in
                    // STATE_SETTLING, targetState is passed to M.
                    if (viewDragHelper != null && viewDragHelper.continueSettling()) {
                        baseTransientBottomBar.settleTo(baseTransientBottomBar.targetState);
                    }
                    else if (behavior.P == BottomSheetBehavior.STATE_SETTLING) {
                        behavior.M(baseTransientBottomBar.targetState);
                    }

                    return;
                }
            case 6:
                AppDialog.onAnimationEnd(((AnimationEndAction)target).owner);
                return;
            case 7:
                Camera2Controller camera2Controller = ((Camera2Controller)target);
                // With no listener registered there is nobody to notify.
                if (CameraWrapper.flashListener == null) {
                    return;
                }
                else if (camera2Controller.flashMode <= 0) {
                    CameraWrapper.flashListener.onFlashNull();
                    return;
                }


                // A supported-mode list whose only entry is 1 is also reported as no flash.
                if (camera2Controller.flashModes != null && camera2Controller.flashModes.size() == 1 &&
                        ((Integer) camera2Controller.flashModes.get(0)).intValue() == 1) {
                    CameraWrapper.flashListener.onFlashNull();
                    return;
                }

                try {
                    // Mode 1 reports off, 2 auto, 3 on; any other positive mode reports nothing.
                    switch (camera2Controller.flashMode) {
                        case 1:
                            CameraWrapper.flashListener.onFlashOff();
                            return;
                        case 2:
                            CameraWrapper.flashListener.onFlashAuto();
                            return;
                        case 3:
                            CameraWrapper.flashListener.onFlashOn();
                            return;
                        default:
                            return;
                    }
                } catch (Exception e) {
                    FileLogger.logDebug("ij1", e.getMessage());
                    return;
                }
            case 8:
                {
                    ControlledTask controlledLaunch = ((ControlledTask)target);
                    boolean ready;
                    // The acquire check and setRunning(true) run inside the target's monitor, so
                    // no other code synchronized on it runs between them.
                    synchronized (controlledLaunch) {
                        ready = controlledLaunch.tryAcquire();
                        if (ready) {
                            controlledLaunch.setRunning(true);
                        }
                    }
                    if (ready) {
                        RetryState configs = controlledLaunch.retryStore.getRetryState();
                        Date date = new Date(System.currentTimeMillis());
                        // Before the stored retryAfter time, a retry is scheduled and no fetch
                        // starts.
                        if (date.before(configs.retryAfter)) {
                            controlledLaunch.scheduleRetry();
                            return;
                        }
                        // Both tasks start at once; whenAllComplete finishes after both do,
                        // whether they succeed or fail, and Closeable2 then runs on the executor
                        // with both results.
                        Task fetch = ((ConfigFetcher)controlledLaunch.fetcher).fetch();
                        Task fetchAndActivate =
                                ((ConfigFetcher)controlledLaunch.fetcher).fetchAndActivate();
                        fetch = Tasks.whenAllComplete(fetch, fetchAndActivate).continueWithTask(
                                controlledLaunch.executor,
                                new Closeable2(controlledLaunch, fetch, fetchAndActivate, 2)
                        );
                        final Task finalFetch = fetch;
                        // The second continuation, a MultiplexCallback of kind 9, runs on the same
                        // executor after the combined task completes.
                        Tasks.whenAllComplete(fetch).continueWith(
                                controlledLaunch.executor, new MultiplexCallback( 9, controlledLaunch, finalFetch));
                    }
                    return;
                }
            case 9:
                {
                    DWebView dWebView = ((DWebView)target);
                    dWebView.f = new ArrayList();
                    DWebView.g(dWebView);
                    return;
                }
            case 10:
                {
                    DialogFragment dialogFragment = ((DialogFragment)target);
                    dialogFragment.mOnDismissListener.onDismiss(dialogFragment.mDialog);
                    return;
                }
            case 11:
                {
                    RequestBuilder loadTask = ((RequestBuilder)target);
                    loadTask.refresh(true);
                    loadTask.invalidateSelf();
                    return;
                }
            case 12:
                {
                    // Clears the stored hover runnable before refreshing drawable state.
                    ListPopup dropDownListView =
                            ((ListPopup)target);
                    (dropDownListView.hoverRunnable) = null;
                    (dropDownListView).drawableStateChanged();
                    return;
                }
            case 13:
                {
                    AnimatedView swirlView = ((AnimatedView)target);
                    ValueAnimator colorAnimation = swirlView.animator;
                    int animationState =
                            swirlView.animationState;
                    // State 1 cancels the running animator first, state 2 continues without
                    // cancelling, and any other state leaves everything unchanged.
                    if (animationState != 1) {
                        if (animationState != 2)
                            return;
                    } else
                        colorAnimation.cancel();
                    (swirlView).animationState = 3;
                    // Animates from the current value down to 0 over 500 ms; the cast requires a
                    // float animator.
                    colorAnimation.setFloatValues(
                            ((Float)colorAnimation.getAnimatedValue()).floatValue(), 0);
                    colorAnimation.setDuration(500L);
                    colorAnimation.start();
                    return;
                }
            case 14:
                {
                    FingerprintDialog lifecycleCallback = ((FingerprintDialog)target);
                    Context context = lifecycleCallback.getContext();
                    // Without a context the help string cannot be looked up, so the reset is
                    // skipped with a warning.
                    if (context == null) {
                        Log.w("FingerprintFragment", "Not resetting the dialog. Context is null.");
                    } else {
                        DialogStateModel fingerprintDialogFragment =
                                lifecycleCallback.dialogState;
                        // Sets state 1 and the touch-sensor help message.
                        fingerprintDialogFragment.setState(1);
                        fingerprintDialogFragment
                                .setHelpMessage(context.getString(AppStrings.fingerprint_dialog_touch_sensor));
                    }
                    return;
                }
            case 15:
                {
                    androidx.fragment.app.h0 fragmentManager = ((androidx.fragment.app.h0)target);
                    if (!fragmentManager.b.isEmpty()) {
                        fragmentManager.e();
                    }
                    return;
                }
            case 16:
                {
                    androidx.fragment.app.y fragmentManager = ((androidx.fragment.app.y)target);
                    fragmentManager.z(true);
                    return;
                }
            case 17:
                {
                    CameraWrapper cameraWrapper = ((CameraWrapper)target);
                    GpuRenderer gpu = cameraWrapper.renderer;
                    // Releases the renderer only when one exists.
                    if (gpu == null) {
                        return;
                    }
                    else {
                        gpu.release();
                        return;
                    }
                }
            case 18:
                {
                    ModuleHelper moduleManager = ((ModuleHelper)target);
                    PendingCallback pendingTask = (PendingCallback)moduleManager.pendingTask;
                    // getAndSet(null) clears the callback atomically, so when cancels race, only
                    // the one that saw it still set removes it from the handler.
                    if (pendingTask.callbackRef.getAndSet(null) != null)
                        ((Handler)moduleManager.handler).removeCallbacks(pendingTask);
                    return;
                }
            case 19:
                {
                    SwipeTouchHelper touchHelper = ((SwipeTouchHelper)target);
                    // Nothing scrolls unless an item is being dragged.
                    if (touchHelper.selected != null) {
                        long now = System.currentTimeMillis();
                        // Long.MIN_VALUE marks that no edge scroll is in progress, giving a
                        // duration of 0.
                        long scrollDuration = (touchHelper.dragScrollStartTime) == Long.MIN_VALUE ? 0L : now - (touchHelper.dragScrollStartTime);
                        RecyclerView.LayoutManager layoutManager = (touchHelper.recyclerView).getLayoutManager();
                        if (touchHelper.tmpRect == null) {
                            touchHelper.tmpRect = new Rect();
                        }
                        // Decoration insets go into tmpRect so the overflow checks below use the
                        // item's outer edges.
                        layoutManager.calculateItemDecorationsForChild(touchHelper.selected.itemView, touchHelper.tmpRect);

                        int scrollX = 0;
                        int scrollY = 0;
                        if ((layoutManager).canScrollHorizontally()) {
                            int currentX = (int)(touchHelper.selectedStartX + touchHelper.dx);
                            // Negative when the item's left edge passes the left padding; for
                            // example start 10, dx -30, inset 0 and padding 8 give currentX -20
                            // and overflow -28.
                            int leftOverflow = currentX - (touchHelper.tmpRect).left - (touchHelper.recyclerView).getPaddingLeft();
                            if (touchHelper.dx < 0.0F && leftOverflow < 0) {
                                scrollX = leftOverflow;
                            } else if (!(touchHelper.dx > 0.0F)) {
                                scrollX = 0;
                            } else {
                                // Overflow past the right edge is item right plus inset minus
                                // (width - right padding); for example width 1000, padding 0,
                                // currentX 950 and item width 100 give 50.
                                scrollX = (touchHelper.recyclerView).getWidth() - (touchHelper.recyclerView).getPaddingRight();
                                int rightOverflow = currentX + (((touchHelper.selected)).itemView).getWidth() + (touchHelper.tmpRect).right - scrollX;
                                if (rightOverflow > 0) {
                                    scrollX = rightOverflow;
                                } else {
                                    scrollX = 0;
                                }
                            }
                        }

                        if ((layoutManager).canScrollVertically()) {
                            int currentY = (int)(touchHelper.selectedStartY + touchHelper.dy);
                            // The vertical overflow is computed the same way as the horizontal
                            // one, using top and bottom insets, padding and height.
                            scrollY = currentY - (touchHelper.tmpRect).top - (touchHelper.recyclerView).getPaddingTop();
                            if (touchHelper.dy < 0.0F && scrollY < 0) {
                                // the top overflow is already in scrollY
                            } else if (!(touchHelper.dy > 0.0F)) {
                                scrollY = 0;
                            } else {
                                scrollY = (touchHelper.recyclerView).getHeight() - (touchHelper.recyclerView).getPaddingBottom();
                                currentY = currentY + (((touchHelper.selected)).itemView).getHeight() + (touchHelper.tmpRect).bottom - scrollY;
                                if (currentY > 0) {
                                    scrollY = currentY;
                                } else {
                                    scrollY = 0;
                                }
                            }
                        }

                        // The callback turns each raw overflow into this frame's step, using the
                        // item size and how long scrolling has lasted.
                        if (scrollX != 0) {
                            scrollX =
                                    (touchHelper.callback).computeScrollStep(touchHelper.recyclerView, ((touchHelper.selected)).itemView.getWidth(), scrollX,
                                            scrollDuration);
                        }

                        if (scrollY != 0) {
                            scrollY =
                                    (touchHelper.callback).computeScrollStep(touchHelper.recyclerView, ((touchHelper.selected)).itemView.getHeight(), scrollY,
                                            scrollDuration);
                        }

                        // With nothing to scroll, the timer is cleared so the next scroll starts
                        // at zero duration.
                        if (scrollX == 0 && scrollY == 0) {
                            (touchHelper).dragScrollStartTime = Long.MIN_VALUE;
                        }
                        else {
                            // The first frame that scrolls records its start time.
                            if ((touchHelper.dragScrollStartTime) == Long.MIN_VALUE) {
                                (touchHelper).dragScrollStartTime = now;
                            }

                            (touchHelper.recyclerView).scrollBy(scrollX, scrollY);
                            RecyclerView.ViewHolder selected = touchHelper.selected;
                            if (selected != null) {
                                touchHelper.moveIfNeeded(selected);
                            }

                            (touchHelper.recyclerView).removeCallbacks(touchHelper.scrollRunnable);
                            touchHelper.recyclerView.postOnAnimation(this);
                            return;
                        }
                    }

                    return;
                }
            case 20:
                EventController eventController = ((EventController)target);
                // Drops both references held by the controller.
                eventController.callback = null;
                eventController.source = null;
                return;
            case 21:
                flushPending();
                return;
            case 22: {
                MediaLoader legendView = ((MediaLoader)target);
                SampleBuffer[] viewPortHandler = legendView.sampleBuffers;
                int iLocArray = viewPortHandler.length;
                int i = 0;
                // Every sample buffer is reset; those with a session also detach their dispatcher
                // and clear session and format.
                while(true) {
                    if (i < iLocArray) {
                        SampleBuffer buffer = viewPortHandler[i];
                        buffer.reset(true);
                        final MultiRoleDispatcher eventBus =
                                buffer.session;
                        if (eventBus != null) {
                            eventBus.detachObserver(buffer.eventDispatcher);
                            buffer.session = null;
                            buffer.format = null;
                        }
                        ++i;
                        continue;
                    } else {
                        // Once all buffers are done, the extractor is released if present and the
                        // input reference is cleared.
                        TransportConfig conf = legendView.extractorHolder;
                        Extractor eventLog = (Extractor)conf.extractor;
                        if (eventLog != null) {
                            eventLog.release();
                            (conf).extractor = null;
                        }

                        (conf).input = null;
                        return;
                    }
                }
            }
            case 23: {
                CameraPreviewRenderer videoWriter = ((CameraPreviewRenderer)target);
                try {
                    // -1 means no GL texture yet; the texture, its SurfaceTexture and the frame
                    // listener are created once and reused later.
                    if ((videoWriter).textureId == -1) {
                        (videoWriter).textureId = GlTextures.createTexture();
                        int cov = (videoWriter).textureId;
                        (videoWriter).surfaceTexture = new SurfaceTexture(cov);
                        (videoWriter.surfaceTexture).setOnFrameAvailableListener((videoWriter).frameListener);
                    }

                    Camera.Size config = (videoWriter).camera.getPreviewSize();
                    if (config != null) {
                        CameraHolder holder = (videoWriter).camera;
                        Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
                        Camera.getCameraInfo(holder.cameraId, cameraInfo);
                        int cov2 = cameraInfo.orientation;
                        // A camera mounted at 90 or 270 degrees swaps the dimensions; for example
                        // a 1920x1080 preview gives a 1080x1920 output.
                        if (cov2 == 90 || cov2 == 270) {
                            (videoWriter).outputWidth = config.height;
                            (videoWriter).outputHeight = config.width;
                        } else {
                            (videoWriter).outputWidth = config.width;
                            (videoWriter).outputHeight = config.height;
                        }

                        (videoWriter.filter).setOutputSize((videoWriter).outputWidth, (videoWriter).outputHeight);
                        (videoWriter.camera).startPreview((videoWriter).surfaceTexture);
                        Camera.Size previewSize = config;
                        // Without a set preview size the default preview size is used; the int
                        // buffer is cleared and reused when its capacity covers width × height,
                        // and reallocated otherwise.
                        if (CameraFeatures.isEnabled()) {
                            if (!(videoWriter.camera).previewSizeSet) {
                                previewSize = DefaultSizes.preview;
                            }

                            IntBuffer prevBuff = (videoWriter).frameBuffer;
                            if (prevBuff != null) {
                                prevBuff.clear();
                            }

                            if (((videoWriter.frameBuffer == null || videoWriter.frameBuffer.capacity() < previewSize.height * previewSize.width)) ) {
                                (videoWriter).frameBuffer =
                                        IntBuffer.allocate(previewSize.height * previewSize.width);
                            }
                        }
                    }
                } catch (Exception e) {
                    // Failures are swallowed and logged only when they carry a message.
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        Log.d("qh7", e.getMessage());
                    }
                }
                return;
            }
            case 24: {
                CameraPreviewSetup camera2Wrapper = ((CameraPreviewSetup)target);
                Camera2Controller controller = camera2Wrapper.controller;
                try {
                    Log.i("camera", "setup");
                    // As in the Camera1 path, the texture and SurfaceTexture are created once
                    // while textureId is -1.
                    if (camera2Wrapper.textureId == -1) {
                        camera2Wrapper.textureId = GlTextures.createTexture();
                        int cov = camera2Wrapper.textureId;
                        camera2Wrapper.surfaceTexture = new SurfaceTexture(cov);
                        camera2Wrapper.surfaceTexture.setOnFrameAvailableListener(camera2Wrapper.frameListener);
                    }

                    Size config = controller.previewSize;
                    if (config != null) {
                        int orientation = controller.getSensorOrientation();
                        // Sensor orientation 90 or 270 swaps width and height of the output.
                        if (orientation != 90 && orientation != 270) {
                            camera2Wrapper.outputWidth = config.getWidth();
                            camera2Wrapper.outputHeight = config.getHeight();
                        } else {
                            camera2Wrapper.outputWidth = config.getHeight();
                            camera2Wrapper.outputHeight = config.getWidth();
                        }

                        camera2Wrapper.filter.setOutputSize(camera2Wrapper.outputWidth, camera2Wrapper.outputHeight);
                        Log.i("camera", "createpreview called");
                        SurfaceTexture mSTSurfaceList = camera2Wrapper.surfaceTexture;
                        // Preview creation is posted to the controller's handler only while a
                        // camera device exists and is open.
                        if (controller.cameraDevice != null && controller.opened) {
                            Handler mixpanel = controller.handler;
                            mixpanel.post(new CameraControllerHolder(controller, false, mSTSurfaceList,5));
                        }

                        if (CameraFeatures.isEnabled()) {
                            // The buffer is sized from the controller's frame size, with the same
                            // clear, reuse or reallocate rule.
                            Size flushInterval =
                                    controller.frameSize;
                            IntBuffer next = camera2Wrapper.frameBuffer;
                            if (next != null) {
                                next.clear();
                            }

                            if((camera2Wrapper.frameBuffer == null || camera2Wrapper.frameBuffer.capacity()
                                    < flushInterval.getHeight() * flushInterval.getWidth())) {
                                camera2Wrapper.frameBuffer =
                                        IntBuffer.allocate(flushInterval.getHeight() * flushInterval.getWidth());
                            }
                        }
                    }

                } catch (Exception e) {
                    if (!TextUtils.isEmpty(e.getMessage())) {
                        Log.d("ph7", e.getMessage());
                    }
                }
                return;
            }
            case 25: {
                GpuRenderer recorder = ((GpuRenderer)target);
                GpuFilter filter = recorder.filter;
                FileLogger.logDebug("GPUImageFilter", "destroy() called");
                (filter).initialized = false;
                // Marks the filter uninitialized and deletes its program; GLES20 calls act on the
                // GL context current on the calling thread.
                GLES20.glDeleteProgram((filter).programId);
                FileLogger.logDebug("GPUImageFilter", "onDestroy() called");
                return;
            }
            case 26: {
                SessionLifecycleTracker background = ((SessionLifecycleTracker)target);
                MixpanelApi activityRecognition = background.api;
                // Runs only when the tracker is both foreground and paused; clearing foreground
                // means the end of a session is handled once per transition.
                if (background.foreground && background.paused) {
                    background.foreground = false;

                    try {
                        double lengthMillis = (double)(System.currentTimeMillis() - SessionLifecycleTracker.sessionStartTime);
                        TrackingConfig cfg = background.config;
                        // A session counts only if its length in ms lies in [minSessionLength,
                        // sessionTimeout) and automatic events are enabled.
                        if (lengthMillis >= cfg.minSessionLength && lengthMillis < cfg.sessionTimeout && activityRecognition.trackAutomaticEvents) {
                            // Rounds to tenths of a second; for example 12345 ms gives 12.345 × 10
                            // = 123.45, rounded to 123, so 12.3.
                            double lengthSecs = (double)Math.round(lengthMillis / 1000.0 * 10.0) / 10.0;
                            JSONObject props = new JSONObject();
                            props.put((String)"$ae_session_length", lengthSecs);
                            activityRecognition.people.increment("$ae_total_app_sessions", 1.0);
                            activityRecognition.people
                                    .increment("$ae_total_app_session_length", lengthSecs);
                            activityRecognition.track((String)"$ae_session", props, true);
                        }
                    } catch (JSONException ex) {
                        ex.printStackTrace();
                    }

                    // The flush happens on every foreground-to-background pass when enabled, even
                    // if no session event was tracked.
                    if (activityRecognition.config.flushOnBackground) {
                        activityRecognition.flush();
                    }
                    return;
                }
                return;
            }
            case 27: {
                Exception thrown = ((Exception)target);
                // Always throws, wrapping the stored exception unchecked.
                throw new RuntimeException(thrown);
            }
            case 28: {
                LoadJob load = ((LoadJob)target);
                // Hands the job back to its own listener.
                load.listener.onLoadComplete(load);
                return;
            }
            default: {
                SearchView.SearchAutoComplete autoView = ((SearchView.SearchAutoComplete)target);
                // Shows the soft keyboard for this view only when the flag is set, then clears the
                // flag so it happens once.
                if (autoView.f) {
                    ((InputMethodManager)(autoView.getContext()).getSystemService("input_method")).
                            showSoftInput(autoView, 0);
                    (autoView.f) = false;
                }
            }
        }
    }
}
