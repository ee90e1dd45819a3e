/*
 * Keeps two untyped slots, primary and secondary, whose contents depend on the integer kind chosen
 * by the constructor, and methods cast those slots to the types they need. As a result, a method
 * only works on an instance built by the matching constructor; on any other instance it fails with
 * a ClassCastException. The largest role routes in-app campaign actions: dispatchAction hands each
 * action type to a handler that logs, validates and then starts an intent or records analytics,
 * and nested actions recurse back into dispatchAction. Other roles build size-limited analytics
 * batches and store them, feed audio buffers, forward action-mode and dialog callbacks, open
 * database connections under locks, adapt seek bar drawables and wrap emoji input. The companion
 * object holds one shared messaging connection, created lazily under instanceLock, and parses
 * socket events into channel state changes.
 */
package unnamed

import android.app.Activity
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Rect
import android.graphics.Shader
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.graphics.drawable.ShapeDrawable
import android.graphics.drawable.shapes.RoundRectShape
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.telephony.PhoneNumberUtils
import android.text.method.KeyListener
import android.text.method.NumberKeyListener
import android.util.AttributeSet
import android.util.Base64
import android.util.Log
import android.util.Rational
import android.util.SparseArray
import android.view.Choreographer
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputConnection
import android.view.inputmethod.InputMethodManager
import android.widget.AbsSeekBar
import android.widget.EditText
import android.widget.RatingBar
import android.widget.TextView
import android.widget.Toast

import com.google.android.gms.common.api.Status
import com.google.android.gms.common.api.internal.BasePendingResult
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.moe.pushlibrary.activities.MoEActivity
import com.moengage.core.internal.push.PushManager
import com.moengage.core.internal.push.base.PushBaseHandler
import com.taldaria.wazirx.models.UserProfile
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.views.home.HomeActivity

import java.nio.Buffer
import java.nio.ByteBuffer
import java.nio.channels.FileChannel
import java.util.Collections
import java.util.HashMap
import java.util.LinkedHashMap
import java.util.Locale
import java.util.WeakHashMap
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.atomic.AtomicBoolean

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Only toString and initFromAttributes branch on kind; every other method assumes the slots were
 * filled by the constructor for its role. The z parameter is accepted but not stored.
 */
