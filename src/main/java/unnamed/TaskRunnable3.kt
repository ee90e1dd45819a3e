/*
 * Bundles many unrelated deferred jobs into one Runnable. Each instance stores three untyped
 * operands and an integer kind, and run() casts the operands to the types that kind expects before
 * doing the job. Inside this class the jobs also chain. Kind 8 measures and shows a balloon popup,
 * then posts a kind 7 instance to place its arrow. Kind 9 adds a kind 10 instance as a listener on
 * a shutdown result. Operands must match the casts of their kind, or run() fails on the cast.
 */
package unnamed

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Point
import android.graphics.Rect
import android.media.AudioTrack
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.ActionMode
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.PopupWindow

import com.skydoves.balloon.radius.RadiusLayout
import com.skydoves.balloon.vectortext.VectorTextView
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.views.kyc.docCapture.view.DocImageUploadActivity
import com.taldaria.wazirx.views.web.base.AbstractAuthenticatedWebViewActivity

import java.io.IOException
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.Executor
import java.util.concurrent.ThreadPoolExecutor

import org.json.JSONException
import org.json.JSONObject

/**
 * The meaning of target, firstArg and secondArg comes only from kind. A slot may be null only
 * where its branch casts to a nullable type, such as the action in kind 0 or the items in kind 1;
 * any other null slot makes that cast fail.
 */
