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
 * The kind value selects which role an instance plays. primary and secondary hold whatever that
 * kind's constructor stored, and each method casts them to the types it expects. Calling a method
 * meant for another kind therefore throws ClassCastException.
 */
open class InAppActionHandler(
  @JvmField
  val kind: Int,
  z: Boolean
) : ProfileFetchListener, ActionModeCallback, DialogButtonListener, ValueSupplier, BufferCallback, RequestCallback, DatabaseDriver {
  var primary: Any? = null

  var secondary: Any? = null

  /** Kind 27 (KYC upload data): the data uploaded with the step, kept in secondary. */
  var uploadData: HashMap<String, Any?>?
    get() = secondary as HashMap<String, Any?>?
    set(value) {
      secondary = value
    }

  /**
   * Kinds 11, 14, 18, 23 and 27 get preset fields. Any other kind gets a synchronized weak set of
   * pending results and a ResultHandler.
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
        // Weak keys let results that are no longer referenced leave the set without explicit
        // removal.
        this.primary = Collections.synchronizedSet(Collections.newSetFromMap(WeakHashMap<BasePendingResult<*>, Boolean>()))
        this.secondary = ResultHandler(this)
      }
    }
  }

  /**
   * Note the order: o goes to secondary and o1 goes to primary.
   */
  constructor(o: Any?, z: Boolean, o1: Any?, kind: Int) : this(kind, false) {
    this.secondary = o
    this.primary = o1
  }

  constructor(kind: Int, o: Any?, o1: Any?) : this(kind, false) {
    this.primary = o
    this.secondary = o1
  }

  constructor(b: String, c: JSONObject) : this(8, false) {
    this.primary = b
    this.secondary = c
  }

  constructor(b: AudioConfigSpec, c: Rational) : this(20, false) {
    this.primary = b
    this.secondary = c
  }

  constructor(b: WorkTracker) : this(5, false) {
    this.primary = b
    // Every kind-5 instance shares the one companion ResultPool.
    this.secondary = sharedPool
  }

  constructor(b: AbsSeekBar) : this(1, false) {
    this.primary = b
  }

  constructor(b: EditText) : this(16, false) {
    this.primary = b
    this.secondary = EmojiInputHelper(b)
  }

  constructor(b: Context) : this(4, false) {
    this.primary = b
    this.secondary = InlineExecutor(2)
  }

  constructor(c: ConnectionManager, b: DatabaseDriver) : this(28, false) {
    this.secondary = c
    this.primary = b
  }

  constructor(b: View) : this(0, false) {
    this.primary = b
    // NONE mode does no locking. The loader runs on the first read in getInputMethodManager.
    this.secondary = lazy(LazyThreadSafetyMode.NONE, LazyServiceLoader(this, 4))
  }

  constructor(c: ConnectionConfig) : this(22, false) {
    this.secondary = c
  }

  /**
   * For each flag position i, this copies the entry of array at keyAt(i), keeping flag order. A
   * key missing from array throws NullPointerException.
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

  override fun onActionItemClicked(z: SupportActionMode, item: MenuItem): Boolean {
    return (this.primary as ActionModeCallback).onActionItemClicked(z, item)
  }

  override fun closeClicked() {
    (this.primary as ConfirmationDialog).dismiss()
  }

  /**
   * The wrapped callback runs first. The pending popup show is removed so it cannot appear after
   * the mode ends. actionMode is cleared only after onSupportActionModeFinished has received it.
   */
  override fun onDestroyActionMode(z: SupportActionMode) {
    (this.primary as ActionModeCallback).onDestroyActionMode(z)
    val c = this.secondary as CompatDelegate
    if (c.actionModePopup != null) {
      c.window.getDecorView().removeCallbacks(c.showActionModePopup)
    }
    if (c.actionModeView != null) {
      // An earlier fade is cancelled before the new fade-out starts, so two animators never drive
      // alpha at once.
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
    val c = this.secondary as DialogDismissListener?
    c?.dialogDismissed()
  }

  override fun onCreateActionMode(z: SupportActionMode, menu: Menu): Boolean {
    return (this.primary as ActionModeCallback).onCreateActionMode(z, menu)
  }

  /**
   * Insets are requested before the wrapped callback prepares the menu.
   */
  override fun onPrepareActionMode(z: SupportActionMode, menu: Menu): Boolean {
    val subDecor = (this.secondary as CompatDelegate).subDecor
    subDecor.requestApplyInsets()
    return (this.primary as ActionModeCallback).onPrepareActionMode(z, menu)
  }

  override fun onRequestFailed(error: RequestError) {
    (this.primary as ResponseHandler).onRequestFailed(error)
  }

  override fun onRequestSucceeded() {
    (this.primary as ResponseHandler).onRequestSucceeded(this.secondary as String)
  }

  /**
   * A failed fetch still completes through onSuccess, so the caller proceeds as on success.
   */
  override fun profileFetchFailed(error: RequestError) {
    val b = this.primary as CompletionCallback
    val silent = (this.secondary as FetchRequest).silent
    b.onSuccess()
  }

  override fun profileFetched(profile: UserProfile) {
    val b = this.primary as CompletionCallback
    val silent = (this.secondary as FetchRequest).silent
    b.onSuccess()
  }

  /**
   * Builds default audio settings: source 5, format 2, 1 channel. Sample rates are resolved from
   * 44100 Hz against the Rational in secondary.
   */
  override fun get(): Any? {
    androidx.camera.core.Logger.d("AudioConfigUtil", "Using default AUDIO source: 5")
    androidx.camera.core.Logger.d("AudioConfigUtil", "Using default AUDIO source format: 2")
    androidx.camera.core.Logger.d("DefAudioResolver", "Using fallback AUDIO channel count: 1")
    val rates = AudioRateResolver.resolveSampleRates(44100, 1, this.secondary as Rational)
    val a1 = rates.captureRate
    val b = rates.encodeRate
    androidx.camera.core.Logger.d(
        "DefAudioResolver",
        "Using AUDIO sample rate resolved from AudioSpec: Capture sample rate: " + a1 + "Hz. Encode sample rate: " + b + "Hz."
    )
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
   * Failures from a provider that has already been replaced are ignored. An IllegalStateException
   * is only logged, because the provider may be going inactive. Other errors reach the callback on
   * its executor.
   */
  override fun onFailure(t: Throwable) {
    val c = this.secondary as AudioCaptureSource
    if (c.bufferProvider === this.primary) {
      androidx.camera.core.Logger.d(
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
   * Reads one chunk of audio into the provided buffer. The buffer is cancelled unless capture is
   * started and it came from the current provider. When a restart retry is pending, audio comes
   * from the silent stream instead of the real one.
   */
  override fun onSuccess(obj: Any?) {
    val buffer = obj as InputBuffer
    val c = this.secondary as AudioCaptureSource
    val z = c.started
    val e = c.silentStream
    var reader: AudioStreamReader = e
    val r = c.audioStream
    if (z && c.bufferProvider === this.primary) {
      if (c.retryPending) {
        Checks.checkState(null, c.retryStartTime > 0L)
        // A restart is tried only once retryInterval nanoseconds have passed since retryStartTime.
        // A failed try resets the start time, so the next try waits a full interval again.
        if (System.nanoTime() - c.retryStartTime >= c.retryInterval) {
          Checks.checkState(null, c.retryPending)
          try {
            r.start()
            androidx.camera.core.Logger.d("AudioSource", "Retry start AudioStream succeed")
            e.stop()
            (e.running as AtomicBoolean).set(false)
            c.retryPending = false
          } catch (exception: AudioStreamException) {
            androidx.camera.core.Logger.w("AudioSource", "Retry start AudioStream failed", exception)
            c.retryStartTime = System.nanoTime()
          }
        }
      }
      if (!c.retryPending) {
        reader = r
      }
      // A buffer that is already closed is reported and not read. readNext is not called on this
      // path.
      if (buffer.closed.get()) {
        Errors.illegalState("The buffer is submitted or canceled.")
      } else {
        val byteBuffer = buffer.byteBuffer
        val packet = reader.read(byteBuffer)
        val size = packet.size
        val timestamp = packet.timestamp
        if (size > 0) {
          if (c.muted) {
            val zeros = c.zeroBytes
            // The zero array only grows and is reused for later reads. It is always at least as
            // long as the bytes just read.
            if (zeros == null || zeros.size < size) {
              c.zeroBytes = ByteArray(size)
            }
            // When muted, the bytes just read are overwritten with zeros in place. Limit and
            // position are then reset to cover exactly those bytes. For example, position 0 and
            // size 960 give position 0 and limit 960.
            val position2 = byteBuffer.position()
            byteBuffer.put(c.zeroBytes, 0, size)
            (byteBuffer as Buffer).limit(byteBuffer.position()).position(position2)
          }
          val j = c.callbackExecutor
          // The amplitude is computed at most once per 200 timestamp units. Reads in between skip
          // the scan.
          if (j != null && timestamp - c.lastAmplitudeTime >= 200L) {
            c.lastAmplitudeTime = timestamp
            val k = c.callback
            // Only format 2 is scanned, as 16-bit samples. asShortBuffer is a view, so draining it
            // leaves byteBuffer's position unchanged. A peak of -16384 gives 0.5. A peak of -32768
            // gives slightly above 1.0 (32768 / 32767).
            if (c.audioFormat == 2) {
              var maxAmplitude = 0.0
              val shorts = byteBuffer.asShortBuffer()
              while (shorts.hasRemaining()) {
                maxAmplitude = Math.max(maxAmplitude, Math.abs(shorts.get().toInt()).toDouble())
              }
              c.amplitude = maxAmplitude / 32767.0
              if (k != null) {
                j.execute(CallbackRunnable(15, c, k))
              }
            }
          }
          (byteBuffer as Buffer).limit(byteBuffer.position() + size)
          // The presentation time is the timestamp divided by 1000. For example, 5000000 becomes
          // 5000.
          buffer.setPresentationTime(timestamp / 1000L)
          buffer.submit()
        } else {
          // A read of zero or fewer bytes cancels the buffer, but the next read is still requested
          // below.
          androidx.camera.core.Logger.w("AudioSource", "Unable to read data from AudioStream.")
          buffer.cancel()
        }
        c.readNext()
      }
    } else {
      buffer.cancel()
    }
  }

  /**
   * LayerDrawables are rebuilt recursively, keeping each layer's id, gravity, size and insets.
   * Only layers whose id is 16908301 or 16908303 are adapted with clipping. Bitmaps become shapes
   * with 5-pixel corner radii, repeating horizontally and clamped vertically, and keep their color
   * filter. Other drawables return unchanged.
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
      // The first bitmap seen is kept in secondary. Later bitmaps do not replace it.
      if (this.secondary as Bitmap? == null) {
        this.secondary = bitmap
      }
      val f = floatArrayOf(5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f, 5.0f)
      val roundRectShape = RoundRectShape(f, null, null)
      val shapeDrawable = ShapeDrawable(roundRectShape)
      val bitmapShader = BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP)
      shapeDrawable.getPaint().setShader(bitmapShader)
      shapeDrawable.getPaint().setColorFilter(drawable.getPaint().getColorFilter())
      // With clipping, the drawable's level controls how much of the shape is shown.
      if (z) {
        return ClipDrawable(shapeDrawable, 3, 1)
      }
      return shapeDrawable
    }
    return drawable
  }

  /**
   * Each type-1 entry overwrites secondary, so only the last one remains. If its handler fails to
   * build, null replaces any earlier handler.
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
   * Keys keep insertion order, uploadData before type. The map in secondary is put in directly,
   * not copied.
   */
  open fun buildUploadPayload(): LinkedHashMap<String, Any> {
    val hashMap = LinkedHashMap<String, Any>()
    hashMap.put("uploadData", this.secondary as HashMap<*, *>)
    hashMap.put("type", (this.primary as UploadType).value)
    return hashMap
  }

  /**
   * The loop runs over an array snapshot so removal does not disturb iteration. A result stays in
   * the set, and is visited again on the next call, whenever e() returns false.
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
   * The executor is created on first use. Synchronization keeps two callers from creating two
   * executors, so events run one at a time in submission order.
   */
  @Synchronized
  fun enqueueEvent(runnable: Runnable) {
    if (this.primary as ExecutorService? == null) {
      this.primary = Executors.newSingleThreadExecutor(NamedThreadFactory(0, "eventQueue"))
    }
    val executor = this.primary as ExecutorService
    executor.execute(QueuedRunnable(runnable, 1))
  }

  fun getInputMethodManager(): InputMethodManager {
    return (this.secondary as Lazy<*>).value as InputMethodManager
  }

  /**
   * Created lazily under the instance lock, so at most one timer thread exists per instance.
   */
  @Synchronized
  fun getTimerExecutor(): ScheduledExecutorService {
    if (this.secondary as ScheduledExecutorService? == null) {
      this.secondary = Executors.newSingleThreadScheduledExecutor(NamedThreadFactory(0, "timers"))
    }
    return this.secondary as ScheduledExecutorService
  }

  /**
   * The base64 payload is decoded into "rawData" and the encoded extra is removed, which changes
   * the caller's intent before either delivery path. From O with target SDK 26 or higher, intents
   * without flag bit 268435456 are delivered by binding instead of starting a service.
   */
  fun handleMessageIntent(intent: Intent): Task<*> {
    val stringExtra = intent.getStringExtra("gcm.rawData64")
    var z = false
    if (stringExtra != null) {
      intent.putExtra("rawData", Base64.decode(stringExtra, 0))
      intent.removeExtra("gcm.rawData64")
    }
    val context = this.primary as Context
    val executor = this.secondary as InlineExecutor
    val restricted = PlatformVersion.isAtLeastO() && context.getApplicationInfo().targetSdkVersion >= 26
    if ((intent.getFlags() and 268435456) != 0) {
      z = true
    }
    if (restricted && !z) {
      return bindAndDeliver(context, intent, z)
    }
    return Tasks.call(executor, StartServiceCall(1, context, intent))
        .continueWithTask(executor, ServiceFallback(context, intent, z))
  }

  /**
   * Kind 1 adapts the seek bar's drawables. Animation frames are clipped and set to level 10000 so
   * each frame shows in full. Other kinds read the emoji attribute, which defaults to true when
   * absent. The array is recycled before the value is applied.
   */
  fun initFromAttributes(set: AttributeSet?, i: Int) {
    when (this.kind) {
      1 -> {
        val seekBar = this.primary as AbsSeekBar
        val array2 = StyledAttributes.obtain(i, 0, seekBar.getContext(), set, drawableAttrs)
        var drawable2 = array2.getDrawable(0)
        if (drawable2 != null) {
          if (drawable2 is AnimationDrawable) {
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
          seekBar.setProgressDrawable(adaptDrawable(drawable4, false))
        }
        array2.recycle()
      }
      else -> {
        val array = (this.primary as EditText).getContext()
            .obtainStyledAttributes(set, AppCompatStyleable.AppCompatTextView, i, 0)
        val enabled = try {
          val index = AppCompatStyleable.AppCompatTextView_emojiCompatEnabled
          if (array.hasValue(index)) array.getBoolean(index, true) else true
        } finally {
          array.recycle()
        }
        setEmojiCompatEnabled(enabled)
      }
    }
  }

  fun isChannelEnabled(i: Int): Boolean {
    return (this.primary as FlagSet).flags.get(i)
  }

  /**
   * The snapshot is taken under the lock and callbacks run outside it. Queue changes made during
   * notification affect only the next call. A throwing callback goes to onError and the rest still
   * run.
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
   * Opens a connection with locking. The in-process lock is taken first and released last. A file
   * lock is also taken while the database is neither configured nor initializing. ":memory:" is
   * never turned into a file path.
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
          throw IllegalStateException(
              "Unable to open database '" + str2 + "'. Was a proper path / name used in Room's database builder?",
              throwable5
          )
        }
      }
      val connection: SqlConnection
      try {
        // Opening again from inside configureDatabase (for example from a callback) would re-enter
        // here. This check makes that fail instead of recursing.
        if (c2.isInitializing) {
          throw IllegalStateException(
            "Recursive database initialization detected. Did you try to use the database instance during initialization? Maybe in one of the callbacks?"
          )
        }
        connection = (this.primary as DatabaseDriver).openDatabase(str2)
        if (!c2.isConfigured) {
          try {
            // isInitializing is reset in finally, so a failed configuration can be retried by the
            // next open.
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
        // Closing the channel releases the file lock. The handle is cleared even if close throws,
        // so it is never reused.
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

  /**
   * Uses the same monitor as notifyListeners, so removal never interleaves with taking a snapshot.
   */
  fun removeActivity(activity: Activity) {
    synchronized(this.secondary!!) {
      (this.primary as CallbackDeque).R(ActivityMatcher(activity, 13))
    }
  }

  /**
   * Clear and add happen under one lock, so a snapshot never sees an empty queue in between.
   */
  fun replaceQueue(k: ActivityCallback) {
    synchronized(this.secondary!!) {
      (this.primary as CallbackDeque).clear()
      (this.primary as CallbackDeque).addLast(k)
    }
  }

  /**
   * The init callback is unregistered under the registry's write lock before toggling. Enabling
   * reprocesses the text with the current load state.
   */
  fun setEmojiCompatEnabled(c: Boolean) {
    val watcher = ((this.secondary as EmojiInputHelper).impl as Holder).handle as EmojiWatcher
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
        EmojiWatcher.processOnEnable(watcher.editText, EmojiRegistry.get().getLoadState())
      }
    }
  }

  /**
   * Only kinds 8 and 12 have a custom text form.
   */
  override fun toString(): String {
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

  /**
   * A null connection stays null, and an already wrapped one is not wrapped again.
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
   * Number listeners and existing emoji listeners are returned unwrapped. Null stays null.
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
     * One shared connection is created lazily under instanceLock, using the first caller's
     * context. When z is set, the task resolves to -1 immediately without waiting for delivery.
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

    /**
     * The channel is found by "stream" first, then by numeric "id". Parse errors for event or data
     * are printed, and processing continues with what was read. Unknown event names are ignored.
     */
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
              // Missing data becomes the string "null", which fails to parse and is caught. A new
              // TimeoutTimer replaces the old one only when timeout_duration is present.
              val obj3 = JSONObject(objectVar.toString())
              if (obj3.has("timeout_duration")) {
                val timeout = obj3.getInt("timeout_duration").toLong()
                l.timeoutDuration = timeout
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
        val target = k.findByStream(str)
        if (target != null && objectVar != null) {
          if (target.expectsJson) {
            // Invalid JSON is delivered as an empty object rather than dropped.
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

    /**
     * The matching channel is marked FAILED and receives the error message, which may be null.
     */
    @JvmStatic
    @Throws(JSONException::class)
    fun handleFailedEvent(obj: JSONObject, l: SocketClient) {
      val str = obj.toString()
      val map = JsonUtils2.fromJsonMap(str) as Map<*, *>?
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
