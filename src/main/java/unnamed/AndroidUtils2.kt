/*
 * Collects Android helper functions in one singleton object. Some are thin wrappers over platform
 * APIs: location accuracy, canvas clipping, menu items, camera outputs and audio focus. Others are
 * version-gated conversions between Bitmap.Config values and integer codes, and defensive helpers
 * that catch failures, log them through Logger and return a fallback such as false, an empty
 * collection or the input. The methods mostly stand alone. The one var, audioManager, is shared
 * state and is only written inside the @Synchronized getAudioManager. toBitmapConfig and
 * toConfigCode map codes 0 to 4 in opposite directions, and getDeviceType and getDeviceFormFactor
 * both check isAndroidTv first.
 */
package unnamed

import android.animation.Animator
import android.animation.AnimatorSet
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ApplicationInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.Icon
import android.hardware.camera2.CameraCaptureSession
import android.hardware.camera2.params.OutputConfiguration
import android.location.Location
import android.media.AudioFocusRequest
import android.media.AudioManager
import android.media.MediaMuxer
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.StaticLayout
import android.view.MenuItem
import android.view.Surface
import android.view.View
import android.view.ViewConfiguration
import android.view.autofill.AutofillId
import android.webkit.WebView

import androidx.camera.camera2.compat.quirk.ImageCapturePixelHDRPlusQuirk

import com.moengage.android.Constants

import java.io.FileDescriptor
import java.net.URL
import java.security.MessageDigest
import java.util.Locale
import java.util.UUID

import org.json.JSONObject

object AndroidUtils2 {
    val glideClassNames = arrayOf("com.bumptech.glide.load.resource.gif.GifDrawable", "com.bumptech.glide.Glide")

    /**
     * Gives the list of enabled sdks and their versions
     */
    fun getModuleInfoList(): List<ModuleInfo> {
        // The outer try makes any failure while building return an empty list rather than a partly
        // filled one.
        return try {
            buildList<ModuleInfo> {
                // The reflective field lookup has its own runCatching, so if the field is missing
                // only this entry is skipped. The list then still starts with "core".
                runCatching {
                    val sdkVersionName = Constants::class.java.getField("SDK_VERSION_NAME").get(null) as String
                    add(ModuleInfo("moe-android-sdk", sdkVersionName, false))
                }
                add(ModuleInfo("core", "10.0.0", true))
                // Each handler may be null, so each source adds nothing when absent. Entries keep
                // this order: SDK version, core, then encryption, debugger, security and active
                // keys.
                addAll(EncryptionHandler.handler?.moduleInfo ?: emptyList())
                addAll(SdkDebugger.handler?.moduleInfo ?: emptyList())
                addAll(SdkSecurity.getSecurityHandler()?.moduleInfo ?: emptyList())

                addAll(ActiveAccountManager.activeKeys)
            }
        } catch (t: Throwable) {
            Logger.print(LogLevel.of(1), t) { "getModuleInfoList() :" }
            emptyList()
        }
    }