class InAppActionHandler(
  @JvmField
  val kind: Int,
  z: Boolean
) : ProfileFetchListener, ActionModeCallback, DialogButtonListener, ValueSupplier, BufferCallback, RequestCallback, DatabaseDriver {
  /**
   * Its type depends on kind, for example an Activity for action handling, an SdkScope for batch
   * syncing or a CallbackDeque for listener notification.
   */
  var primary: Any? = null

  /**
   * Its type also depends on kind, for example an SdkScope for action handling, a plain lock
   * object for syncing, or an EmojiInputHelper for text input.
   */
  var secondary: Any? = null

  /**
   * Fills the slots for the kinds that need no outside objects; kind 23 fills only primary and
   * leaves secondary null. Any kind not listed falls through to the pending-result set.
   */
  constructor(kind: Int) : this(kind, false) {
    when (kind) {
      11 -> {
        this.primary = Choreographer.getInstance()
        this.secondary = Looper.myLooper()
      }
      14 -> {
        this.primary = Rect()
        this.secondary = Rect()
      }
      18 -> {
        this.primary = CallbackDeque()
        this.secondary = Any()
      }
      23 -> {
        this.primary = ByteBuffer.allocateDirect(500)
      }
      27 -> {
        this.primary = UploadType.BASE
        this.secondary = HashMap<String, Any>()
      }
      else -> {
        // The weak keys let a pending result be collected once nothing else refers to it, and the
        // synchronized wrapper guards adds and removes from several threads; cancelPendingResults
        // iterates over a copy of the set.
        this.primary = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<BasePendingResult<*>, Boolean>()))
        this.secondary = ResultHandler(this)
      }
    }
  }

  /**
   * The argument order is reversed here: o goes to secondary and o1 goes to primary. The boolean
   * is ignored.
   */
  constructor(o: Any?, z: Boolean, o1: Any?, kind: Int) : this(kind, false) {
    this.secondary = o
    this.primary = o1
  }

  /**
   * Stores the arguments in the same order as the slots; DEFAULT_INSTANCE is built this way with
   * kind 3.
   */
  constructor(kind: Int, o: Any?, o1: Any?) : this(kind, false) {
    this.primary = o
    this.secondary = o1
  }

  /**
   * Kind 9 is the layout that the action handlers cast to: an Activity in primary and an SdkScope
   * in secondary.
   */
  constructor(activity: Activity, c: SdkScope) : this(9, false) {
    this.primary = activity
    this.secondary = c
  }

  /**
   * Kind 8 makes toString render as Action(actionType=..., payload=...).
   */
  constructor(b: String, c: JSONObject) : this(8, false) {
    this.primary = b
    this.secondary = c
  }

  /**
   * Kind 20 serves get(), which reads only the Rational in secondary.
   */
  constructor(b: AudioConfigSpec, c: Rational) : this(20, false) {
    this.primary = b
    this.secondary = c
  }

  /**
   * Every kind 5 instance shares the single companion ResultPool rather than getting its own.
   */
  constructor(b: WorkTracker) : this(5, false) {
    this.primary = b
    this.secondary = sharedPool
  }

  /**
   * Kind 1 selects the seek bar branch of initFromAttributes.
   */
  constructor(b: AbsSeekBar) : this(1, false) {
    this.primary = b
  }

  /**
   * Kind 16 pairs the EditText with an EmojiInputHelper, which wrapInputConnection and
   * setEmojiCompatEnabled read back from secondary.
   */
  constructor(b: EditText) : this(16, false) {
    this.primary = b
    this.secondary = EmojiInputHelper(b)
  }

  /**
   * Kind 4 provides the Context and executor that handleMessageIntent casts primary and secondary
   * to.
   */
  constructor(b: Context) : this(4, false) {
    this.primary = b
    this.secondary = InlineExecutor(2)
  }

  /**
   * The wrapped driver goes to primary and the manager to secondary; openDatabase delegates the
   * real open to primary.
   */
  constructor(c: ConnectionManager, b: DatabaseDriver) : this(28, false) {
    this.secondary = c
    this.primary = b
  }

  /**
   * The lazy uses LazyThreadSafetyMode.NONE, so it has no synchronization; getInputMethodManager
   * resolves it on first call and should stay on one thread.
   */
  constructor(b: View) : this(0, false) {
    this.primary = b
    this.secondary = lazy(LazyThreadSafetyMode.NONE, LazyServiceLoader(this, 4))
  }

  /**
   * Only secondary is set, so primary stays null for kind 22.
   */
  constructor(c: ConnectionConfig) : this(22, false) {
    this.secondary = c
  }

  /**
   * Kind 29 pairs an SdkScope with a fresh lock object, so syncEvents calls on the same instance
   * run one at a time.
   */
  constructor(b: SdkScope) : this(29, false) {
    this.primary = b
    this.secondary = Any()
  }

  /**
   * Copies one value per flag key out of array. For example, if the flags have keys 3 and 7, the
   * copy holds array[3] and array[7]. The !! throws a NullPointerException if array lacks any of
   * those keys.
   */
  constructor(b: FlagSet, array: SparseArray<*>) : this(10, false) {
    this.primary = b
    val flags = b.flags
    val sparseArray = SparseArray<Any>(flags.size())
    for (i in 0 until flags.size()) {
      val key = b.keyAt(i)
      val obj = array.get(key)!!
      sparseArray.append(key, obj)
    }
    this.secondary = sparseArray
  }

  /**
   * Action-mode calls are forwarded to the ActionModeCallback held in primary.
   */
  override fun onActionItemClicked(z: SupportActionMode, item: MenuItem): Boolean {
    return (this.primary as ActionModeCallback).onActionItemClicked(z, item)
  }

  /**
   * Only dismisses the dialog; doneClicked also notifies the dismiss listener.
   */
  override fun closeClicked() {
    (this.primary as ConfirmationDialog).dismiss()
  }

  /**
   * After the wrapped callback runs, tears the mode down on the CompatDelegate in secondary. It
   * drops a pending popup show, fades the mode view to alpha 0, reports the finished mode, clears
   * it and requests new insets.
   */
  override fun onDestroyActionMode(z: SupportActionMode) {
    (this.primary as ActionModeCallback).onDestroyActionMode(z)
    val c = this.secondary as CompatDelegate
    if (c.actionModePopup != null) {
      // Removing the queued runnable keeps a popup from showing after the mode has already ended.
      c.window.getDecorView().removeCallbacks(c.showActionModePopup)
    }
    if (c.actionModeView != null) {
      // A running fade is cancelled first, so two animators never drive the same view's alpha at
      // once.
      val y = c.fadeAnim
      if (y != null) {
        y.cancel()
      }
      val animator = ViewCompatHelper.animate(c.actionModeView)
      animator.alpha(0.0f)
      c.fadeAnim = animator
      animator.setListener(AnimatorEndListener(this, 2))
    }
    c.appCompatCallback.onSupportActionModeFinished(c.actionMode)
    c.actionMode = null
    val subDecor = c.subDecor
    subDecor.requestApplyInsets()
    c.refreshDecor()
  }

  override fun doneClicked() {
    (this.primary as ConfirmationDialog).dismiss()
    // Secondary may be null here; the safe call then skips the notification.
    val c = this.secondary as DialogDismissListener?
    c?.dialogDismissed()
  }

  override fun onCreateActionMode(z: SupportActionMode, menu: Menu): Boolean {
    return (this.primary as ActionModeCallback).onCreateActionMode(z, menu)
  }

  /**
   * Requests new insets before delegating, so the prepared menu is laid out against current
   * insets.
   */
  override fun onPrepareActionMode(z: SupportActionMode, menu: Menu): Boolean {
    val subDecor = (this.secondary as CompatDelegate).subDecor
    subDecor.requestApplyInsets()
    return (this.primary as ActionModeCallback).onPrepareActionMode(z, menu)
  }

  override fun onRequestFailed(error: RequestError) {
    (this.primary as ResponseHandler).onRequestFailed(error)
  }

  /**
   * Secondary must hold a String; it is passed as the success value.
   */
  override fun onRequestSucceeded() {
    (this.primary as ResponseHandler).onRequestSucceeded(this.secondary as String)
  }

  override fun profileFetchFailed(error: RequestError) {
    val b = this.primary as CompletionCallback
    val silent = (this.secondary as FetchRequest).silent
    b.onSuccess()
  }

  /**
   * Requires a CompletionCallback in primary and a FetchRequest in secondary, or the casts throw.
   */
  override fun profileFetched(profile: UserProfile) {
    val b = this.primary as CompletionCallback
    val silent = (this.secondary as FetchRequest).silent
    b.onSuccess()
  }

  /**
   * Builds an audio config with source 5, format 2 and one channel. The capture and encode sample
   * rates come from resolveSampleRates, given a 44100 target, one channel and the Rational in
   * secondary.
   */
  override fun get(): Any? {
    CameraLog.debug("AudioConfigUtil", "Using default AUDIO source: 5")
    CameraLog.debug("AudioConfigUtil", "Using default AUDIO source format: 2")
    CameraLog.debug("DefAudioResolver", "Using fallback AUDIO channel count: 1")
    val rates = AudioRateResolver.resolveSampleRates(44100, 1, this.secondary as Rational)
    val a1 = rates.captureRate
    val b = rates.encodeRate
    CameraLog.debug(
        "DefAudioResolver",
        "Using AUDIO sample rate resolved from AudioSpec: Capture sample rate: " + a1 + "Hz. Encode sample rate: " + b + "Hz."
    )
    // The five fields are first reset to -1 and then all of them are overwritten, so build sees
    // only the values assigned after this block.
    val builder = ConfigBuilder(0)
    builder.audioSource = -1
    builder.captureSampleRate = -1
    builder.encodeSampleRate = -1
    builder.channelCount = -1
    builder.audioFormat = -1
    builder.audioSource = 5
    builder.audioFormat = 2
    builder.channelCount = 1
    builder.captureSampleRate = a1
    builder.encodeSampleRate = b
    return builder.build()
  }

  /**
   * Acts only if the failing provider is still the current one. An IllegalStateException counts as
   * a provider changing state and is just logged. Any other error goes to the callback on its
   * executor, but only when both are set.
   */
  override fun onFailure(t: Throwable) {
    val c = this.secondary as AudioCaptureSource
    if (c.bufferProvider === this.primary) {
      CameraLog.debug(
          "AudioSource",
          "Unable to get input buffer, the BufferProvider could be transitioning to INACTIVE state."
      )
      if (t !is IllegalStateException) {
        val j = c.callbackExecutor
        val k = c.callback
        if (j != null && k != null) {
          j.execute(CallbackRunnable(16, k, t))
        }
      }
    }
  }

  /**
   * Takes one input buffer, fills it from either the real stream or the silent stream, applies
   * muting and the amplitude meter, then submits it and asks for the next read. If the source is
   * stopped or the provider has been replaced, the buffer is cancelled and no further read is
   * requested.
   */
  override fun onSuccess(obj: Any?) {
    val buffer = obj as InputBuffer
    val c = this.secondary as AudioCaptureSource
    val z = c.started
    val e = c.silentStream
    // Reading starts from the silent stream; it switches to the real stream only when no restart
    // retry is pending.
    var reader: AudioStreamReader = e
    val r = c.audioStream
    if (z && c.bufferProvider === this.primary) {
      // A restart is attempted only after retryInterval nanoseconds have passed since
      // retryStartTime. On success the silent stream stops and the flag clears; on failure the
      // time is reset, so the next attempt waits a full interval again.
      if (c.retryPending) {
        Checks.checkState(null, c.retryStartTime > 0L)
        if (System.nanoTime() - c.retryStartTime >= c.retryInterval) {
          Checks.checkState(null, c.retryPending)
          try {
            r.start()
            CameraLog.debug("AudioSource", "Retry start AudioStream succeed")
            e.stop()
            (e.running as AtomicBoolean).set(false)
            c.retryPending = false
          } catch (exception: AudioStreamException) {
            CameraLog.warnError("AudioSource", "Retry start AudioStream failed", exception)
            c.retryStartTime = System.nanoTime()
          }
        }
      }
      if (!c.retryPending) {
        reader = r
      }
      // A buffer that was already submitted or cancelled is not read into, and readNext is not
      // called for it.
      if (buffer.closed.get()) {
        Errors.illegalState("The buffer is submitted or canceled.")
      } else {
        val byteBuffer = buffer.byteBuffer
        val packet = reader.read(byteBuffer)
        val size = packet.size
        val timestamp = packet.timestamp
        if (size > 0) {
          // When muted, the bytes just read are overwritten with zeros. The zero array only grows,
          // to the largest size seen. For example, with position 0 and size 1024, the put moves
          // position to 1024; the limit is then set to 1024 and position returns to 0.
          if (c.muted) {
            val zeros = c.zeroBytes
            if (zeros == null || zeros.size < size) {
              c.zeroBytes = ByteArray(size)
            }
            val position2 = byteBuffer.position()
            byteBuffer.put(c.zeroBytes, 0, size)
            (byteBuffer as Buffer).limit(byteBuffer.position()).position(position2)
          }
          val j = c.callbackExecutor
          // The amplitude is refreshed at most once per 200 units of packet timestamp, and only
          // when the audio format is 2.
          if (j != null && timestamp - c.lastAmplitudeTime >= 200L) {
            c.lastAmplitudeTime = timestamp
            val k = c.callback
            if (c.audioFormat == 2) {
              var maxAmplitude = 0.0
              // The short view spans from the current position to the limit and does not move the
              // byte buffer's own position.
              val shorts = byteBuffer.asShortBuffer()
              while (shorts.hasRemaining()) {
                maxAmplitude = Math.max(maxAmplitude, Math.abs(shorts.get().toInt()).toDouble())
              }
              // The peak absolute sample is normalized by 32767, so a peak of 16384 gives about
              // 0.5.
              c.amplitude = maxAmplitude / 32767.0
              if (k != null) {
                j.execute(CallbackRunnable(15, c, k))
              }
            }
          }
          (byteBuffer as Buffer).limit(byteBuffer.position() + size)
          // The presentation time is the packet timestamp divided by 1000; for example, 5,000,000
          // becomes 5,000.
          buffer.setPresentationTime(timestamp / 1000L)
          buffer.submit()
        } else {
          CameraLog.warn("AudioSource", "Unable to read data from AudioStream.")
          buffer.cancel()
        }
        // Runs after both submit and cancel, so a failed read does not stop the read loop.
        c.readNext()
      }
    } else {
      buffer.cancel()
    }
  }

  /**
   * Rebuilds a LayerDrawable layer by layer, and turns each bitmap into a ShapeDrawable with a
   * rounded rectangle and a bitmap shader, clipped when z is true. Any other drawable type is
   * returned unchanged.
   */
  fun adaptDrawable(drawable: Drawable, z: Boolean): Drawable {
    if (drawable is LayerDrawable) {
      val len = drawable.getNumberOfLayers()
      val drawables = arrayOfNulls<Drawable>(len)
      var i = 0
      for (i1 in 0 until len) {
        val id = drawable.getId(i1)
        drawables[i1] = adaptDrawable(
            drawable.getDrawable(i1),
            if (id != 16908301 && id != 16908303) id == 16908303 else true
        )
      }
      val drawable3 = LayerDrawable(drawables)
      // Copies each layer's id, gravity, size and insets, so the rebuilt drawable keeps the source
      // layout.
      i = 0
      while (i < len) {
        drawable3.setId(i, drawable.getId(i))
        drawable3.setLayerGravity(i, drawable.getLayerGravity(i))
        drawable3.setLayerWidth(i, drawable.getLayerWidth(i))
        drawable3.setLayerHeight(i, drawable.getLayerHeight(i))
        drawable3.setLayerInsetLeft(i, drawable.getLayerInsetLeft(i))
        drawable3.setLayerInsetRight(i, drawable.getLayerInsetRight(i))
        drawable3.setLayerInsetTop(i, drawable.getLayerInsetTop(i))
        drawable3.setLayerInsetBottom(i, drawable.getLayerInsetBottom(i))
        drawable3.setLayerInsetStart(i, drawable.getLayerInsetStart(i))
        drawable3.setLayerInsetEnd(i, drawable.getLayerInsetEnd(i))
        i++
      }
      return drawable3
    } else if (drawable is BitmapDrawable) {
      val bitmap = drawable.getBitmap()
      // Only the first bitmap seen is kept in secondary; later bitmaps do not replace it.
      if (this.secondary as Bitmap? == null) {
        this.secondary = bitmap
      }
      // All eight values are corner radii, which gives every corner the same 5-pixel rounding.
      val f = floatArrayOf(5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f)
      val roundRectShape = RoundRectShape(f, null, null)
      val shapeDrawable = ShapeDrawable(roundRectShape)
      // The bitmap repeats horizontally and stretches its edge pixels vertically.
      val bitmapShader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
      shapeDrawable.getPaint().setShader(bitmapShader)
      // The source tint carries over through its color filter.
      shapeDrawable.getPaint().setColorFilter(drawable.getPaint().getColorFilter())
      if (z) {
        return ClipDrawable(shapeDrawable, 3, 1)
      }
      return shapeDrawable
    }
    return drawable
  }

  /**
   * Each entry of type 1 overwrites secondary. After the loop, secondary holds the handler of the
   * last such entry, or null if that entry's constructor threw ConfigException. With no type-1
   * entries, secondary is left as it was.
   */
  fun buildFilters(list: ArrayList<*>) {
    for (i in 0 until list.size) {
      if ((list[i] as ConfigEntry).type == 1) {
        val entry = list[i] as ConfigEntry
        var handler: ConfigHandler? = null
        try {
          handler = ConfigHandler(entry)
        } catch (ignored: ConfigException) {
        }
        this.secondary = handler
      }
    }
  }

  /**
   * Kind 27 layout: a HashMap in secondary and an UploadType in primary. The LinkedHashMap keeps
   * uploadData before type in iteration order.
   */
  fun buildUploadPayload(): LinkedHashMap<String, Any> {
    val hashMap = LinkedHashMap<String, Any>()
    hashMap.put("uploadData", this.secondary as HashMap<*, *>)
    hashMap.put("type", (this.primary as UploadType).getValue())
    return hashMap
  }

  /**
   * Iterates over an array copy, so removing entries during the loop cannot break iteration. A
   * result leaves the set only when its e() returns true inside its lock.
   */
  fun cancelPendingResults() {
    val results = this.primary as MutableSet<BasePendingResult<*>>
    for (basePendingResult in results.toTypedArray()) {
      basePendingResult.e.set(null)
      val done = synchronized(basePendingResult.a) {
        if (basePendingResult.b.get() == null || !basePendingResult.k) {
          basePendingResult.b()
        }
        basePendingResult.e()
      }
      if (done) {
        results.remove(basePendingResult)
      }
    }
  }

  /**
   * Routes one action by its type to its handler. Any Throwable from a handler is caught and
   * logged here, so a bad action never reaches the caller. Condition, rating and user-input
   * handlers call back into this method for their child actions.
   */
  fun dispatchAction(view: View, action: Action, payload: CampaignPayload) {
    val c = this.secondary as SdkScope
    val campaignId = payload.campaignId
    try {
      when (action.actionType) {
        ActionType.DISMISS -> {
          // A dismiss removes the campaign's view from the activity through the controller for
          // this SDK instance.
          Logging.log(c.logger(), 0, null, null, ActionPayloadLogMessage(this, action, payload, 1), 7)
          InAppInstanceProvider.controllerFor(c).viewHandler.removeView(
              this.primary as Activity, ClickEvents.toCampaignPayload(payload, c), view
          )
        }
        ActionType.TRACK_DATA -> {
          handleTrackData(action, campaignId)
        }
        ActionType.NAVIGATE -> {
          handleNavigate(action, payload)
        }
        ActionType.SHARE -> {
          handleShare(action, campaignId)
        }
        ActionType.COPY_TEXT -> {
          handleCopyText(action, campaignId)
        }
        ActionType.CALL -> {
          handleCall(action, campaignId)
        }
        ActionType.SMS -> {
          handleSms(action, campaignId)
        }
        ActionType.CUSTOM_ACTION -> {
          handleCustomAction(action, payload)
        }
        ActionType.CONDITION_ACTION -> {
          handleConditionAction(view, action, payload)
        }
        ActionType.USER_INPUT -> {
          handleUserInput(view, action, payload)
        }
        ActionType.REQUEST_NOTIFICATION_PERMISSION -> {
          handlePermissionRequest(action, payload)
        }
        ActionType.NAVIGATE_SETTINGS_NOTIFICATIONS -> {
          handleNavigateSettings(action, payload)
        }
        ActionType.RATING_CHANGE -> {
          handleRatingChange(view, action, payload)
        }
        ActionType.SET_TEXT -> {
          handleSetText(view, action, payload)
        }
        else -> throw NoWhenBranchMatchedException()
      }
    } catch (throwable: Throwable) {
      Logging.log(c.logger(), 1, throwable, null, HandlerLogMessage(this, 1), 4)
    }
  }

  /**
   * Synchronized, so the executor is created only once even under concurrent calls. Its single
   * thread runs queued events in the order they were submitted.
   */
  @Synchronized
  fun enqueueEvent(runnable: Runnable) {
    if (this.primary as ExecutorService? == null) {
      this.primary = Executors.newSingleThreadExecutor(NamedThreadFactory(0, "eventQueue"))
    }
    // Primary must be null or an ExecutorService; any other content makes the cast throw.
    val executor = this.primary as ExecutorService
    executor.execute(QueuedRunnable(runnable, 1))
  }

  fun getInputMethodManager(): InputMethodManager {
    // Valid only for kind 0, whose secondary is the lazy service lookup.
    return (this.secondary as Lazy<*>).value as InputMethodManager
  }

  /**
   * Same lazy, synchronized creation as enqueueEvent, but it stores a single scheduled thread in
   * secondary.
   */
  @Synchronized
  fun getTimerExecutor(): ScheduledExecutorService {
    if (this.secondary as ScheduledExecutorService? == null) {
      this.secondary = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory(0, "timers"))
    }
    return this.secondary as ScheduledExecutorService
  }

  fun handleCall(u: Action, campaignId: String) {
    val c = this.secondary as SdkScope
    Logging.log(c.logger(), 0, null, null, HandlerLogMessage(this, 23), 7)
    if (u !is CallAction) {
      Logging.log(c.logger(), 0, null, null, CampaignLogMessage(campaignId, 7, this), 7)
      return
    }
    Logging.log(c.logger(), 0, null, null, ActionLogMessage(this, u, 6), 7)
    // Spaces are stripped before validation; for example, "12 34 56" becomes "123456". The number
    // must be non-blank and pass isGlobalPhoneNumber.
    val str3 = u.phoneNumber.replace(" ", "")
    if (!str3.isBlank() && PhoneNumberUtils.isGlobalPhoneNumber(str3)) {
      val activity3 = this.primary as Activity
      // ACTION_DIAL opens the dialer with the number filled in; the user still has to place the
      // call.
      val intent = Intent("android.intent.action.DIAL")
      intent.setData(Uri.parse("tel:" + Uri.encode(str3)))
      activity3.startActivity(intent)
      return
    }
    Logging.log(c.logger(), 0, null, null, CampaignLogMessage(campaignId, 8, this), 7)
  }

  /**
   * Reads the rating from the RatingBar with id widgetId + 30000 and evaluates each condition
   * against {"rating": value}. Every condition that matches dispatches its child actions, and more
   * than one may match. For example, with a rating of 4.0, each condition's filter is tested
   * against that value in list order.
   */
  fun handleConditionAction(view: View, action: Action, payload: CampaignPayload) {
    val c = this.secondary as SdkScope
    try {
      Logging.log(c.logger(), 0, null, null, HandlerLogMessage(this, 9), 7)
      if (action !is ConditionAction) {
        Logging.log(c.logger(), 1, null, null, PayloadLogMessage(this, payload, 2), 6)
        return
      }
      Logging.log(c.logger(), 0, null, null, ActionLogMessage(this, action, 1), 7)
      val view2 = view.findViewById<View>(action.widgetId + 30000)
      if (view2 == null) {
        Logging.log(c.logger(), 1, null, null, PayloadLogMessage(this, payload, 3), 6)
        return
      }
      if (view2 !is RatingBar) {
        Logging.log(c.logger(), 1, null, null, PayloadLogMessage(this, payload, 4), 6)
        return
      }
      val f = view2.getRating()
      val jSONObject5 = JSONObject()
      jSONObject5.put("rating", f.toDouble())
      val b2 = action.conditions
      val size3 = b2.size
      var i = 0
      while (i < size3) {
        val condition = b2.get(i) as Condition
        i++
        val filter = condition.filter
        // Each filter is wrapped as {"filter_operator":"and","filters":[filter]}, the shape that
        // ConditionEvaluator reads.
        val jSONObject2 = JSONObject()
        jSONObject2.put("filter_operator", "and")
        val jSONArray = JSONArray()
        jSONArray.put(filter)
        jSONObject2.put("filters", jSONArray)
        if (ConditionEvaluator.evaluate(c, jSONObject2, jSONObject5)) {
          for (child in condition.actions) {
            dispatchAction(view, child as Action, payload)
          }
        }
      }
    } catch (throwable3: Throwable) {
      Logging.log(c.logger(), 1, throwable3, null, HandlerLogMessage(this, 9), 4)
    }
  }

  fun handleCopyText(u: Action, campaignId: String) {
    val c = this.secondary as SdkScope
    Logging.log(c.logger(), 0, null, null, TrackingLogMessage(0, campaignId, this, u), 7)
    if (u !is CopyAction) {
      Logging.log(c.logger(), 1, null, null, CampaignLogMessage(campaignId, 3, this), 6)
      return
    }
    Logging.log(c.logger(), 0, null, null, ActionLogMessage(this, u, 3), 7)
    val str3 = u.text
    // Blank text ends the action before anything touches the clipboard.
    if (str3.isBlank()) {
      Logging.log(c.logger(), 1, null, null, CampaignLogMessage(campaignId, 4, this), 6)
      return
    }
    val activity4 = this.primary as Activity
    var u2 = u.toastMessage
    // A null toast message counts as empty, so only the clipboard is set and no toast is shown.
    if (u2 == null) {
      u2 = ""
    }
    (SdkUtils.systemService(activity4, "clipboard") as ClipboardManager).setPrimaryClip(
        ClipData.newPlainText("coupon code", str3)
    )
    if (u2.isBlank()) {
      return
    }
    Toast.makeText(activity4, u2, 0).show()
  }

  fun handleCustomAction(u: Action, payload: CampaignPayload) {
    val c = this.secondary as SdkScope
    if (u !is CustomAction) {
      Logging.log(c.logger(), 1, null, null, PayloadLogMessage(this, payload, 0), 6)
      return
    }
    // Without a registered click listener the custom action is dropped without a log entry.
    val j2 = InAppInstanceProvider.cacheFor(c).clickListener
    if (j2 == null) {
      return
    }
    val event = CustomActionEvent(
        ClickData(CampaignInfo(payload.campaignId, payload.campaignName, payload.campaignContext), SdkUtils.accountMeta(c)),
        u
    )
    // The listener call is posted to the main thread rather than run on the caller's thread.
    SdkUtils.runOnMainThread(CustomActionDispatch(j2, event, this, 0))
  }

  fun handleMessageIntent(intent: Intent): Task<*> {
    // A base64 payload under gcm.rawData64 is decoded into a byte array under rawData, and the
    // encoded copy is removed.
    val stringExtra = intent.getStringExtra("gcm.rawData64")
    var z = false
    if (stringExtra != null) {
      intent.putExtra("rawData", Base64.decode(stringExtra, 0))
      intent.removeExtra("gcm.rawData64")
    }
    val context = this.primary as Context
    val executor = this.secondary as InlineExecutor
    // On O and above, with a target SDK of at least 26, the intent is delivered by binding unless
    // z is true.
    val restricted = PlatformVersion.isAtLeastO() && context.getApplicationInfo().targetSdkVersion >= 26
    // z records whether the 268435456 bit is set in the intent's flags; bindAndDeliver receives it
    // too.
    if ((intent.getFlags() and 268435456) != 0) {
      z = true
    }
    if (restricted && !z) {
      return bindAndDeliver(context, intent, z)
    }
    // Otherwise a start-service call runs on the executor, and ServiceFallback decides what
    // happens with its outcome.
    return Tasks.call(executor, StartServiceCall(1, context, intent))
        .continueWithTask(executor, ServiceFallback(context, intent, z))
  }

  /**
   * When a click listener exists and the type is not RICH_LANDING, the app's home screen handles
   * an "action" property, and then no intent below is started.
   */
  @Throws(ClassNotFoundException::class)
  fun handleNavigate(u: Action, payload: CampaignPayload) {
    val activity2 = this.primary as Activity
    val c = this.secondary as SdkScope
    Logging.log(c.logger(), 0, null, null, ActionPayloadLogMessage(this, u, payload, 0), 7)
    if (u !is NavigationAction) {
      Logging.log(c.logger(), 1, null, null, PayloadLogMessage(this, payload, 1), 6)
      return
    }
    Logging.log(c.logger(), 0, null, null, ActionLogMessage(this, u, 0), 7)
    val j3 = InAppInstanceProvider.cacheFor(c).clickListener
    SdkUtils.accountMeta(c)
    if (j3 != null && u.navigationType != NavigationType.RICH_LANDING) {
      val home = j3.target as HomeActivity
      // custom is non-null only if the navigation action is also a CustomAction; otherwise there
      // is no action string and the intent handling below runs even with a listener registered.
      val custom = (u as Action) as? CustomAction
      val actionJson = custom?.properties?.get("action") as? String
      if (actionJson != null) {
        val map = JsonParser.toMap(actionJson)
        if (map != null) {
          val parsed = BaseAction.parseAction(map)
          parsed?.trigger(home, null)
        }
        Logging.log(c.logger(), 0, null, null, HandlerLogMessage(this, 7), 7)
        return
      }
    }
    val map = u.keyValuePairs
    val str2 = u.destination
    var intent: Intent? = null
    when (u.navigationType) {
      NavigationType.SCREEN -> {
        // A missing class throws ClassNotFoundException, which dispatchAction catches and logs.
        val cls = Class.forName(str2)
        intent = Intent(activity2, cls)
        val bundle = Bundle()
        if (map != null) {
          for (entry in map.entries) {
            // Every value is stored as its toString() form, and the bundle is attached only when
            // it holds at least one entry.
            bundle.putString(entry.key as String, entry.value.toString())
          }
          if (!bundle.isEmpty()) {
            intent.putExtras(bundle)
          }
        }
      }
      NavigationType.DEEP_LINKING -> {
        // A null map is replaced by an empty one, so the destination URI is used without added
        // parameters.
        val uri2 = SdkUtils.appendParams(SdkUtils.toUri(str2), map ?: emptyMap<String, Any>())
        intent = Intent("android.intent.action.VIEW", uri2)
      }
      NavigationType.RICH_LANDING -> {
        // Without a usable WebView, intent stays null and nothing is started.
        if (SdkUtils.isWebViewAvailable(activity2)) {
          intent = Intent(activity2, MoEActivity::class.java)
          intent.putExtra("gcm_webUrl", SdkUtils.appendParams(str2, map ?: emptyMap<String, Any>()).toString())
          intent.putExtra("isEmbeddedWebView", true)
        } else {
          Logging.log(c.logger(), 0, null, null, HandlerLogMessage(this, 8), 7)
        }
      }
      else -> throw NoWhenBranchMatchedException()
    }
    if (intent != null) {
      activity2.startActivity(intent)
    }
  }

  fun handleNavigateSettings(u: Action, payload: CampaignPayload) {
    val c = this.secondary as SdkScope
    try {
      Logging.log(c.logger(), 0, null, null, HandlerLogMessage(this, 28), 7)
      if (u !is NotificationSettingsAction) {
        Logging.log(c.logger(), 1, null, null, PayloadLogMessage(this, payload, 9), 6)
        return
      }
      val activity = this.primary as Activity
      // If the push handler value is null, nothing happens and nothing is logged.
      val b = PushManager.a.value as PushBaseHandler?
      if (b != null) {
        b.navigateToSettings(activity)
      }
    } catch (throwable4: Throwable) {
      Logging.log(c.logger(), 1, throwable4, null, HandlerLogMessage(this, 28), 4)
    }
  }

  fun handlePermissionRequest(u: Action, payload: CampaignPayload) {
    val activity2 = this.primary as Activity
    val c = this.secondary as SdkScope
    try {
      Logging.log(c.logger(), 0, null, null, HandlerLogMessage(this, 20), 7)
      if (u !is NotificationPermissionAction) {
        Logging.log(c.logger(), 1, null, null, PayloadLogMessage(this, payload, 7), 6)
        return
      }
      val services = InAppInstanceProvider.repositoryFor(activity2, c).localRepository
      Logging.log((services.sdkInstance as SdkScope).logger(), 0, null, null, RepositoryLogMessage(services, 10), 7)
      // The stored request count defaults to 0 and decides which branch runs below.
      val requestCount = (services.preferenceStore as PreferenceStore).store.getInt("notification_permission_request_count", 0)
      val j3 = InAppInstanceProvider.cacheFor(c).clickListener
      // With a click listener registered, the method logs and returns without opening settings or
      // requesting permission.
      if (j3 != null) {
        SdkUtils.accountMeta(c)
        NotificationPermissionAction(u.actionType, requestCount)
        j3.target
        Logging.log(c.logger(), 0, null, null, HandlerLogMessage(this, 21), 7)
        return
      }
      // Below API 33 the user is sent to settings. On API 33 and above, a count of 2 or more also
      // leads to settings, and a lower count triggers a permission request; for example, a count
      // of 1 on API 34 requests permission.
      if (Build.VERSION.SDK_INT < 33) {
        Logging.log(c.logger(), 0, null, null, HandlerLogMessage(this, 22), 7)
        val b = PushManager.a.value as PushBaseHandler?
        if (b != null) {
          b.navigateToSettings(activity2)
          return
        }
      } else if (requestCount >= 2) {
        Logging.log(c.logger(), 0, null, null, CountLogMessage(this, requestCount, 0), 7)
        val b3 = PushManager.a.value as PushBaseHandler?
        if (b3 != null) {
          b3.navigateToSettings(activity2)
          return
        }
      } else {
        val str2 = payload.campaignName
        // The campaign name and the flow label are passed with the permission request.
        val hashMap = mapOf("campaign_name" to str2, "flow" to "two step opt-in")
        val b2 = PushManager.a.value as PushBaseHandler?
        if (b2 != null) {
          b2.requestPushPermission(activity2, hashMap)
        }
      }
    } catch (throwable4: Throwable) {
      Logging.log(c.logger(), 1, throwable4, null, HandlerLogMessage(this, 20), 4)
    }
  }

  fun handleRatingChange(view: View, action: Action, payload: CampaignPayload) {
    val c = this.secondary as SdkScope
    try {
      Logging.log(c.logger(), 0, null, null, TagLogMessage(this, 0), 7)
      if (action !is RatingChangeAction) {
        Logging.log(c.logger(), 1, null, null, PayloadLogMessage(this, payload, 10), 6)
        return
      }
      // Each child goes through dispatchAction, which catches and logs its own errors, so one
      // failing child does not stop the rest.
      for (child in action.actions) {
        dispatchAction(view, child as Action, payload)
      }
    } catch (throwable3: Throwable) {
      Logging.log(c.logger(), 1, throwable3, null, TagLogMessage(this, 0), 4)
    }
  }

  fun handleSetText(view: View, action: Action, payload: CampaignPayload) {
    val c = this.secondary as SdkScope
    try {
      Logging.log(c.logger(), 0, null, null, HandlerLogMessage(this, 16), 7)
      if (action !is SetTextAction) {
        Logging.log(c.logger(), 1, null, null, PayloadLogMessage(this, payload, 5), 6)
        return
      }
      // In-app widget views carry their widget id offset by 30000
      val view2 = view.findViewById<View>(action.widgetId + 30000) as TextView
      view2.setText(action.text)
      // Makes the view visible, in case the layout hid it before its text was set.
      view2.setVisibility(0)
    } catch (throwable3: Throwable) {
      Logging.log(c.logger(), 1, throwable3, null, HandlerLogMessage(this, 16), 4)
    }
  }

  fun handleShare(u: Action, campaignId: String) {
    val c = this.secondary as SdkScope
    Logging.log(c.logger(), 0, null, null, HandlerLogMessage(this, 15), 7)
    if (u !is ShareAction) {
      Logging.log(c.logger(), 0, null, null, CampaignLogMessage(campaignId, 0, this), 7)
      return
    }
    Logging.log(c.logger(), 0, null, null, ActionLogMessage(this, u, 2), 7)
    val str3 = u.content
    // Blank content stops the action before any share intent is built.
    if (str3.isBlank()) {
      Logging.log(c.logger(), 1, null, null, CampaignLogMessage(campaignId, 1, this), 6)
      return
    }
    val activity3 = this.primary as Activity
    val intent = Intent("android.intent.action.SEND")
    intent.setType("text/plain")
    intent.putExtra("android.intent.extra.TEXT", str3)
    // The chooser is titled "Share via" and always appears, even when only one app can handle
    // plain text.
    activity3.startActivity(Intent.createChooser(intent, "Share via"))
  }

  fun handleSms(u: Action, campaignId: String) {
    val c = this.secondary as SdkScope
    Logging.log(c.logger(), 0, null, null, HandlerLogMessage(this, 19), 7)
    if (u !is SmsAction) {
      Logging.log(c.logger(), 0, null, null, CampaignLogMessage(campaignId, 5, this), 7)
      return
    }
    Logging.log(c.logger(), 0, null, null, ActionLogMessage(this, u, 4), 7)
    val str2 = u.message
    val replace = u.phoneNumber.replace(" ", "")
    // Both the number, with spaces removed, and the message must be non-blank; otherwise nothing
    // is sent and an error is logged.
    if (!replace.isBlank() && !str2.isBlank()) {
      val uri2 = Uri.parse("smsto:" + replace)
      val intent = Intent("android.intent.action.SENDTO", uri2)
      intent.putExtra("sms_body", str2)
      (this.primary as Activity).startActivity(intent)
      return
    }
    Logging.log(c.logger(), 1, null, null, CampaignLogMessage(campaignId, 6, this), 6)
  }

  fun handleTrackData(u: Action, campaignId: String) {
    val c = this.secondary as SdkScope
    Logging.log(c.logger(), 0, null, null, HandlerLogMessage(this, 17), 7)
    if (u !is TrackAction) {
      Logging.log(c.logger(), 0, null, null, CampaignLogMessage(campaignId, 2, this), 7)
      return
    }
    val name = u.name
    when (u.trackType) {
      TrackType.EVENT -> {
        trackEvent(u, campaignId)
      }
      TrackType.USER_ATTRIBUTE -> {
        Logging.log(c.logger(), 0, null, null, TrackingLogMessage(1, campaignId, this, u), 7)
        if (name.isBlank()) {
          Logging.log(c.logger(), 0, null, null, CampaignLogMessage(campaignId, 9, this), 7)
          return
        }
        val activity = this.primary as Activity
        // Attribute names are trimmed; for example, " tier " is stored as "tier".
        val attributeName = name.trim().toString()
        // A null value ends the action without setting any attribute.
        val value = u.value ?: return
        AnalyticsHelper.setUserAttribute(activity, attributeName, value, c.instanceMeta.instanceId, 16)
      }
      else -> throw NoWhenBranchMatchedException()
    }
  }

  /**
   * Handles only rating input types. The current rating replaces the value of every TRACK_DATA
   * child, and other children go through dispatchAction. Any other input type throws, and this
   * method has no catch of its own.
   */
  fun handleUserInput(view: View, action: Action, payload: CampaignPayload) {
    val c = this.secondary as SdkScope
    Logging.log(c.logger(), 0, null, null, HandlerLogMessage(this, 11), 7)
    if (action !is UserInputAction) {
      Logging.log(c.logger(), 1, null, null, PayloadLogMessage(this, payload, 6), 6)
      return
    }
    Logging.log(c.logger(), 0, null, null, ActionLogMessage(this, action, 5), 7)
    when (action.inputType) {
      UserInputType.CUSTOM_RATING, UserInputType.RATING -> {
        val view2 = view.findViewById<View>(action.widgetId + 30000)
        if (view2 == null) {
          Logging.log(c.logger(), 1, null, null, HandlerLogMessage(this, 24), 6)
          return
        }
        if (view2 !is RatingBar) {
          Logging.log(c.logger(), 1, null, null, PayloadLogMessage(this, payload, 8), 6)
          return
        }
        val f = view2.getRating()
        for (item in action.actions) {
          val child = item as Action
          if (child.actionType == ActionType.TRACK_DATA) {
            val track = child as TrackAction
            when (track.trackType) {
              TrackType.EVENT -> {
                // This put mutates the child action's own attributes map, so the rating stays on
                // it after the event is tracked.
                track.attributes.put("rating", f)
                trackEvent(track, payload.campaignId)
                continue
              }
              TrackType.USER_ATTRIBUTE -> {
                // The user attribute is set to the rating itself rather than any value the child
                // action carries.
                AnalyticsHelper.setUserAttribute(
                    this.primary as Activity,
                    track.name.trim().toString(), f, c.instanceMeta.instanceId, 16
                )
                continue
              }
              else -> throw NoWhenBranchMatchedException()
            }
          }
          dispatchAction(view, child, payload)
        }
      }
      else -> throw NoWhenBranchMatchedException()
    }
  }

  /**
   * Kind 1 reads the indeterminate and progress drawables for the seek bar. Any other kind reads
   * the emoji compat attribute for the EditText in primary.
   */
  fun initFromAttributes(set: AttributeSet?, i: Int) {
    when (this.kind) {
      1 -> {
        val seekBar = this.primary as AbsSeekBar
        val array2 = StyledAttributes.obtain(i, 0, seekBar.getContext(), set, drawableAttrs)
        var drawable2 = array2.getDrawable(0)
        if (drawable2 != null) {
          if (drawable2 is AnimationDrawable) {
            // Each animation frame is adapted with clipping and set to level 10000, the top
            // drawable level, so clipped frames draw in full.
            val numberOfFrames2 = drawable2.getNumberOfFrames()
            val animationDrawable = AnimationDrawable()
            animationDrawable.setOneShot(drawable2.isOneShot())
            for (i4 in 0 until numberOfFrames2) {
              val drawable = adaptDrawable(drawable2.getFrame(i4), true)
              drawable.setLevel(10000)
              animationDrawable.addFrame(drawable, drawable2.getDuration(i4))
            }
            animationDrawable.setLevel(10000)
            drawable2 = animationDrawable
          }
          seekBar.setIndeterminateDrawable(drawable2)
        }
        val drawable4 = array2.getDrawable(1)
        if (drawable4 != null) {
          // The progress drawable is adapted without clipping at the top level; only its matching
          // layers get clipped during recursion.
          seekBar.setProgressDrawable(adaptDrawable(drawable4, false))
        }
        // Recycled only after both drawables have been read.
        array2.recycle()
      }
      else -> {
        val array = (this.primary as EditText).getContext()
            .obtainStyledAttributes(set, AppCompatStyleable.AppCompatTextView, i, 0)
        val enabled = try {
          val index = AppCompatStyleable.AppCompatTextView_emojiCompatEnabled
          // If the attribute is missing, emoji compat stays enabled; recycling in finally runs
          // even if reading throws.
          if (array.hasValue(index)) array.getBoolean(index, true) else true
        } finally {
          array.recycle()
        }
        setEmojiCompatEnabled(enabled)
      }
    }
  }

  fun isChannelEnabled(i: Int): Boolean {
    // Primary must be the FlagSet stored by the kind 10 constructor.
    return (this.primary as FlagSet).flags.get(i)
  }

  /**
   * Takes a snapshot of the queue under the lock and calls the listeners outside it, so a listener
   * may call removeActivity or replaceQueue without hitting the lock or changing the list being
   * walked. An exception from one listener goes to onError and the loop continues.
   */
  fun notifyListeners(action: (ActivityCallback) -> Unit, onError: (Throwable) -> Unit) {
    val list = synchronized(this.secondary!!) {
      (this.primary as CallbackDeque).toList()
    }
    for (entry in list) {
      try {
        action(entry as ActivityCallback)
      } catch (throwable: Throwable) {
        onError(throwable)
      }
    }
  }

  /**
   * The special name ":memory:" is not resolved to a file. A file lock is used only on the first
   * open, before the manager is configured or initializing. The thread lock is held for the whole
   * method and released in the outer finally.
   */
  override fun openDatabase(s0: String): SqlConnection {
    val c2 = this.secondary as ConnectionManager
    var str2 = s0
    if (str2 != ":memory:") {
      str2 = c2.configuration.context.getDatabasePath(str2).getAbsolutePath()
    }
    val lock = DatabaseLock(str2, !c2.isConfigured && !c2.isInitializing && str2 != ":memory:")
    val threadLock = lock.threadLock
    threadLock.lock()
    val fileLock = lock.fileLock
    try {
      if (fileLock != null) {
        try {
          fileLock.lock()
        } catch (throwable5: Throwable) {
          // Failing to take the file lock is reported as a bad database path, with the cause
          // attached.
          throw IllegalStateException(
              "Unable to open database '" + str2 + "'. Was a proper path / name used in Room's database builder?",
              throwable5
          )
        }
      }
      val connection: SqlConnection
      try {
        // isInitializing is true here only while configureDatabase is already running, which means
        // the database is being opened again during its own setup.
        if (c2.isInitializing) {
          throw IllegalStateException(
            "Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?"
          )
        }
        connection = (this.primary as DatabaseDriver).openDatabase(str2)
        if (!c2.isConfigured) {
          try {
            c2.isInitializing = true
            ConnectionManager.configureDatabase(c2, connection)
          } finally {
            c2.isInitializing = false
          }
        } else {
          if (c2.configuration.journalMode == JournalMode.WRITE_AHEAD_LOGGING) {
            SqlExec.execute(connection, "PRAGMA synchronous = NORMAL")
          } else {
            SqlExec.execute(connection, "PRAGMA synchronous = FULL")
          }
          ConnectionManager.applyPragmas(connection)
          c2.openCallbacks.onOpen(connection)
        }
      } finally {
        // Closing the channel releases its file lock, so the process-wide lock lasts only for the
        // open and configure steps. The handle is cleared even if close throws.
        if (fileLock != null) {
          val fileChannel = fileLock.handle as FileChannel?
          if (fileChannel != null) {
            try {
              fileChannel.close()
            } finally {
              fileLock.handle = null
            }
          }
        }
      }
      return connection
    } finally {
      threadLock.unlock()
    }
  }

  fun removeActivity(activity: Activity) {
    // The removal runs under the lock that notifyListeners uses for its snapshot.
    synchronized(this.secondary!!) {
      (this.primary as CallbackDeque).R(ActivityMatcher(activity, 13))
    }
  }

  fun replaceQueue(k: ActivityCallback) {
    // Clear and add happen under one lock, so a snapshot never sees an empty queue between the two
    // steps.
    synchronized(this.secondary!!) {
      (this.primary as CallbackDeque).clear()
      (this.primary as CallbackDeque).addLast(k)
    }
  }

  /**
   * Builds one batch from the pending data points and identities, shrinking or skipping items
   * until the encoded JSON fits, and then stores it. It returns true when it removed skipped
   * items, had nothing to send, or stored and cleaned up. It returns false when the insert failed
   * or deleting the sent data points failed, which makes syncEvents stop its loop.
   */
  fun sendBatch(context: Context, syncContext: SyncContext?, dataPoints: List<*>, identities: List<*>): Boolean {
    val b = this.primary as SdkScope
    val repository = ReportsProvider.repositoryFor(context, b)
    val skippedDataPoints = ArrayList<Any?>()
    val skippedIdentities = ArrayList<Any?>()
    var pendingDataPoints: List<*> = dataPoints
    var pendingIdentities: List<*> = identities
    var payload: BatchPayload?
    while (true) {
      val coreRepository = CoreProvider.repositoryFor(context, b)
      val trackingConfig = (coreRepository.components.configProvider as ConfigBuilder).getTrackingConfig()
      val versionCode = AppMetaProvider.appMeta(context).versionCode
      val store = coreRepository.components.localStore as LocalDataStore
      // Module versions and integration metadata go into the batch only when the app version code
      // differs from the last synced one.
      val versionChanged = versionCode != store.getSyncVersion()
      val size = pendingDataPoints.size
      val entries = pendingDataPoints.map {
        JsonCodec.DEFAULT.decode(DataPointEntry.serializer(), (it as DataPoint).details) as DataPointEntry
      }
      val batchId = SdkUtils.newBatchId()
      val requestTime = Clock.currentTime()
      val preferences = store.preferences.store
      var lastBatchNumber = 0L
      val storedNumber = preferences.getLong("events_batch_number", 0L)
      // A stored Long.MAX_VALUE counts as 0, so the increment cannot overflow. For example, a
      // stored 41 gives batch number 42, and a stored MAX_VALUE gives 1.
      if (storedNumber != Long.MAX_VALUE) {
        lastBatchNumber = storedNumber
      }
      val batchNumber = lastBatchNumber + 1L
      val source = syncContext?.trafficSource
      // An empty traffic source yields an empty list, and empty extras are sent as null.
      val trafficSources: List<TrafficSourcePayload> = if (source != null && !TrafficSources.isEmpty(source)) {
        listOf(
            TrafficSourcePayload(
                source.source,
                source.medium,
                source.campaignName,
                source.campaignId,
                source.content,
                source.term,
                source.referrer,
                if (source.extras.isEmpty()) null else source.extras
            )
        )
      } else {
        emptyList()
      }
      val sourceInfo = if (syncContext != null) SourceInfo(syncContext.sourceId, syncContext.sourceName) else null
      val deviceFlag = if (trackingConfig.enabled) DevicePreferences(false) else null
      var moduleVersions: Map<String, String>? = null
      if (versionChanged) {
        val modules = SdkUtils.moduleInfos()
        val appMeta = AppMetaProvider.appMeta(context)
        val visibleModules = ArrayList<ModuleInfo>()
        for (module in modules) {
          if (!(module as ModuleInfo).hidden) {
            visibleModules.add(module)
          }
        }
        val withApp = ArrayList<ModuleInfo>(visibleModules)
        // The app's own version entry is added only when at least one module is not hidden.
        if (!withApp.isEmpty()) {
          withApp.add(ModuleInfo("app", appMeta.versionName, false))
        }
        // Module names are reported in camel case unless a fixed alias exists
        val versions = withApp.associate { module ->
          val alias = BatchSerialization.moduleNameAliases.get(module.name) as String?
          val renamed = if (alias != null) {
            ModuleInfo(alias, module.version, module.hidden)
          } else {
            // Names without an alias are camel-cased on hyphens; for example, "core-push-base"
            // becomes "corePushBase".
            val camelName = module.name.split("-").mapIndexed { index, part ->
              if (index != 0) {
                part.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.getDefault()) else it.toString() }
              } else {
                part
              }
            }.joinToString("")
            ModuleInfo(camelName, module.version, module.hidden)
          }
          // The key is the renamed module and the value is its version. If two modules map to the
          // same name, the later one wins.
          renamed.name to module.version
        }
        moduleVersions = if (versions.isEmpty()) null else versions
      }
      val registeredModules = CoreProvider.cacheFor(b).registeredModules
      val modulesOrNull = if (!registeredModules.isEmpty()) registeredModules else null
      var integrationMeta: Map<*, *>? = null
      if (versionChanged) {
        val tracker = IntegrationTrackerProvider.trackerFor(context, b)
        val storedVersion = store.getSyncVersion()
        val currentVersion = AppMetaProvider.appMeta(context).versionCode
        var meta: Map<*, *> = tracker.pendingMeta
        val trackerSdk = tracker.sdkInstance
        try {
          Logging.log(trackerSdk.logger(), 0, null, null, TrackerLogMessage(tracker, 18), 7)
          // If the tracker is clean and the versions match, nothing is sent; otherwise the pending
          // metadata is stored and the tracker is marked clean. Any error sends nothing.
          if (!tracker.dirty && storedVersion == currentVersion) {
            Logging.log(trackerSdk.logger(), 0, null, null, TrackerLogMessage(tracker, 19), 7)
            meta = emptyMap<Any, Any>()
          } else {
            val trackerRepository = CoreProvider.repositoryFor(tracker.context, trackerSdk)
            (trackerRepository.components.localStore as LocalDataStore).storeIntegrationMeta(meta)
            tracker.dirty = false
            Logging.log(trackerSdk.logger(), 0, null, null, TrackerStateMessage(tracker, 8), 7)
          }
        } catch (throwable2: Throwable) {
          Logging.log(trackerSdk.logger(), 1, throwable2, null, TrackerLogMessage(tracker, 13), 4)
          meta = emptyMap<Any, Any>()
        }
        integrationMeta = if (meta.isEmpty()) null else meta
      }
      val batchMeta = BatchMeta(
          batchId, requestTime, batchNumber, trafficSources, sourceInfo, deviceFlag, moduleVersions, modulesOrNull, integrationMeta
      )
      val userRepository = CoreProvider.repositoryFor(context, b)
      val initConfig = b.initConfig
      val userId = (CoreProvider.repositoryFor(context, b).components.userStore as UserStateStore).getUserId()
      val userIdentities = (CoreProvider.repositoryFor(context, b).components.userStore as UserStateStore).getIdentities()
      val userStore = userRepository.components.userStore as UserStateStore
      val previousIdentities = userStore.getPreviousIdentities()
      val segmentPartner = if (initConfig.integrationPartner == IntegrationPartner.SEGMENT) initConfig.integrationPartner else null
      val segmentId = if (segmentPartner != null) userStore.getPartnerId(segmentPartner) else null
      val mParticlePartner = if (initConfig.integrationPartner == IntegrationPartner.M_PARTICLE) initConfig.integrationPartner else null
      val mParticleId = if (mParticlePartner != null) userStore.getPartnerId(mParticlePartner) else null
      val identityPayload = IdentityPayload(userId, userIdentities, previousIdentities, segmentId, mParticleId)
      // The identity block is dropped only when all five identity values are null.
      val identity = if (userId == null && userIdentities == null && previousIdentities == null && segmentId == null &&
          mParticleId == null) null else identityPayload
      val updates = if (!pendingIdentities.isEmpty()) PendingUpdates(pendingIdentities) else null
      payload = BatchPayload(size, entries, batchMeta, identity, updates)
      val encoded = BatchSerialization.json().encode(BatchPayload.serializer(), payload)
      Logging.log(b.logger(), 0, null, null, CampaignLogMessage(encoded, 14, this), 7)
      // Size is measured in UTF-8 bytes of the encoded JSON, so multibyte characters count more
      // than once.
      val length = encoded.encodeToByteArray().size
      Logging.log(b.logger(), 0, null, null, CountLogMessage(this, length, 2), 7)
      // A payload of 199680 bytes or less is accepted as is; anything larger goes through the
      // shrinking steps below.
      if (length <= 199680) {
        Logging.log(b.logger(), 0, null, null, BatchLogMessage(this, 8), 7)
        break
      }
      // The payload is too large: drop a single oversized item or shrink the batch and retry
      if (pendingDataPoints.size == 1 && pendingIdentities.isEmpty()) {
        Logging.log(b.logger(), 0, null, null, BatchLogMessage(this, 9), 7)
        skippedDataPoints.addAll(pendingDataPoints)
        pendingDataPoints = emptyList<Any>()
      } else if (pendingIdentities.size == 1 && pendingDataPoints.isEmpty()) {
        Logging.log(b.logger(), 0, null, null, BatchLogMessage(this, 10), 7)
        skippedIdentities.addAll(pendingIdentities)
        pendingIdentities = emptyList<Any>()
      } else if (!pendingIdentities.isEmpty()) {
        Logging.log(b.logger(), 0, null, null, BatchLogMessage(this, 11), 7)
        pendingIdentities = pendingIdentities.w()
      } else {
        if (pendingDataPoints.isEmpty()) {
          Logging.log(b.logger(), 2, null, null, BatchLogMessage(this, 13), 6)
          payload = null
          break
        }
        Logging.log(b.logger(), 0, null, null, BatchLogMessage(this, 12), 7)
        pendingDataPoints = pendingDataPoints.w()
      }
      // If nothing is left to send after shrinking, no payload is produced.
      if (pendingDataPoints.isEmpty() && pendingIdentities.isEmpty()) {
        payload = null
        break
      }
    }
    val result = BatchSplitResult(payload, skippedDataPoints, pendingDataPoints, skippedIdentities, pendingIdentities)
    // Skipped items are deleted and the method returns true without storing the current payload,
    // so the next syncEvents pass reads the remaining items again.
    if (!skippedDataPoints.isEmpty()) {
      Logging.log(b.logger(), 2, null, null, BatchResultMessage(this, result, 0), 6)
      repository.deleteDataPoints(skippedDataPoints)
      return true
    }
    if (!skippedIdentities.isEmpty()) {
      Logging.log(b.logger(), 2, null, null, BatchResultMessage(this, result, 1), 6)
      repository.deleteIdentities(skippedIdentities)
      return true
    }
    if (payload == null) {
      Logging.log(b.logger(), 0, null, null, BatchLogMessage(this, 14), 7)
      return true
    }
    val meta = payload.meta
    Logging.log(b.logger(), 0, null, null, BatchResultMessage(this, result, 2), 7)
    // The batch number is saved before the insert, so a failed insert still uses up that number.
    repository.storeBatchNumber(meta.batchNumber)
    if (meta.moduleVersions != null) {
      val currentVersion = AppMetaProvider.appMeta(context).versionCode
      val versionStore = repository.components.localStore as LocalDataStore
      Logging.log(versionStore.sdkInstance.logger(), 0, null, null, CountLogMessage(versionStore, currentVersion, 1), 7)
      // Recording the synced version code keeps later batches from resending module versions until
      // the app version changes.
      versionStore.preferences.store.putInt(currentVersion, "core_usage_meta_data_sync_version")
    }
    val retryInfo = JsonList(emptyList<Any>())
    val json = BatchSerialization.json()
    val serialized = json.encode(BatchPayload.serializer(), payload)
    val entity = BatchEntity(serialized, -1L, 0, retryInfo.toString())
    val batchStore = repository.components.localStore as LocalDataStore
    val storeSdk = batchStore.sdkInstance
    var rowId: Long
    try {
      Logging.log(storeSdk.logger(), 0, null, null, StoreLogMessage(batchStore, entity, 1), 7)
      val database = batchStore.database
      val values = batchStore.marshaller.toContentValues(entity)
      // The insert reports failure as -1, and the catch maps any thrown error to -1 as well.
      rowId = database.db.insert("BATCH_DATA", values)
    } catch (throwable: Throwable) {
      Logging.log(storeSdk.logger(), 1, throwable, null, TagLogMessage(batchStore, 19), 4)
      rowId = -1L
    }
    if (rowId == -1L) {
      Logging.log(b.logger(), 1, null, null, BatchLogMessage(this, 6), 6)
    } else {
      // Only after the batch row exists are the sent identities, the stored previous identifiers
      // and the sent data points removed.
      repository.deleteIdentities(pendingIdentities)
      ((repository.components.userStore as UserStateStore).preferenceStore as PreferenceStore).store
          .remove("core_previous_user_identifiers")
      if (repository.deleteDataPoints(pendingDataPoints) != -1L) {
        return true
      }
      Logging.log(b.logger(), 1, null, null, BatchLogMessage(this, 7), 6)
    }
    return false
  }

  fun setEmojiCompatEnabled(c: Boolean) {
    val watcher = ((this.secondary as EmojiInputHelper).impl as Holder).handle as EmojiWatcher
    // Does nothing when the flag is unchanged. Otherwise the old init callback is removed under
    // the registry's write lock before the flag flips.
    if (watcher.enabled != c) {
      if (watcher.initCallback != null) {
        val registry = EmojiRegistry.get()
        val callback = watcher.initCallback
        Checks.checkNotNull(callback, "initCallback cannot be null")
        val lock = registry.lock
        lock.writeLock().lock()
        try {
          registry.callbacks.remove(callback)
        } finally {
          lock.writeLock().unlock()
        }
      }
      watcher.enabled = c
      if (c) {
        // On enable, the current text is processed again against the registry's load state.
        EmojiWatcher.processOnEnable(watcher.editText, EmojiRegistry.get().getLoadState())
      }
    }
  }

  /**
   * Synchronized on secondary, so syncs through one instance run one at a time. If any data points
   * or pending data exist, batches are sent until the store is empty or sendBatch returns false.
   * With nothing pending and force set, one batch is built from empty lists. Any Throwable is
   * logged, not thrown.
   */
  fun syncEvents(context: Context, syncContext: SyncContext?, force: Boolean) {
    synchronized(this.secondary!!) {
      try {
        val b = this.primary as SdkScope
        Logging.log(b.logger(), 0, null, null, SyncLogMessage(this, force, 0), 7)
        val repository = ReportsProvider.repositoryFor(context, this.primary as SdkScope)
        val store = repository.components.localStore as LocalDataStore
        val storeSdk = store.sdkInstance
        var hasDataPoints: Boolean
        try {
          Logging.log(storeSdk.logger(), 0, null, null, TagLogMessage(store, 12), 7)
          // A failed row count is treated as zero data points, but pending data can still start
          // the loop.
          hasDataPoints = store.database.countRows("DATAPOINTS") != 0L
        } catch (throwable2: Throwable) {
          Logging.log(storeSdk.logger(), 1, throwable2, null, TagLogMessage(store, 12), 4)
          hasDataPoints = false
        }
        if (hasDataPoints || (repository.components.localStore as LocalDataStore).hasPendingData()) {
          Logging.log((this.primary as SdkScope).logger(), 0, null, null, SyncStepMessage(this, 0), 7)
          while (true) {
            val pendingDataPoints = (repository.components.localStore as LocalDataStore).getDataPoints()
            val pendingIdentities = repository.getIdentityUpdates()
            if (pendingDataPoints.isEmpty() && pendingIdentities.isEmpty()) {
              break
            }
            if (!sendBatch(context, syncContext, pendingDataPoints, pendingIdentities)) {
              Logging.log((this.primary as SdkScope).logger(), 0, null, null, SyncStepMessage(this, 1), 7)
              break
            }
          }
        } else if (force) {
          Logging.log((this.primary as SdkScope).logger(), 0, null, null, SyncStepMessage(this, 2), 7)
          sendBatch(context, syncContext, emptyList<Any>(), emptyList<Any>())
        }
        Logging.log((this.primary as SdkScope).logger(), 0, null, null, SyncStepMessage(this, 3), 7)
      } catch (throwable3: Throwable) {
        Logging.log((this.primary as SdkScope).logger(), 1, throwable3, null, SyncStepMessage(this, 4), 4)
      }
    }
  }

  override fun toString(): String {
    // Kind 8 prints as an Action and kind 12 as an AnimationResult; every other kind uses
    // Object.toString.
    return if (this.kind != 8) {
      if (this.kind != 12) {
        super.toString()
      } else {
        "AnimationResult(endReason=" + this.secondary as AnimationStopReason + ", endState=" + this.primary as AnimationSnapshot + ")"
      }
    } else {
      "Action(actionType='" + this.primary as String + "', payload=" + this.secondary as JSONObject + ")"
    }
  }

  fun trackEvent(action: TrackAction, campaignId: String) {
    val c = this.secondary as SdkScope
    Logging.log(c.logger(), 0, null, null, HandlerLogMessage(this, 25), 7)
    val str2 = action.name
    // A blank event name is logged and no event is tracked.
    if (str2.isBlank()) {
      Logging.log(c.logger(), 0, null, null, CampaignLogMessage(campaignId, 10, this), 7)
    } else {
      val attributes = EventAttributes()
      for (entry in action.attributes.entries) {
        // Each attribute is copied with the value first and the key second, the order
        // EventAttributes.add takes.
        attributes.add(entry.value, entry.key as String)
      }
      AnalyticsHelper.trackEvent(
          this.primary as Activity,
          str2.trim().toString(),
          attributes,
          c.instanceMeta.instanceId
      )
    }
  }

  /**
   * A null connection stays null. A connection that is already an EmojiInputConnection is returned
   * as is; any other connection is wrapped once around the helper's EditText.
   */
  fun wrapInputConnection(connection: InputConnection?, info: EditorInfo): EmojiInputConnection? {
    val helper = this.secondary as EmojiInputHelper
    val wrapped = if (connection == null) null else {
      val impl = helper.impl as Holder
      if (connection !is EmojiInputConnection) {
        EmojiInputConnection(impl.target as EditText, connection, info)
      } else {
        connection
      }
    }
    return wrapped as EmojiInputConnection?
  }

  /**
   * Number and emoji key listeners and null are returned unchanged; any other listener gets
   * wrapped in exactly one EmojiKeyListener.
   */
  fun wrapKeyListener(listener: KeyListener?): KeyListener? {
    if (listener !is NumberKeyListener) {
      if (listener is EmojiKeyListener) {
        return listener
      }
      if (listener == null) {
        return null
      }
      if (listener is NumberKeyListener) {
        return listener
      }
      return EmojiKeyListener(listener)
    }
    return listener
  }

  companion object {
    @JvmField
    var messagingInstance: MessagingServiceConnection? = null

    @JvmField
    val drawableAttrs: IntArray = intArrayOf(android.R.attr.indeterminateDrawable, android.R.attr.progressDrawable)

    @JvmField
    val sharedLock: Any = Any()

    @JvmField
    val DEFAULT_INSTANCE: InAppActionHandler = InAppActionHandler(
      3, ValuePair(0f, 0f), ValuePair(1f, 1f)
    )

    @JvmField
    val instanceLock: Any = Any()

    @JvmField
    val sharedPool: ResultPool = ResultPool(19)

    @JvmField
    val CONNECTION_LOST_STATUS: Status = Status(8, "The connection to Google Play services was lost", null, null)

    /**
     * All deliveries share one connection, created under instanceLock on first use. When z is
     * true, the intent is sent, wakefully if the app holds wake-lock permission, and a task
     * already completed with -1 returns at once. Otherwise the returned task follows the send and
     * is continued with TaskContinuation(19).
     */
    @JvmStatic
    fun bindAndDeliver(context: Context, intent: Intent, z: Boolean): Task<*> {
      if (Log.isLoggable("FirebaseMessaging", 3)) {
        Log.d("FirebaseMessaging", "Binding to service")
      }
      val connection = synchronized(instanceLock) {
        if (messagingInstance == null) {
          messagingInstance = MessagingServiceConnection(context)
        }
        messagingInstance!!
      }
      if (z) {
        if (SharedServices.getInstance().hasWakeLockPermission(context)) {
          WakefulIntentSender.sendWakefulIntent(context, connection, intent)
        } else {
          connection.sendIntent(intent)
        }
        return Tasks.forResult(-1)
      }
      return connection.sendIntent(intent).continueWith(InlineExecutor(2), TaskContinuation(19))
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun dispatchSocketEvent(obj: JSONObject, l: SocketClient) {
      var str: String? = null
      val channel = if (obj.has("stream")) {
        l.registry.findByStream(obj.getString("stream"))
      } else {
        if (obj.has("id")) l.registry.findById(obj.getLong("id")) else null
      }
      var str3: String? = null
      var str4: String? = null
      var objectVar: Any? = null
      try {
        str4 = if (obj.has("event")) obj.getString("event") else null
        if (obj.has("data")) {
          objectVar = obj.get("data")
          str3 = obj.get("data").toString()
        } else {
          str3 = null
          objectVar = null
        }
        if (channel != null) {
          str = channel.name
        }
      } catch (exceptionVar: Exception) {
        exceptionVar.printStackTrace()
      }
      val k = l.registry
      if (str4 != null) {
        when (str4) {
          "unsubscribed" -> {
            val target = k.findByStream(str)
            if (target != null) {
              target.state = SubscriptionState.UNSUBSCRIBED
            }
            // Looks up the first private channel; the match is not used further
            for (item in k.all().x()) {
              if ((item as SocketChannel).type == ChannelType.PRIVATE) {
                break
              }
            }
          }
          "connected" -> {
            l.updateState(ConnectionState.CONNECTED)
            try {
              // A missing data value becomes the text "null", which fails to parse and is caught
              // below, leaving the timeout unchanged.
              val obj3 = JSONObject(objectVar.toString())
              if (obj3.has("timeout_duration")) {
                val timeout = obj3.getInt("timeout_duration").toLong()
                l.timeoutDuration = timeout
                // A new timer replaces the stored one only when timeout_duration is present.
                l.timeoutTimer = TimeoutTimer(l, timeout, l.timeoutCallback)
              }
            } catch (jSONException2: JSONException) {
              jSONException2.printStackTrace()
            }
          }
          "subscribed" -> {
            val target = k.findByStream(str)
            if (target != null) {
              target.state = SubscriptionState.SUBSCRIBED
            }
          }
        }
      } else {
        // Data reaches a channel only when both the channel and the data exist. Channels that
        // expect JSON get a parsed object, or an empty one if parsing fails; other channels get
        // the text.
        val target = k.findByStream(str)
        if (target != null && objectVar != null) {
          if (target.expectsJson) {
            val json = try {
              JSONObject(str3)
            } catch (jSONException3: JSONException) {
              jSONException3.printStackTrace()
              JSONObject()
            }
            target.deliver(json)
          } else {
            target.deliver(objectVar.toString())
          }
        }
      }
    }

    @JvmStatic
    @Throws(JSONException::class)
    fun handleFailedEvent(obj: JSONObject, l: SocketClient) {
      val str = obj.toString()
      val map = JsonParser.toMap(str) as Map<*, *>?
      val failedEvent: FailedEvent?
      if (map == null) {
        failedEvent = null
      } else {
        failedEvent = FailedEvent(1)
        val data = map["data"] as? Map<*, *>
        val error: SocketErrorData?
        if (data == null) {
          error = null
        } else {
          error = SocketErrorData()
          (data["code"] as? Number)?.toInt()
          val message = data["message"] as? String
          if (message != null) {
            error.message = message
          }
        }
        if (error != null) {
          failedEvent.error = error
        }
        map["event"]
        val id = map["id"] as? Number
        if (id != null) {
          failedEvent.id = id.toLong()
        }
      }
      if (failedEvent != null) {
        val channel = l.registry.findById(failedEvent.id)
        if (channel != null) {
          channel.state = SubscriptionState.FAILED
          channel.deliver((failedEvent.error as SocketErrorData?)?.message)
        }
      }
    }
  }
}