class TaskRunnable3(
    @JvmField val target: Any?,
    @JvmField val firstArg: Any?,
    @JvmField val secondArg: Any?,
    @JvmField val kind: Int
) : Runnable {

    /**
     * Fixes kind to 24, the branch that registers the request with the store's registry and
     * reports the outcome to the listener.
     */
    constructor(store: ConfigStore, request: RegistrationRequest, listener: AudioOutputListener) :
        this(store, request, listener, 24)

    /**
     * keyHelper is not stored. Callback, key and payload land in target, firstArg and secondArg,
     * which is the layout kinds 13 and 14 read.
     */
    constructor(callback: IntCallback, keyHelper: TaskKeyHelper, key: TaskKey, payload: Any?, kind: Int) :
        this(callback, key, payload, kind)

    /**
     * Fixes kind to 27, which runs the same register-and-report flow as kind 24 against the camera
     * controller's registry.
     */
    constructor(controller: CameraSurfaceController, request: RegistrationRequest, listener: AudioOutputListener) :
        this(controller, request, listener, 27)

    override fun run() {
        // Every branch ends with return, so one job runs per call. The else branch takes every
        // kind not listed, including negative values.
        when (this.kind) {
            0 -> {
                val activity = this.target as AbstractAuthenticatedWebViewActivity
                val handler = this.firstArg as ActionCallbackHandler
                val action = this.secondArg as BaseAction?
                if (!activity.isDestroyed() && !activity.isFinishing()) {
                    val webView: WebView? = activity.getWebView()
                    // The URL check runs before the action check, so even a supported action is
                    // refused when the web view's current URL fails validation.
                    if (!UrlValidator.isTrustedUrl(webView?.url)) {
                        handler.onActionCompletion(null)
                    } else if (action != null && action.isSupported()) {
                        action.trigger(activity, handler, BaseAction.TriggerSource.WEB_BRIDGE)
                    } else {
                        handler.onActionCompletion(null)
                    }
                } else {
                    handler.onActionCompletion(null)
                }
                return
            }
            1 -> {
                val error = this.target as Throwable?
                val provider = this.firstArg as StringProvider
                val items = this.secondArg as List<*>?
                if (error != null) {
                    provider.callback.onError(error)
                } else {
                    provider.callback.onSuccess(items)
                }
                return
            }
            2 -> {
                runFragmentRequest()
                return
            }
            3 -> {
                val holder = this.target as ActionModeHolder
                val callbacks = this.firstArg as ActionModeCallbacks
                val handle = this.secondArg as CloseableHandle
                // Type 1 is ActionMode.TYPE_FLOATING. startActionMode returns null when no mode
                // was started.
                val mode: ActionMode? = holder.view.startActionMode(ActionModeCallbackWrapper(callbacks), 1)
                if (holder.activeMode == mode) {
                }
                // When no mode was started, the handle is closed at once; otherwise it stays open.
                if (mode == null) {
                    handle.close()
                }
                return
            }
            4 -> {
                val service = this.target as com.onesignal.core.internal.application.impl.a
                val runnable = this.firstArg as Runnable
                val other = this.secondArg as com.onesignal.core.internal.application.impl.a
                // The runnable is wrapped together with both targets before being passed to the
                // target's a method.
                service.a(ActivityReadyRunner(service, runnable, other))
                return
            }
            5 -> {
                val source = this.target as AudioRecordSource
                val executor = this.firstArg as Executor
                val callback = this.secondArg as AudioRecordCallback
                // Only ordinal 0 accepts a callback. Ordinals 1 and 2 log a warning and leave the
                // source unchanged, and any higher ordinal is ignored without a message.
                val ordinal = source.state.ordinal
                if (ordinal != 0) {
                    if (ordinal == 1 || ordinal == 2) {
                        ThrowUtils.warn("The audio recording callback must be registered before the audio source is started.")
                    }
                } else {
                    // Both fields are overwritten, so a later registration made before start
                    // replaces an earlier one.
                    source.executor = executor
                    source.callback = callback
                }
                return
            }
            6 -> {
                releaseAudioTrack()
                return
            }
            7 -> {
                val balloon = this.target as BalloonWindow
                val anchor = this.firstArg as View
                val arrowHolder: View = this.secondArg as ImageView
                val builder = balloon.builder as BalloonAlign
                // With ALIGN_FIXED the configured gravity is kept. Otherwise the gravity is
                // checked against where the content view actually sits on screen and flipped when
                // it lies on the wrong side. For example, TOP with content at y 300 and an anchor
                // bottom of 350 becomes BOTTOM, since 300 < 350.
                if (builder.alignMode != TooltipAlignMode.ALIGN_FIXED) {
                    val anchorRect = Rect()
                    anchor.getGlobalVisibleRect(anchorRect)
                    val location = intArrayOf(0, 0)
                    balloon.bodyWindow.getContentView().getLocationOnScreen(location)
                    if (builder.gravity === TooltipGravity.TOP && location[1] < anchorRect.bottom) {
                        builder.gravity = TooltipGravity.BOTTOM
                    } else if (builder.gravity === TooltipGravity.BOTTOM && location[1] > anchorRect.top) {
                        builder.gravity = TooltipGravity.TOP
                    }
                    if (builder.gravity === TooltipGravity.START && location[0] < anchorRect.right) {
                        builder.gravity = TooltipGravity.END
                    } else if (builder.gravity === TooltipGravity.END && location[0] > anchorRect.left) {
                        builder.gravity = TooltipGravity.START
                    }
                    // Runs after any flip, so it sees the final gravity.
                    balloon.applyArrowPadding()
                }
                val binding = balloon.binding
                val arrow: View = binding.arrowView as ImageView
                val body: View = binding.bodyLayout as RadiusLayout
                var gravity = builder.gravity
                // Mirror horizontal gravity for right-to-left layouts.
                if (builder.isRtl) {
                    if (gravity === TooltipGravity.START) {
                        gravity = TooltipGravity.END
                    } else if (gravity === TooltipGravity.END) {
                        gravity = TooltipGravity.START
                    }
                }
                // Each side overlaps the body edge by one pixel. For example, BOTTOM with body y
                // 10 and height 80 puts the arrow at y 89.
                when (gravity) {
                    TooltipGravity.BOTTOM -> {
                        arrow.setRotation(180.0f)
                        arrow.setX(balloon.computeXOffset(anchor))
                        arrow.setY(body.getY() + body.getHeight() - 1.0f)
                        // Only the BOTTOM side also resets the arrow's elevation to zero.
                        arrow.setElevation(0.0f)
                        arrow.setForeground(null)
                    }
                    TooltipGravity.TOP -> {
                        arrow.setRotation(0.0f)
                        arrow.setX(balloon.computeXOffset(anchor))
                        // Example: body y 20 and arrow height 12 give arrow y 9, so the arrow
                        // spans 9 to 21 and its last row covers the body's top pixel row.
                        arrow.setY(body.getY() - builder.arrowHeight() + 1.0f)
                        arrow.setForeground(null)
                    }
                    TooltipGravity.START -> {
                        arrow.setRotation(-90.0f)
                        arrow.setX(body.getX() - builder.arrowWidth() + 1.0f)
                        arrow.setY(balloon.computeYOffset(anchor))
                        arrow.setForeground(null)
                    }
                    TooltipGravity.END -> {
                        arrow.setRotation(90.0f)
                        arrow.setX(body.getX() + body.getWidth() - 1.0f)
                        arrow.setY(balloon.computeYOffset(anchor))
                        arrow.setForeground(null)
                    }
                    else -> {
                        ErrorHelper.noWhenBranchMatched()
                        return
                    }
                }
                // 0 is View.VISIBLE and 8 is View.GONE.
                arrowHolder.setVisibility(if (builder.arrowVisible) 0 else 8)
                return
            }
            8 -> {
                val zero = 0
                val balloon = this.target as BalloonWindow
                val anchor = this.firstArg as View
                val placement = this.secondArg as BalloonPlacement
                // When the balloon cannot be shown on the anchor, nothing happens: isShowing is
                // left unchanged and no dismiss timer is posted.
                val canShow = balloon.canShowOn(anchor)
                val bodyWindow: PopupWindow = balloon.bodyWindow
                val binding = balloon.binding
                val builder = balloon.builder as BalloonAlign
                if (canShow) {
                    val animationStyle = builder.animationStyle
                    val direction = builder.directionFactor
                    balloon.isShowing = true
                    val dismissDelay = builder.dismissDelay
                    // A delay of -1 means no automatic dismissal. Any other value posts the
                    // auto-dismiss runnable on the lazily created handler, after that many
                    // milliseconds.
                    if (dismissDelay != -1L) {
                        (balloon.handlerLazy.value as Handler).postDelayed(
                            balloon.autoDismissLazy.value as AutoDismissRunnable, dismissDelay)
                    }
                    val textView = binding.textView as VectorTextView
                    val body: View = binding.bodyLayout as RadiusLayout
                    balloon.fitTextToBody(textView, body)
                    // Width is capped at the screen width. A widthLimit of 800 on a 1080-pixel
                    // screen gives an AT_MOST spec of 800, while 1500 gives 1080.
                    val screenWidth = Point(Resources.getSystem().displayMetrics.widthPixels,
                        Resources.getSystem().displayMetrics.heightPixels).x
                    val widthLimit = builder.widthLimit
                    val widthSpec = View.MeasureSpec.makeMeasureSpec(
                        if (widthLimit <= screenWidth) widthLimit else screenWidth, Int.MIN_VALUE)
                    val screenHeight = Point(Resources.getSystem().displayMetrics.widthPixels,
                        Resources.getSystem().displayMetrics.heightPixels).y
                    val fixedHeight = builder.fixedHeight
                    // Int.MIN_VALUE marks an unset fixed height. A set value is measured EXACTLY
                    // (1073741824); otherwise the height may grow up to the screen height.
                    val heightSpec = if (fixedHeight != Int.MIN_VALUE) {
                        View.MeasureSpec.makeMeasureSpec(fixedHeight, 1073741824)
                    } else {
                        View.MeasureSpec.makeMeasureSpec(screenHeight, Int.MIN_VALUE)
                    }
                    (binding.balloonLayout as FrameLayout).measure(widthSpec, heightSpec)
                    bodyWindow.setWidth(balloon.balloonWidth())
                    bodyWindow.setHeight(balloon.balloonHeight())
                    (binding.textView as VectorTextView).setLayoutParams(FrameLayout.LayoutParams(-1, -1))
                    val arrow = binding.arrowView as ImageView
                    arrow.setLayoutParams(FrameLayout.LayoutParams(builder.arrowWidth(), builder.arrowHeight()))
                    arrow.setAlpha(builder.arrowAlpha)
                    arrow.setPadding(0, 0, 0, 0)
                    val arrowColor = builder.arrowColor
                    // Int.MIN_VALUE again means unset, and the arrow then takes the balloon's
                    // background color as its tint.
                    if (arrowColor != Int.MIN_VALUE) {
                        arrow.setImageTintList(ColorStateList.valueOf(arrowColor))
                    } else {
                        arrow.setImageTintList(ColorStateList.valueOf(builder.backgroundColor))
                    }
                    arrow.setOutlineProvider(ViewOutlineProvider.BOUNDS)
                    // Arrow placement reads the body's position and size. It is therefore posted
                    // to the body and runs later on the UI thread, not inline during this setup.
                    body.post(TaskRunnable3(balloon, anchor, arrow, 7))
                    balloon.applyArrowPadding()
                    val overlayWindow: PopupWindow = balloon.overlayWindow
                    // An explicit overlay style overrides the overlay animation enum. Only FADE
                    // maps to the fade style; every other value uses the normal style.
                    if (builder.overlayAnimationStyle == Int.MIN_VALUE) {
                        when (builder.overlayAnimation) {
                            OverlayAnimation.FADE -> overlayWindow.setAnimationStyle(BalloonStyle.Balloon_Fade_Anim)
                            else -> overlayWindow.setAnimationStyle(BalloonStyle.Balloon_Normal_Anim)
                        }
                    } else {
                        overlayWindow.setAnimationStyle(builder.overlayAnimationStyle)
                    }
                    if (animationStyle == Int.MIN_VALUE) {
                        when (builder.balloonAnimation) {
                            BalloonAnimation.ELASTIC -> bodyWindow.setAnimationStyle(BalloonStyle.Balloon_Elastic_Anim)
                            BalloonAnimation.CIRCULAR -> {
                                val contentView = bodyWindow.getContentView()
                                val duration = builder.circularDuration
                                // CIRCULAR hides the content first (4 is View.INVISIBLE) and posts
                                // a reveal lasting circularDuration, while the window itself gets
                                // the dispose style.
                                contentView.setVisibility(4)
                                contentView.post(CircularRevealRunnable(contentView, duration, 2))
                                bodyWindow.setAnimationStyle(BalloonStyle.Balloon_Normal_Dispose_Anim)
                            }
                            BalloonAnimation.FADE -> bodyWindow.setAnimationStyle(BalloonStyle.Balloon_Fade_Anim)
                            BalloonAnimation.OVERSHOOT -> bodyWindow.setAnimationStyle(BalloonStyle.Balloon_Overshoot_Anim)
                            BalloonAnimation.NONE -> bodyWindow.setAnimationStyle(BalloonStyle.Balloon_None_Anim)
                            else -> {
                                ErrorHelper.noWhenBranchMatched()
                                return
                            }
                        }
                    } else {
                        bodyWindow.setAnimationStyle(animationStyle)
                    }
                    (binding.contentLayout as FrameLayout).post(BalloonTask(balloon, 0))
                    // showAsDropDown measures these offsets from the anchor's bottom-left corner,
                    // and direction multiplies every horizontal offset.
                    val type = placement.type
                    val side = placement.align
                    val placementAnchor = placement.anchor
                    // Offset of the balloon relative to the anchor, depending on placement and side.
                    val offset: Pair<Int, Int>
                    when (type) {
                        // DROPDOWN adds no offset, so the balloon opens right below the anchor's
                        // start edge.
                        PlacementType.DROPDOWN -> offset = Pair(zero, zero)
                        PlacementType.ALIGNMENT -> {
                            val halfAnchorWidth = Rounding.round(placementAnchor.getMeasuredWidth() * 0.5f)
                            val halfAnchorHeight = Rounding.round(placementAnchor.getMeasuredHeight() * 0.5f)
                            val halfBalloonWidth = Rounding.round(balloon.balloonWidth() * 0.5f)
                            val halfBalloonHeight = Rounding.round(balloon.balloonHeight() * 0.5f)
                            when (side) {
                                AnchorSide.TOP -> {
                                    val balloonHeight = balloon.balloonHeight()
                                    // Example with anchor 100x40, balloon 200x60 and direction 1:
                                    // x = 50 - 100 = -50 and y = -(40 + 60) = -100. The balloon is
                                    // centered over the anchor, with its bottom on the anchor's
                                    // top edge.
                                    offset = Pair((halfAnchorWidth - halfBalloonWidth) * direction,
                                        -(placementAnchor.getMeasuredHeight() + balloonHeight))
                                }
                                AnchorSide.BOTTOM ->
                                    offset = Pair((halfAnchorWidth - halfBalloonWidth) * direction, zero)
                                AnchorSide.START ->
                                    offset = Pair(-balloon.balloonWidth() * direction,
                                        -(halfBalloonHeight + halfAnchorHeight))
                                AnchorSide.END ->
                                    offset = Pair(placementAnchor.getMeasuredWidth() * direction,
                                        -(halfBalloonHeight + halfAnchorHeight))
                                else -> {
                                    ErrorHelper.noWhenBranchMatched()
                                    return
                                }
                            }
                        }
                        PlacementType.CENTER -> {
                            val halfAnchorWidth = Rounding.round(placementAnchor.getMeasuredWidth() * 0.5f)
                            val halfAnchorHeight = Rounding.round(placementAnchor.getMeasuredHeight() * 0.5f)
                            val halfBalloonWidth = Rounding.round(balloon.balloonWidth() * 0.5f)
                            val halfBalloonHeight = Rounding.round(balloon.balloonHeight() * 0.5f)
                            when (side) {
                                AnchorSide.TOP ->
                                    offset = Pair((halfAnchorWidth - halfBalloonWidth) * direction,
                                        -(balloon.balloonHeight() + halfAnchorHeight))
                                AnchorSide.BOTTOM ->
                                    offset = Pair((halfAnchorWidth - halfBalloonWidth) * direction, -halfAnchorHeight)
                                AnchorSide.START ->
                                    offset = Pair((halfAnchorWidth - balloon.balloonWidth()) * direction,
                                        -halfBalloonHeight - halfAnchorHeight)
                                AnchorSide.END ->
                                    offset = Pair(halfAnchorWidth * direction, -halfBalloonHeight - halfAnchorHeight)
                                else -> {
                                    ErrorHelper.noWhenBranchMatched()
                                    return
                                }
                            }
                        }
                        else -> {
                            ErrorHelper.noWhenBranchMatched()
                            return
                        }
                    }
                    // The anchor's current translation is added to both offsets, so an anchor
                    // moved by translation still gets a matching position.
                    val offsetX = (offset.first as Number).toInt()
                    val offsetY = (offset.second as Number).toInt()
                    bodyWindow.showAsDropDown(anchor, offsetX + anchor.getTranslationX().toInt(),
                        offsetY + anchor.getTranslationY().toInt())
                }
                return
            }
            9 -> {
                val controller = this.target as ShutdownController
                val first = this.firstArg as Deferred
                val second = this.secondArg as Deferred
                // isRunning is cleared before shutdown starts, and the combined outcome is
                // reported later by the kind 10 listener.
                controller.isRunning = false
                val shutdownResult = controller.scheduler.shutdown()
                // The listener stores (first, shutdownResult, second), so in kind 10 the Deferred
                // named second is resolved from first and the shutdown result.
                shutdownResult.addListener(TaskRunnable3(first, shutdownResult, second, 10))
                return
            }
            10 -> {
                val first = this.target as Deferred
                val second = this.firstArg as Deferred
                val result = this.secondArg as Deferred
                // result is the secondArg Deferred. It succeeds only when both others succeeded;
                // for example, a failed shutdown marks it failed with a null cause.
                if (first.isSucceeded() && second.isSucceeded()) {
                    result.markSuccess()
                } else {
                    result.markFailure(null)
                }
                return
            }
            11 -> {
                val audioStream = this.target as BufferedAudioStream
                val listener = this.firstArg as TaggedDelegate2
                val listenerExecutor = this.secondArg as AudioStreamListener
                val stream = audioStream.stream
                // Callbacks may only change while the stream is not started; otherwise checkState
                // rejects the call with this message.
                AudioPreconditions.checkState("AudioStream can not be started when setCallback.", !stream.started.get())
                stream.resetCallbacks()
                stream.listener = listener
                stream.listenerExecutor = listenerExecutor
                if (Build.VERSION.SDK_INT >= 29) {
                    // On API 29 and later, an existing device callback is unregistered and then
                    // reused, or one is created when none exists, and registered again with the
                    // new executor.
                    val previousCallback = stream.deviceCallback
                    if (previousCallback != null) {
                        BlendModeMapper.unregister(stream.audioManager, previousCallback)
                    }
                    if (stream.deviceCallback == null) {
                        stream.deviceCallback = DeviceCallback(stream)
                    }
                    BlendModeMapper.register(stream.audioManager, listenerExecutor, stream.deviceCallback)
                }
                return
            }
            12 -> {
                val event = this.target as JSONObject
                val handler = this.firstArg as InAppActionHandler
                val callback = this.secondArg as SocketEventCallback
                try {
                    // The event name is compared ignoring case, so "ERROR" also goes to
                    // handleFailedEvent. An event without the key is dispatched normally.
                    if (event.has("event") && event.getString("event").equals("error", true)) {
                        handler.handleFailedEvent(event, callback)
                    } else {
                        handler.dispatchSocketEvent(event, callback)
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }
                return
            }
            13 -> {
                val callback = this.target as IntCallback
                val key = this.firstArg as TaskKey
                val payload = this.secondArg as ResultPayload
                // The raw key is converted with TaskKeyHelper.keyOf before dispatch, and kind 14
                // does the same for failures.
                callback.dispatchSuccess(TaskKeyHelper.keyOf(key), payload)
                return
            }
            14 -> {
                val callback = this.target as IntCallback
                val key = this.firstArg as TaskKey
                val helper = this.secondArg as SdkHelper
                callback.dispatchFailure(TaskKeyHelper.keyOf(key), helper)
                return
            }
            15 -> {
                val cameras = this.target as ArrayList<*>
                val observer = this.firstArg as StateObserver
                val key = this.secondArg as String
                try {
                    // A linear search for the first CameraInfo whose key equals the string. With
                    // duplicate keys, only the first match is subscribed.
                    var match: Any? = null
                    val iterator = cameras.iterator()
                    while (iterator.hasNext()) {
                        val item = iterator.next()
                        if ((item as CameraInfo).key == key) {
                            match = item
                            break
                        }
                    }
                    val info = match as CameraInfo?
                    if (info != null) {
                        val observable = info.observable
                        // A missing camera, or one without an observable, is skipped without
                        // notice.
                        if (observable != null) {
                            observable.subscribe(observer)
                            return
                        }
                    }
                    return
                } catch (e: IllegalArgumentException) {
                }
                return
            }
            16 -> {
                (this.target as ContextHolder).track(this.firstArg as String, this.secondArg as JobEventType)
                return
            }
            17 -> {
                val parser = this.target as InAppParser
                val sdkInstance: CallbackAdapter = parser.sdkInstance
                val context = this.firstArg as Context
                val category = this.secondArg as ConsentCategory
                try {
                    AbstractAndroidBackend.log(sdkInstance.logger, 0, null, null, MessageProvider(parser, 17), 7)
                    // Consent is stored for every category, but only non-GDPR categories also log
                    // the session out.
                    PushHelper.forContext(context, sdkInstance).setConsent(category)
                    if (category != ConsentCategory.GDPR) {
                        val session = SessionFactory.obtain(context, sdkInstance)
                        AbstractAndroidBackend.log(session.env.logger, 0, null, null, SessionTask(session, 16), 7)
                        session.logout()
                    }
                } catch (e: Throwable) {
                    AbstractAndroidBackend.log(sdkInstance.logger, 1, e, null, MessageProvider(parser, 17), 4)
                }
                return
            }
            18 -> {
                logPersonalizationAssignment()
                return
            }
            19 -> {
                val holder = this.target as CrashReporterHolder
                val key = this.firstArg as String
                val value = this.secondArg as String
                val crashlytics = holder.crashlytics
                // Only an IllegalArgumentException from setCustomKey is handled. When the context
                // is null, it is always logged and ignored.
                try {
                    (crashlytics.controllerHolder.qrInput as QrInput).setCustomKey(key, value)
                } catch (e: IllegalArgumentException) {
                    val context = crashlytics.context
                    // Rethrow only in debuggable builds.
                    if (context != null && (context.applicationInfo.flags and 2) != 0) {
                        throw e
                    }
                    Log.e("FirebaseCrashlytics", "Attempting to set custom attribute with null key, ignoring.", null)
                }
                return
            }
            20 -> {
                val preferences = this.target as EncryptedPreferences
                val callback = this.firstArg as ResponseCallback
                val response = this.secondArg as HttpResponse
                val call = preferences.secondary as CallHandle
                // A canceled call reports IOException("Canceled") even though a response arrived,
                // so onResponse is never called after cancellation.
                if (call.canceler.isCanceled()) {
                    callback.onFailure(call, IOException("Canceled"))
                } else {
                    callback.onResponse(call, response)
                }
                return
            }
            21 -> {
                val preferences = this.target as EncryptedPreferences
                val callback = this.firstArg as ResponseCallback
                val error = this.secondArg as Throwable
                callback.onFailure(preferences.secondary as CallHandle, error)
                return
            }
            22 -> {
                val container = this.target as ViewGroup
                val view = this.firstArg as View
                val animationInfo = this.secondArg as androidx.fragment.app.c
                // endViewTransition lets the container stop keeping the view for the running
                // transition; only then is the animation info passed on.
                container.endViewTransition(view)
                animationInfo.c.a.c(animationInfo)
                return
            }
            23 -> {
                val firstOperation = this.target as androidx.fragment.app.g0
                val secondOperation = this.firstArg as androidx.fragment.app.g0
                val transitionInfo = this.secondArg as androidx.fragment.app.g
                val firstFragment = firstOperation.c
                val secondFragment = secondOperation.c
                // The pop flag decides which operation's fragment is queried.
                val isPop = transitionInfo.o
                if (isPop) {
                    secondFragment.getEnterTransitionCallback()
                } else {
                    firstFragment.getEnterTransitionCallback()
                }
                return
            }
            24 -> {
                val store = this.target as ConfigStore
                val request = this.firstArg as RegistrationRequest
                val listener = this.secondArg as AudioOutputListener
                try {
                    // A RuntimeException from register, or from onResult itself, goes to onError.
                    // A listener whose onResult throws therefore gets both calls.
                    store.registry.register(request)
                    listener.onResult(null)
                } catch (e: RuntimeException) {
                    listener.onError(e)
                }
                return
            }
            25 -> {
                val store = this.target as ConfigStore
                val readyAction = this.firstArg as Runnable
                val fallbackAction = this.secondArg as Runnable
                // ready is read when the task runs, not when it was built, so the state at that
                // moment picks the runnable.
                if (store.ready) {
                    readyAction.run()
                } else {
                    fallbackAction.run()
                }
                return
            }
            26 -> {
                val dataUploadMap = this.target as HashMap<*, *>
                val imageIdMap = this.firstArg as HashMap<*, *>
                val activity = this.secondArg as DocImageUploadActivity
                val bundle = Bundle()
                // Both maps travel as Serializable extras under fixed keys, and -1 is
                // Activity.RESULT_OK. finish() follows, so the activity closes with this result.
                bundle.putSerializable("data_upload_map", dataUploadMap)
                bundle.putSerializable("image_id_map", imageIdMap)
                val intent = Intent()
                intent.putExtras(bundle)
                activity.setResult(-1, intent)
                activity.finish()
                return
            }
            27 -> {
                val controller = this.target as CameraSurfaceController
                val request = this.firstArg as RegistrationRequest
                val listener = this.secondArg as AudioOutputListener
                try {
                    controller.registry.register(request)
                    listener.onResult(null)
                } catch (e: RuntimeException) {
                    listener.onError(e)
                }
                return
            }
            28 -> {
                val controller = this.target as CameraSurfaceController
                val activeAction = this.firstArg as Runnable
                val fallbackAction = this.secondArg as Runnable
                // As in kind 25, the flag is read at run time to pick between the two runnables.
                if (controller.active) {
                    activeAction.run()
                } else {
                    fallbackAction.run()
                }
                return
            }
            else -> {
                val configLoader = this.target as ResourceConfigLoader
                val callback = this.firstArg as ProviderCallback
                val executor = this.secondArg as ThreadPoolExecutor
                try {
                    // A missing provider is thrown into the local catch, so every failure takes
                    // one path: the callback gets the error and the executor is shut down.
                    val provider = UserValidator.findProvider(configLoader.context)
                    if (provider == null) {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                    val handle = provider.loader as FontLoader as FontHandle
                    // The executor is stored under the handle's lock before load is called.
                    synchronized(handle.lock) {
                        handle.executor = executor
                    }
                    (provider.loader as FontLoader).load(FontLoadCallback(callback, executor))
                } catch (e: Throwable) {
                    callback.reportError(e)
                    executor.shutdown()
                }
                return
            }
        }
    }

    /**
     * Makes sure the PushHelper2 instance exists. It then parses the extras with the holder's
     * request and hands the payload to the manager for the host.
     */
    private fun runFragmentRequest() {
        val host = this.target as androidx.fragment.app.t
        val holder = this.firstArg as SdkHolder
        val extras = this.secondArg as Bundle
        // Double-checked creation: the inner check, made under the class lock, stops two threads
        // that both saw null from each creating an instance.
        if (PushHelper2.instance == null) {
            synchronized(PushHelper2::class.java) {
                if (PushHelper2.instance == null) {
                    PushHelper2.instance = PushHelper2()
                }
            }
        }
        val request = holder.request
        val payload = TaggedDelegate(request).parseNotification(extras)
        CacheRegistry.getManager(host, request).process(payload)
    }

    /**
     * Flushes and releases the track. The finally block notifies listeners and drops one reference
     * to the shared executor, so both happen even if release throws; that exception still
     * propagates afterwards.
     */
    private fun releaseAudioTrack() {
        val audioTrack = this.target as AudioTrack
        val handler = this.firstArg as Handler
        val listener = this.secondArg as ListenerSet
        try {
            audioTrack.flush()
            audioTrack.release()
        } finally {
            // The notification is posted only while the handler's looper thread is alive, since a
            // post to a looper whose thread has ended would never run.
            if (handler.looper.thread.isAlive) {
                handler.post(ActionRunnable9(listener, 16))
            }
            // Release the shared executor.
            synchronized(SharedExecutor.lock) {
                // Reference counting: with two users, the first call leaves 1 and keeps the
                // executor. The second drops it to 0, shuts the executor down and clears the
                // field.
                SharedExecutor.refCount -= 1
                if (SharedExecutor.refCount == 0) {
                    SharedExecutor.executor!!.shutdown()
                    SharedExecutor.executor = null
                }
            }
        }
    }

    /**
     * Logs at most one assignment per arm key and choice id. A missing analytics client, empty
     * choices or values, an unknown arm key or an empty choiceId ends the call quietly.
     */
    private fun logPersonalizationAssignment() {
        val holder = target as PersonalizationHolder
        val armKey = firstArg as String
        val config = secondArg as JsonConfig
        
        val registry = holder.registry
        val sessionSupplier = registry.sessionSupplier as ValueProvider
        val analytics = sessionSupplier.get() as AnalyticsClient?
        
        if (analytics == null) return
        
        val choices = config.choices
        if (choices.length() < 1) return
        
        val values = config.values
        if (values.length() < 1) return

        val choiceObj = choices.optJSONObject(armKey)
        if (choiceObj == null) return
        
        val choiceId = choiceObj.optString("choiceId")
        if (choiceId.isEmpty()) return
        
        // Avoid logging duplicate assignment for same choice
        val choiceCache = registry.choiceCache as MutableMap<Any?, Any?>
        // Check and update share one lock, so concurrent calls for the same arm and choice log
        // once. Example: "k" with "c1" logs, a repeat returns early, and a later "c2" logs again
        // and replaces the entry.
        synchronized(choiceCache) {
            if (choiceId == choiceCache[armKey]) return
            choiceCache[armKey] = choiceId
        }

        // Log assignment event
        val bundle = Bundle()
        bundle.putString("arm_key", armKey)
        bundle.putString("arm_value", values.optString(armKey))
        bundle.putString("personalization_id", choiceObj.optString("personalizationId"))
        // armIndex defaults to -1 when the choice has no such field.
        bundle.putInt("arm_index", choiceObj.optInt("armIndex", -1))
        bundle.putString("group", choiceObj.optString("group"))
        val logger = analytics as EventLogger
        logger.logEvent("fp", "personalization_assignment", bundle)

        // Log the assigned choice id
        val userPropBundle = Bundle()
        userPropBundle.putString("_fpid", choiceId)
        logger.logEvent("fp", "_fpc", userPropBundle)
    }
}