    /**
     * FLAG_UPDATE_CURRENT makes a later call with the same requestCode and an equivalent intent
     * replace the extras of the existing PendingIntent. FLAG_IMMUTABLE stops the receiver of the
     * PendingIntent from filling in the intent.
     */
    fun getBroadcastIntent(context: Context, requestCode: Int, intent: Intent?): PendingIntent {
        return PendingIntent.getBroadcast(
            context, requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    fun getDeviceType(context: Context): PlatformInfo {
        // A non-TV device gets "ANDROID" with a null sub type. A TV gets "TV", and its sub type
        // depends on whether the system reports the extra fire_tv hardware feature.
        val pair = if (isAndroidTv(context)) {
            Pair("TV", if (context.packageManager.hasSystemFeature("amazon.hardware.fire_tv"))
                "FireOS"
            else
                "AndroidTV"
            )
        } else Pair("ANDROID", null)

        return PlatformInfo(deviceType = pair.first, subDeviceType = pair.second)
    }

    fun generateUniqueId(): String {
        // The millisecond timestamp prefix comes before the random UUID, so two ids made in the
        // same millisecond still differ by their UUID part.
        return "${System.currentTimeMillis()}-${UUID.randomUUID()}"
    }

    fun getHorizontalScrollFactor(viewConfiguration: ViewConfiguration?): Float {
        // The parameter is nullable, but the !! means a null ViewConfiguration throws
        // NullPointerException here. The same holds for the vertical variant.
        return viewConfiguration!!.scaledHorizontalScrollFactor
    }

    fun getVerticalScrollFactor(viewConfiguration: ViewConfiguration?): Float {
        return viewConfiguration!!.scaledVerticalScrollFactor
    }

    fun getSdkVersion(): Int {
        // Reads the static int by reflection. A missing field or any other failure yields 0.
        return try {
            Constants::class.java.getField("SDK_VERSION").getInt(null)
        } catch (ignored: Throwable) {
            0
        }
    }

    fun sha256(key: String): String {
        return try {
            // Each digest byte becomes two lowercase hex digits, so a successful result is always
            // 64 characters long. If hashing fails, the key itself is returned unhashed.
            val digestKey = MessageDigest.getInstance("SHA-256").digest(key.toByteArray(Charsets.UTF_8))
            digestKey.joinToString("") { "%02x".format(it) }
        } catch (t: Throwable) {
            Logger.print(LogLevel.of(1), t) { "sha256() : " }
            key
        }
    }
    fun getSpeedAccuracy(location: Location): Float {
        return location.speedAccuracyMetersPerSecond
    }

    fun getSystemService(context: Context, name: String): Any? {
        return context.getSystemService(name)
    }

    fun getTotalDuration(animator: Animator): Long {
        return animator.totalDuration
    }

    fun generateRequestCode(): Int {
        // The remainder keeps only the last six decimal digits of the nanosecond clock, e.g.
        // 123456789012 % 1000000 = 789012. The result is therefore between -999999 and 999999, and
        // two calls can collide.
        return (System.nanoTime() % 1_000_000L).toInt()
    }

    fun getVerticalAccuracy(location: Location): Float {
        return location.verticalAccuracyMeters
    }

    fun hasBearingAccuracyInfo(location: Location): Boolean {
        return location.hasBearingAccuracy()
    }

    fun hasPermission(context: Context, permission: String): Boolean {
        return runCatching {
            // Checks the permission for this app's own package. An exception from the package
            // manager is logged and counted as not granted.
            context.packageManager.checkPermission(
                permission,
                context.packageName
            ) == PackageManager.PERMISSION_GRANTED
        }.getOrElse {
            Logger.print(LogLevel.of(1), it) { "hasPermission() :" }
            false
        }
    }

    fun isSpeedAccuracyAvailable(location: Location): Boolean {
        return location.hasSpeedAccuracy()
    }

    fun isVerticalAccuracyAvailable(location: Location): Boolean {
        return location.hasVerticalAccuracy()
    }

    fun isDebuggable(context: Context): Boolean {
        val flags: Int = context.applicationInfo.flags
        // Tests only the FLAG_DEBUGGABLE bit of the application flags.
        return flags and ApplicationInfo.FLAG_DEBUGGABLE != 0
    }

    fun isGifUrl(url: String): Boolean {
        return runCatching {
            val path: String = URL(url).path
            !path.isBlank() && path.lowercase(Locale.ROOT).endsWith(".gif")
        }.getOrElse {
            Logger.print(LogLevel.of(1), it) { "isGifUrl() :" }
            false
        }
    }

    fun isHardwareConfig(inputConfig: Bitmap.Config?): Boolean {
        // The SDK check comes first, so FailureThrower.hardwareConfig() is only called on API 26
        // or higher.
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && inputConfig == FailureThrower.hardwareConfig()
    }

    fun isValidUrl(url: String): Boolean {
        return runCatching {
            // runCatching is inline, so this return leaves isValidUrl directly with false for
            // blank input. Otherwise the result is true unless UrlChecker.check throws.
            if (url.isBlank()) return false
            UrlChecker.check(url)
            true
        }.getOrElse {
            Logger.print(LogLevel.of(5), null) { "isValidUrl(): $url" }
            false
        }
    }
    fun isLandscape(context: Context): Boolean {
        // The answer comes from a boolean resource, so it follows the resource qualifiers of the
        // current configuration.
        return context.resources.getBoolean(R.bool.moeIsLand)
    }

    fun isMainThread(): Boolean {
        return runCatching {
            Looper.myLooper() == Looper.getMainLooper()
        }.getOrElse {
            Logger.print(LogLevel.of(1), it) { "isMainThread() :" }
            false
        }
    }

    fun isEnabled(context: Context): Boolean {
        return NotificationSettings(context).isEnabled()
    }

    fun isAndroidTv(context: Context): Boolean {
        return context.packageManager.hasSystemFeature("android.software.leanback")
    }

    fun isTestMode(environment: EnvironmentEnum): Boolean {
        // TEST and LIVE are fixed answers. DEFAULT follows the BuildConfig.DEBUG of the module
        // this code is compiled in.
        return when (environment) {
            EnvironmentEnum.TEST -> true
            EnvironmentEnum.LIVE -> false
            EnvironmentEnum.DEFAULT -> BuildConfig.DEBUG
        }
    }

    fun abandonAudioFocus(audioManager: AudioManager, focusRequestHolder: AudioFocusRequestHolder) {
        // On API 26 and higher, focusRequest must be non-null and must be an AudioFocusRequest, or
        // the !! and the cast throw. Below 26, the listener is used instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            audioManager.abandonAudioFocusRequest(focusRequestHolder.focusRequest!! as AudioFocusRequest)
        } else {
            @Suppress("DEPRECATION")
            audioManager.abandonAudioFocus(focusRequestHolder.listener)
        }
    }

    /**
     * Converts `JSONObject` to `HashMap`
     */

    fun jsonToMap(json: JSONObject?): HashMap<String, Any?> {
        // Null or empty input returns a new empty map without logging.
        if (json == null || json.length() == 0) return HashMap()

        // A LinkedHashMap keeps the JSON key order and still satisfies the HashMap return type.
        // Values are stored as JSONObject.get returns them, so nested objects and arrays are not
        // converted. If iteration fails partway, the keys read so far are returned.
        val map = LinkedHashMap<String, Any?>()
        try {
            val iterator = json.keys()
            while (iterator.hasNext()) {
                val key = iterator.next()
                map[key] = json.get(key)
            }
        } catch (t: Throwable) {
            Logger.print(LogLevel.of(1), t) { "jsonToMap() :" }
        }
        return map
    }

    fun wrap(adRequest: AdRequest): AccountMeta {
        return AccountMeta(adRequest.request.value)
    }
    fun trackBundleEvent(mail: Failure, name: String, bundle: Bundle?) {
        // A null bundle is skipped without logging. Otherwise the message uses the bundle's
        // toString.
        if (bundle == null) return
        mail.log { "$name $bundle" }
    }

    fun addOutputSurface(info: OutputConfiguration, surface: Surface) {
        info.addSurface(surface)
    }

    fun logBundle(tag: String, bundle: Bundle?) {
        if (bundle == null) return
        Logger.print(LogLevel.of(5), null) { "$tag $bundle" }
    }

    fun getBitmap(drawable: BitmapWrapper?): Bitmap? {
        // The parameter type already is BitmapWrapper, so this check fails only for null. Null is
        // reported and gives a null result.
        if (drawable is BitmapWrapper) {
            return drawable.bitmap
        } else {
            ErrorReporter.report("Unable to obtain android.graphics.Bitmap")
        }

        return null
    }

    fun runOnMainThread(action: () -> Unit) {
        // Both lazy values are resolved here, on the calling thread, before posting.
        val dispatcher = MainThreadProvider.dispatcher.value
        val handler = dispatcher.mainHandler.value
        val task: () -> Unit = { action() }
        // The action is always posted to the queue, even when called on the main thread, so it
        // never runs before this method returns.
        handler.looperHandler.post { task() }
    }

    fun buildUri(url: String, params: Map<String, Any>): Uri {
        val uriBuilder = Uri.parse(url).buildUpon()
        for ((key, value) in params) {
            uriBuilder.appendQueryParameter(key, value.toString())
        }
        return uriBuilder.build()
    }

    fun registerReceiverCompat(
        context: Context,
        receiver: BroadcastReceiver?,
        filter: IntentFilter?,
        flags: Int
    ): Intent? {
        // The permission is null, so any sender may deliver. The scheduler Handler is null, so
        // onReceive runs on the main thread.
        return context.registerReceiver(receiver, filter, null, null, flags)
    }

    @Suppress("DEPRECATION_ERROR")
    fun isWebViewAvailable(context: Context): Boolean {
        val hasFeature = context.packageManager.hasSystemFeature(PackageManager.FEATURE_WEBVIEW)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and higher, the system feature alone is not enough: a current WebView
            // package must also be found. An exception during that lookup counts as unavailable.
            hasFeature && runCatching { WebView.getCurrentWebViewPackage() != null }.getOrDefault(false)
        } else hasFeature
    }

    @Suppress("DEPRECATION")
    fun requestAudioFocus(
        audioManager: AudioManager,
        focusRequestHolder: AudioFocusRequestHolder
    ): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // On API 26 and higher, the AudioFocusRequest decides the stream. The returned int is
            // the AudioManager focus result code.
            return audioManager.requestAudioFocus(focusRequestHolder.focusRequest!! as AudioFocusRequest)
        }
        // Below API 26, attributesProvider must be non-null, or this throws. The stream passed is
        // AudioManager.STREAM_MUSIC.
        val attributesProvider = focusRequestHolder.attributesProvider!!
        val volumeControlStream = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            try {
                val stream = attributesProvider.unwrap().volumeControlStream
                if (stream == Int.MIN_VALUE) AudioManager.STREAM_MUSIC else stream
            } catch (e: RuntimeException) {
                AudioManager.STREAM_MUSIC
            }
        } else {
            AudioManager.STREAM_MUSIC
        }
        return audioManager.requestAudioFocus(
            focusRequestHolder.listener,
            volumeControlStream,
            focusRequestHolder.streamType
        )
    }

    fun cancelNotification(context: Context, tag: String?) {
        // The dismissal is logged before the attempt. Any failure is logged and swallowed, so
        // callers never see an exception.
        runCatching {
            Logger.print(LogLevel.of(5), null) { "dismissNotification: $tag" }
            val notificationManager = cjd.d(context)
            notificationManager.a(tag)
        }.getOrElse {
            Logger.print(LogLevel.of(1), it) { "dismissNotification: can't dismiss notification: $tag" }
        }
    }

    fun applyAlphabeticShortcut(item: MenuItem, alphaChar: Char, flags: Int) {
        item.setAlphabeticShortcut(alphaChar, flags)
    }

    fun clipOutPath(canvas: Canvas, path: Path): Boolean {
        return canvas.clipOutPath(path)
    }

    fun applyContentDescription(item: MenuItem, contentDescription: CharSequence?) {
        item.contentDescription = contentDescription
    }

    fun clipOutRectFloat(canvas: Canvas, left: Float, top: Float, right: Float, bottom: Float): Boolean {
        return canvas.clipOutRect(left, top, right, bottom)
    }

    fun setAnimatorPlayTime(animatorSet: Animator, playTime: Long) {
        (animatorSet as AnimatorSet).setCurrentPlayTime(playTime)
    }

    fun clipOutRectInt(canvas: Canvas, left: Int, top: Int, right: Int, bottom: Int): Boolean {
        return canvas.clipOutRect(left, top, right, bottom)
    }

    fun applyIconTint(item: MenuItem, iconTint: ColorStateList?) {
        item.iconTintList = iconTint
    }

    fun clipOutRect(canvas: Canvas, rect: Rect): Boolean {
        return canvas.clipOutRect(rect)
    }

    fun applyIconTintMode(item: MenuItem, iconTintMode: PorterDuff.Mode?) {
        item.iconTintMode = iconTintMode
    }

    fun clipOutRectF(canvas: Canvas, rect: RectF): Boolean {
        return canvas.clipOutRect(rect)
    }

    fun applyJustificationMode(builder: StaticLayout.Builder, justificationMode: Int) {
        builder.setJustificationMode(justificationMode)
    }

    fun createMediaMuxer(fd: FileDescriptor, format: Int): MediaMuxer {
        return MediaMuxer(fd, format)
    }

    fun applyNumericShortcut(item: MenuItem, numericChar: Char, flags: Int) {
        item.setNumericShortcut(numericChar, flags)
    }

    fun createAdaptiveIcon(bitmap: Bitmap): Icon {
        return Icon.createWithAdaptiveBitmap(bitmap)
    }

    fun applyTooltipText(item: MenuItem, tooltipText: CharSequence?) {
        item.tooltipText = tooltipText
    }

    fun copyBundle(source: Bundle): Bundle {
        // Any exception while copying gives an empty Bundle, not a partial copy.
        return runCatching {
            val copy = Bundle()
            source.keySet().forEach { key ->
                @Suppress("DEPRECATION")
                val value = source.get(key) ?: return@forEach
                // Only the primitive types and String listed below are copied. Other values, such
                // as nested Bundles, arrays or Parcelables, are dropped silently.
                when (value) {
                    is Int -> copy.putInt(key, value)
                    is Boolean -> copy.putBoolean(key, value)
                    is String -> copy.putString(key, value)
                    is Byte -> copy.putByte(key, value)
                    is Char -> copy.putChar(key, value)
                    is Double -> copy.putDouble(key, value)
                    is Float -> copy.putFloat(key, value)
                    is Long -> copy.putLong(key, value)
                    is Short -> copy.putShort(key, value)
                }
            }
             copy
        }.getOrElse {
             Bundle()
        }
    }

    fun toBitmapConfig(id: Int): Bitmap.Config {
        when {
            id == 0 -> return Bitmap.Config.ARGB_8888
            id == 1 -> return Bitmap.Config.ALPHA_8
            id == 2 -> return Bitmap.Config.RGB_565

            // Codes 3 and 4 are honoured only on API 26 and higher. Below that, they fall through
            // to ARGB_8888 like any unknown code.
            id == 3 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> return FailureThrower.rgbaF16Config()
            id == 4 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O -> return FailureThrower.hardwareConfig()
            else -> {}
        }
        return Bitmap.Config.ARGB_8888
    }

    fun enableSharing(info: OutputConfiguration) {
        info.enableSurfaceSharing()
    }

    fun toConfigCode(bitmapConfig: Bitmap.Config): Int {
        // The inverse of toBitmapConfig, except that ARGB_8888, ARGB_4444 and any unlisted config
        // all map to 0. A round trip therefore turns ARGB_4444 into ARGB_8888.
        return when {
            bitmapConfig == Bitmap.Config.ALPHA_8 -> 1
            bitmapConfig == Bitmap.Config.RGB_565 -> 2

            bitmapConfig == Bitmap.Config.ARGB_4444 -> 0
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmapConfig == FailureThrower.rgbaF16Config() -> 3
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmapConfig == FailureThrower.hardwareConfig() -> 4
            else -> 0
        }
    }

    fun finalizeSessionOutputs(session: CameraCaptureSession, sessionOutputs: ArrayList<OutputConfiguration>) {
        session.finalizeOutputConfigurations(sessionOutputs)
    }

    fun resolveSize(spec: BoundSpec, boundType: BoundType): Float {
        // An int spec returns its own size whatever the bound type.
        if (spec is BoundSpecInt) {
            return spec.size
        }

        return when (boundType) {
            // Float.MIN_VALUE is the smallest positive float, not a negative number. FILL
            // therefore resolves to a size just above zero, while FIT resolves to the largest
            // float.
            BoundType.FILL -> Float.MIN_VALUE
            BoundType.FIT -> Float.MAX_VALUE
        }
    }

    fun mergeConfigurationChanges(updated: Configuration, changeSnapshot: Configuration, target: Configuration) {
        // The color mode is compared in two parts: the wide color gamut bits (0x3) and the HDR bits (0xc).
        val updatedGamutBits = Logger5.getColorMode(updated) and 0x3
        val snapshotGamutBits = Logger5.getColorMode(changeSnapshot) and 0x3

        if (updatedGamutBits != snapshotGamutBits) {
            // Bits are only ever ORed into target, never cleared. For example, updated 0x5 against
            // snapshot 0x6 has gamut parts 1 and 2, which differ, so target gains 0x2. Both HDR
            // parts are 0x4, so the second step leaves target unchanged.
            Logger5.setColorMode(target, Logger5.getColorMode(target) or snapshotGamutBits)
        }

        val updatedHdrBits = Logger5.getColorMode(updated) and 0xc
        val snapshotHdrBits = Logger5.getColorMode(changeSnapshot) and 0xc

        if (updatedHdrBits != snapshotHdrBits) {
            Logger5.setColorMode(target, Logger5.getColorMode(target) or snapshotHdrBits)
        }
    }

    fun sanitizeConfig(requested: Bitmap.Config?): Bitmap.Config {
        // Null, or the config returned by FailureThrower.hardwareConfig() on API 26 and higher, is
        // replaced with ARGB_8888. Any other config is returned unchanged.
        return if (requested == null ||
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && requested == FailureThrower.hardwareConfig()
        ) {
            Bitmap.Config.ARGB_8888
        } else requested
    }

    fun getBitmapByteCount(bitmap: Bitmap): Int {
        // A recycled bitmap is rejected with IllegalStateException, whose message includes its
        // size and config.
        if (bitmap.isRecycled) {
            throw IllegalStateException(
                "Cannot obtain size for recycled bitmap: $bitmap [" + bitmap.width + " x " + bitmap.height + "] + " + bitmap.config
            )
        }

        return try {
            bitmap.allocationByteCount
        } catch (e: Exception) {
            // If allocationByteCount throws, the size is estimated as width times height times
            // bytes per pixel. For example, a 100 x 50 RGB_565 bitmap gives 5000 * 2 = 10000. The
            // per-pixel sizes are 8 for RGBA_F16 and 4 for ARGB_8888 or any unlisted config.
            val rows = bitmap.width * bitmap.height
            val pixelSize = when (bitmap.config) {
                Bitmap.Config.ALPHA_8 -> 1
                Bitmap.Config.RGB_565, Bitmap.Config.ARGB_4444 -> 2

                else -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && bitmap.config == FailureThrower.rgbaF16Config()) 8 else 4
            }

            rows * pixelSize
        }
    }

    fun applyHdrPlusQuirk(extender: CaptureRequestBuilder, config: CaptureRequestHolder) {
        val quirk: ImageCapturePixelHDRPlusQuirk? = QuirkRegistry.get().find(
            ImageCapturePixelHDRPlusQuirk::class.java
        )
        // Without the quirk registered, the builder is left untouched.
        if (quirk == null) {
            return
        }
        val option = CaptureRequestHolder.modeOption
        if (config.containsOption(option)) {
            // The option value must be an Int, or the cast throws. Mode 0 sets the HDR+ key to
            // true and mode 1 sets it to false. Any other value, or a missing option, leaves the
            // builder unchanged.
            val value = ConfigOptions.retrieve(config, option) as Int
            if (value == 0) {
                extender.setOption(Assertions.hdrPlusKey(), true)
            } else if (value == 1) {
                extender.setOption(Assertions.hdrPlusKey(), false)
            }
        }
    }

    fun getAppVersionInfo(context: Context): PackedStringReader {
        return runCatching {
            val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
            // A missing versionName becomes "". The version code is read through the deprecated
            // int field, so its value is limited to an Int.
            val appVersionName = packageInfo.versionName ?: ""
            @Suppress("DEPRECATION")
            val appVersionCode = packageInfo.versionCode
            PackedStringReader(appVersionName, appVersionCode, 1)
        }.getOrElse {
            Logger.print(LogLevel.of(1), it) { "getAppVersionInfo() : " }
            // If the package lookup fails, the fallback holds an empty name and code 0. The third
            // argument is 1 on both paths.
            PackedStringReader("", 0, 1)
        }
    }

    fun getApplicationContextOrDefault(context: Context): Context {
        val applicationContext = context.applicationContext
        // Falls back to the given context when it has no application context.
        return applicationContext ?: context
    }

    /**
     * A cached AudioManager. It is written both inside getAudioManager and by the background task
     * that getAudioManager starts and waits for.
     */
    var audioManager: AudioManager? = null

    @Synchronized
    fun getAudioManager(context: Context): AudioManager {
        val previousContext = context.applicationContext
        if (previousContext != null) {
            audioManager = null
        }
        if (audioManager != null) {
            return audioManager!!
        }

        // Off the main thread the service is fetched on a background executor while this thread waits.
        val myLooper: Looper? = Looper.myLooper()
        // A thread with no Looper has a null myLooper and takes the direct path below, like the
        // main thread.
        if (myLooper != null && myLooper != Looper.getMainLooper()) {
            val waiter = WaitBox()
            BackgroundExecutor2.get().execute {
                audioManager = previousContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
                waiter.open()
            }
            // The block waits until the background task has stored the manager, so the !! below
            // reads the value just written.
            waiter.block()
            return audioManager!!
        } else {
            val manager = previousContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager
            audioManager = manager
            return manager
        }
    }

    fun getViewAutofillId(view: View): AutofillId? {
        return view.autofillId
    }
    fun getBearingAccuracyDegrees(location: Location): Float {
        return location.bearingAccuracyDegrees
    }

    fun getDeviceFormFactor(context: Context): DeviceFormFactor {
        // The TV check comes first, so a TV with a large screen configuration is still reported as
        // TV.
        if (isAndroidTv(context)) {
            return DeviceFormFactor.TV
        }

        val screenLayout = context.resources.configuration.screenLayout
        // SCREENLAYOUT_SIZE_LARGE and XLARGE both pass this comparison and count as TABLET. SMALL,
        // NORMAL and UNDEFINED fall through to MOBILE.
        if ((screenLayout and Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE) {
            return DeviceFormFactor.TABLET
        }

        return DeviceFormFactor.MOBILE
    }

    fun escapeTelNumber(url: String?): String {
        // Null becomes "", and blank or non-tel strings come back unchanged. For tel URLs only "#"
        // is percent-encoded: "tel:*123#" becomes "tel:*123%23".
        return if (url.isNullOrBlank() || !url.startsWith("tel:")) {
            url ?: ""
        } else url.replace("#", Uri.encode("#"))
    }
}
