/*
 * Holds stateless helpers for a push-notification flow, plus image-conversion, view-tinting,
 * colour-space and reflection utilities. For notifications, parsePushPayload turns a push Bundle
 * into a result and dispatchNotification either skips the campaign as silent or saves it.
 * postNotification, cancelNotification and cancelScheduledNotification then talk to
 * NotificationManager and AlarmManager. convertToYuvBuffer converts bitmaps, three-plane Images
 * and YV12 buffers into NV21 bytes, using copyPlane when planes must be copied sample by sample.
 * The only shared mutable state is the cached Lookup constructor, the gainmap workaround provider
 * and the instant-app result cached per application context, and only isInstantApp2 is
 * synchronized.
 */
package unnamed

import android.app.AlarmManager
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.ColorSpace
import android.graphics.PorterDuff
import android.hardware.camera2.CameraCaptureSession
import android.hardware.display.DisplayManager
import android.media.Image
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.util.SparseArray
import android.view.Display
import android.view.View
import android.view.ViewConfiguration
import android.view.textclassifier.TextClassification
import android.webkit.WebView
import android.widget.ImageView
import com.google.android.material.internal.CheckableImageButton
import com.google.android.material.textfield.TextInputLayout
import com.google.mlkit.vision.common.InputImage
import com.moengage.pushbase.internal.MoEPushReceiver
import java.io.File
import java.io.IOException
import java.lang.invoke.MethodHandles
import java.lang.reflect.Constructor
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method
import java.nio.ByteBuffer
import java.nio.file.Files
import java.nio.file.StandardCopyOption
import java.util.Arrays
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

object PushUtils {

    /**
     * Null until the first invokeSpecial call, which looks the constructor up, makes it accessible
     * and stores it here so later calls skip the reflection lookup.
     */
    var lookupConstructor: Constructor<*>? = null

    /**
     * Read only by needsGainmapWorkaround, and only after that method has confirmed API 34 and a
     * hardware preferred config.
     */
    val workaroundCache = LazyDiskCacheProvider(Logger4(11))

    /**
     * Valid only together with cachedContext: isInstantApp2 reuses this value only while
     * cachedContext is the same application context instance.
     */
    var cachedInstantApp: Boolean? = null
    var cachedContext: Context? = null

    
    /**
     * REPLACE_EXISTING overwrites any file already at destination. Only IOException is turned into
     * false; any other exception from Files.move propagates to the caller.
     */
    fun moveFile(source: File, destination: File): Boolean {
        return try {
            Files.move(
                source.toPath(),
                destination.toPath(),
                StandardCopyOption.REPLACE_EXISTING
            )
            true
        } catch (e: IOException) {
            false
        }
    }

   
    /**
     * The cast is unchecked, so an element that is not a StateCallback fails with
     * ClassCastException only when the loop reaches it; earlier callbacks have already been called
     * by then, in list order.
     */
    fun notifyCaptureQueueEmpty(session: CameraCaptureSession, state: Owner2) {
        @Suppress("UNCHECKED_CAST")
        val callbacks = state.callbacks as List<CameraCaptureSession.StateCallback>
        for (cb in callbacks) {
            cb.onCaptureQueueEmpty(session)
        }
    }

    
    fun invalidateParent(multiPaneView: ChildView) {
        multiPaneView.parent?.onDescendantInvalidated(multiPaneView, multiPaneView)
    }

    
    /**
     * Returns at once when the request has no autofill fields. Each key in values is converted and
     * dispatched by kind. Kinds other than text, date, list and toggle are skipped.
     */
    fun fillAutofill(request: AutofillRequest, values: SparseArray<*>) {
        if (request.autofillFields.entries.isEmpty()) return
        for (i in 0 until values.size()) {
            val id = values.keyAt(i)
            val value = AutofillUtils.toAutofillValue(values.get(id))
            when {
                value.isText -> {
                    val views = request.autofillFields
                    @Suppress("UNUSED_VARIABLE")
                    val text = value.textValue.toString()
                    // When the request already has a field under this id, the failure is logged
                    // and the whole method returns, so keys after this one are never visited.
                    if (views.entries[id] != null) {
                        Logger4.logFailure()
                        return
                    }
                }
                // Date, list and toggle values end the fill with NotImplementedError rather than
                // being skipped.
                value.isDate -> throw NotImplementedError(
                    "An operation is not implemented: b/138604541: Add onFill() callback for date"
                )
                value.isList -> throw NotImplementedError(
                    "An operation is not implemented: b/138604541: Add onFill() callback for list"
                )
                value.isToggle -> throw NotImplementedError(
                    "An operation is not implemented: b/138604541:  Add onFill() callback for toggle"
                )
            }
        }
    }

    
    /**
     * Logs the tag at level 5 before posting. Because the id is fixed, a second call with the same
     * tag replaces the earlier notification, and cancelNotification needs this tag with id 17987
     * to remove it.
     */
    fun postNotification(context: Context, notification: Notification, tag: String) {
        atf.O(
            Logger5.forLevel(5),
            null,
            ErrorFormatter(11),
            LogMessageSupplier2(tag, 22)
        )
        val manager = context.getSystemService("notification") as NotificationManager
        manager.notify(tag, 17987, notification)
    }

    
    /**
     * Resolves one colour from the combined state of the layout and the button, then tints with
     * that single colour. A null drawable, a null list or a non-stateful list leaves the button
     * untouched.
     */
    fun applyStatefulIconTint(group: TextInputLayout, target: CheckableImageButton, list: ColorStateList?) {
        val delegate = target.drawable
        if (target.drawable == null || list == null || !list.isStateful) return
        val state = group.drawableState
        val targetState = target.drawableState
        // Parent state comes first, then the button's own. For example, group [focused] and button
        // [pressed] merge into [focused, pressed] before getColorForState picks a colour.
        val merged = Arrays.copyOf(state, state.size + targetState.size)
        System.arraycopy(targetState, 0, merged, state.size, targetState.size)
        val color = list.getColorForState(merged, list.defaultColor)
        // mutate() lets the tint change this drawable without changing others that share its
        // constant state.
        val tinted = delegate.mutate()
        tinted.setTintList(ColorStateList.valueOf(color))
        target.setImageDrawable(tinted)
    }

    
    /**
     * Only the bit with value 4 in flags is inspected, and flags is never forwarded to the system.
     * With the bit set, the four-argument overload gets BlendModeMapper.getDefaultHandler(context)
     * as its third argument. Otherwise the five-argument overload is used with flags 0.
     */
    fun registerReceiverCompat(context: Context, receiver: BroadcastReceiver, filter: IntentFilter, flags: Int): Intent? =
        if (flags and 4 != 0) {
            context.registerReceiver(
                receiver,
                filter,
                BlendModeMapper.getDefaultHandler(context),
                null
            )
        } else {
            @Suppress("UnspecifiedRegisterReceiverFlag")
            context.registerReceiver(receiver, filter, null, null, 0)
        }

    
    fun cancelNotification(context: Context, tag: String, id: Int) {
        val manager = context.getSystemService("notification") as NotificationManager
        manager.cancel(tag, id)
    }

    
    fun sendClassificationIntent(context: Context, textClassification: TextClassification) {
        val text = textClassification.text
        // Deriving the request code from the text's hash gives different texts different
        // PendingIntents. A null text always maps to request code 0, so all such requests share
        // one code.
        val requestCode = if (text != null) text.hashCode() else 0
        val pendingIntent = PendingIntent.getActivity(
            context,
            requestCode,
            textClassification.intent,
            201326592
        )
        // From API 34 the send goes through ApiLevel34Helper. In both branches a cancelled
        // PendingIntent surfaces as the exception thrown by send.
        if (android.os.Build.VERSION.SDK_INT >= 34) {
            ApiLevel34Helper.sendPendingIntent(pendingIntent)
        } else {
            pendingIntent.send()
        }
    }

    
    fun setBadgeIconNone(builder: Notification.Builder) {
        builder.setBadgeIconType(0)
    }

    
    /**
     * Notification.Builder.setGroupAlertBehavior exists only from API 26, and this method does no
     * level check, so callers must.
     */
    fun setGroupAlertBehaviorCompat(builder: Notification.Builder, behavior: Int) {
        builder.setGroupAlertBehavior(behavior)
    }

    
    /**
     * Focusability follows either listener, while clickable and pressable follow only a click
     * listener. With only a long-click listener, the button is focusable and long-clickable but
     * not clickable.
     */
    fun updateClickableState(target: CheckableImageButton, listener: View.OnLongClickListener?) {
        val hasClick = target.hasOnClickListeners()
        val hasLongClick = listener != null
        val isActive = hasClick || hasLongClick
        target.isFocusable = isActive
        target.isClickable = hasClick
        target.setPressable(hasClick)
        // On API 26 and above, long-clickable is always written. Below 26 it is left unchanged
        // when a click listener exists but no long-click listener.
        if (android.os.Build.VERSION.SDK_INT >= 26 || !isActive || hasLongClick) {
            target.isLongClickable = hasLongClick
        }
        // Importance is recomputed from isActive on every call, so removing both listeners drops
        // the button from accessibility again.
        target.importantForAccessibility = if (!isActive) 2 else 1
    }

    
    fun applyIconColor(context: Context, adRequest: gqa, builder: NotificationBuilder) {
        val resId = adRequest.configHolder.getConfig().colorBlock.colorRes
        // A colorRes of -1 leaves the builder's colour unchanged; any other value is resolved
        // through the context's resources.
        if (resId != -1) {
            builder.color = context.resources.getColor(resId)
        }
    }

    
    fun clearSettingsText(builder: Notification.Builder) {
        builder.setSettingsText(null)
    }

    
    fun clearShortcutId(builder: Notification.Builder) {
        builder.setShortcutId(null)
    }

    
    fun setTimeoutAfterCompat(builder: Notification.Builder, timeout: Long) {
        builder.setTimeoutAfter(timeout)
    }

    
    /**
     * Context.startForegroundService needs API 26, and no level check is made here.
     */
    fun startForegroundServiceCompat(context: Context, intent: Intent) {
        context.startForegroundService(intent)
    }

    
    /**
     * A FiniteBoundSpec returns its own value. Any other spec maps the type through
     * boundTypeOrdinalMap: 1 gives Int.MIN_VALUE and 2 gives Int.MAX_VALUE.
     */
    fun resolveBound(spec: BoundSpec, type: ScaleMode2): Int = when (spec) {
        is FiniteBoundSpec -> spec.value
        else -> when (FuturesTradeFragment.boundTypeOrdinalMap[type.ordinal]) {
            1 -> Int.MIN_VALUE
            2 -> Int.MAX_VALUE
            else -> {
                // Any other mapped value goes to throwNoWhenBranchMatched; the 0 below is returned
                // only if that call returns normally.
                throwNoWhenBranchMatched()
                0
            }
        }
    }

    
    fun setTooltipCompat(target: CheckableImageButton, listener: View.OnLongClickListener?, tooltip: CharSequence?) {
        // A button that is not focusable gets its tooltip cleared (null) whatever text is passed.
        val effectiveTooltip = if (!target.isFocusable) null else tooltip
        if (android.os.Build.VERSION.SDK_INT >= 26) {
            target.setTooltipText(effectiveTooltip)
        } else if (listener == null) {
            gjf.a(target, effectiveTooltip)
        }
    }

    
    /**
     * Rows are ceil(limit / rowStride), and samples per row are width / (height / rows). Sample i
     * of a row is read at row start + i * plane.pixelStride and written pixelStride apart in out,
     * starting at offset. For example, a 640x480 chroma plane with rowStride 640, pixelStride 2
     * and limit 153599 gives 240 rows of 320 samples.
     */
    fun copyPlane(plane: Image.Plane, width: Int, height: Int, out: ByteArray, offset: Int, pixelStride: Int) {
        val buffer = plane.buffer
        buffer.rewind()
        val bufferSize = (buffer.limit() + (plane.rowStride - 1)) / plane.rowStride
        // An empty buffer yields zero rows; returning here also avoids dividing height by zero
        // below.
        if (bufferSize == 0) return
        val rowStride = width / (height / bufferSize)
        var outputOffset = offset
        var row = 0
        for (h in 0 until bufferSize) {
            var col = row
            for (i in 0 until rowStride) {
                out[outputOffset] = buffer.get(col)
                outputOffset += pixelStride
                col += plane.pixelStride
            }
            row += plane.rowStride
        }
    }

    
    /**
     * Only API 34 is probed; every other level returns false. A 1x1 ALPHA_8 bitmap is copied to
     * HARDWARE, and a null copy means the workaround is needed. Both bitmaps are recycled, and the
     * result is logged only when verbose logging is enabled for the tag.
     */
    fun calculateGainmapWorkaround(): Boolean {
        var needs = false
        if (android.os.Build.VERSION.SDK_INT == 34) {
            val dummy = Bitmap.createBitmap(1, 1, Bitmap.Config.ALPHA_8)
            val copy = dummy.copy(Bitmap.Config.HARDWARE, false)
            dummy.recycle()
            if (copy == null) {
                needs = true
            }
            if (Log.isLoggable("GainmapWorkaroundCalc", 2)) {
                Log.v("GainmapWorkaroundCalc", "calculateNeedsGainmapDecodeWorkaround=$needs")
            }
            copy?.recycle()
        }
        return needs
    }

    
    /**
     * False unless the level is exactly 34 and the requested config equals
     * PlatformCompat.hardwareConfig(). Only then is workaroundCache consulted.
     */
    fun needsGainmapWorkaround(options: BitmapFactory.Options): Boolean {
        if (android.os.Build.VERSION.SDK_INT != 34 || options.inPreferredConfig != PlatformCompat.hardwareConfig()) {
            return false
        }
        return workaroundCache.get()
    }

    
    /**
     * A silent notification is only logged and never saved. Anything thrown while saving is logged
     * at level 1 and swallowed, so callers cannot tell a failed save from a successful one.
     */
    fun dispatchNotification(context: Context, adRequest: gqa, notification: FetchResult) {
        try {
            if (notification.options.isSilent) {
                SdkLogger.log(adRequest.getLogger(), 0, null, null, ErrorLambda(1), 7)
            } else {
                val manager = CacheRegistry.getManager(context, adRequest)
                manager.database.saveCampaign(notification)
            }
        } catch (t: Throwable) {
            SdkLogger.log(adRequest.getLogger(), 1, t, null, ErrorLambda(3), 4)
        }
    }

    
    /**
     * Null values are skipped, and every other value is added through toString(). If a key fails,
     * the loop stops and parameters already appended stay on the builder.
     */
    fun appendBundleParams(deviceBuilder: Uri.Builder, deviceAttributes: Bundle) {
        try {
            if (deviceAttributes.isEmpty) return
            for (key in deviceAttributes.keySet()) {
                val value = deviceAttributes.get(key)
                if (value != null) {
                    deviceBuilder.appendQueryParameter(key, value.toString())
                }
            }
        } catch (t: Throwable) {
            atf.O(
                Logger5.forLevel(1),
                t,
                ErrorFormatter(11),
                ErrorLambda(4)
            )
        }
    }

    
    /**
     * Unlike applyStatefulIconTint, this always mutates the drawable and also handles non-stateful
     * lists. A null list clears the tint, and a non-null mode is applied after the tint.
     */
    fun applyIconTint(group: TextInputLayout, target: CheckableImageButton, list: ColorStateList?, mode: PorterDuff.Mode?) {
        var drawable = target.drawable
        if (drawable != null) {
            drawable = drawable.mutate()
            if (list == null || !list.isStateful) {
                drawable.setTintList(list)
            } else {
                val state = group.drawableState
                val currentState = target.drawableState
                val merged = Arrays.copyOf(state, state.size + currentState.size)
                System.arraycopy(currentState, 0, merged, state.size, currentState.size)
                val tint = list.getColorForState(merged, list.defaultColor)
                drawable.setTintList(ColorStateList.valueOf(tint))
            }
            if (mode != null) {
                drawable.setTintMode(mode)
            }
        }
        // The drawable is set again only when mutate() returned a different instance. With no
        // drawable, both sides are null and nothing is set.
        if (target.drawable !== drawable) {
            target.setImageDrawable(drawable)
        }
    }

    
    /**
     * The intent is rebuilt with the receiver class, the extras and the action, then handed with
     * id to AndroidUtils2.getBroadcastIntent. AlarmManager.cancel removes only alarms whose
     * PendingIntent matches, and Android's matching compares action and component but not extras.
     */
    fun cancelScheduledNotification(context: Context, adRequest: gqa, bundle: Bundle, id: Int) {
        SdkLogger.log(adRequest.getLogger(), 0, null, null, ErrorLambda(7), 7)
        val intent = Intent(context, MoEPushReceiver::class.java)
        intent.putExtras(bundle)
        intent.setAction("MOE_ACTION_SHOW_NOTIFICATION")
        val alarmManager = context.getSystemService("alarm") as AlarmManager
        SdkLogger.log(adRequest.getLogger(), 0, null, null, IntentAction(intent), 7)
        alarmManager.cancel(
            AndroidUtils2.getBroadcastIntent(context, id, intent)
        )
    }

    
    /**
     * Warm-up runs before the campaign tables are cleared. A throw from either step is logged and
     * swallowed, so a failed warm-up also skips clearing.
     */
    fun initialize(context: Context, adRequest: gqa) {
        try {
            SdkLogger.log(adRequest.getLogger(), 0, null, null, ErrorLambda(13), 7)
            ResourceWarmer.warmUp()
            val manager = CacheRegistry.getManager(context, adRequest)
            manager.clearCampaignTables()
        } catch (t: Throwable) {
            SdkLogger.log(adRequest.getLogger(), 1, t, null, ErrorLambda(13), 4)
        }
    }

    
    /**
     * A key whose value JSONObject.put rejects is logged and left out, while the other keys are
     * kept. With org.json, putting a null value removes the key, so null entries do not appear in
     * the output.
     */
    fun bundleToJson(deviceInfo: Bundle): String {
        val keys = deviceInfo.keySet()
        val jsonObject = JSONObject()
        for (key in keys) {
            try {
                jsonObject.put(key, deviceInfo.get(key))
            } catch (t: Throwable) {
                atf.O(
                    Logger5.forLevel(1),
                    t,
                    ErrorFormatter(11),
                    LogMessageFactory(25)
                )
            }
        }
        val result = jsonObject.toString()
        return result
    }

    
    /**
     * Value 4 and any value outside 0 to 6 fall through to CENTER.
     */
    fun toScaleType(value: Int): ImageView.ScaleType = when (value) {
        0 -> ImageView.ScaleType.FIT_XY
        1 -> ImageView.ScaleType.FIT_START
        2 -> ImageView.ScaleType.FIT_CENTER
        3 -> ImageView.ScaleType.FIT_END
        5 -> ImageView.ScaleType.CENTER_CROP
        6 -> ImageView.ScaleType.CENTER_INSIDE
        else -> ImageView.ScaleType.CENTER
    }

    
    /**
     * Dispatches on inputImage.g. 17 returns inputImage.b itself, with no conversion and no new
     * buffer. A missing field that a branch needs fails through !! with NullPointerException, and
     * unknown formats throw ImageFormatException.
     */
    @Throws(ImageFormatException::class)
    fun convertToYuvBuffer(inputImage: InputImage): ByteBuffer {
        val format = inputImage.g
        return when (format) {
            -1 -> {
                val bmp = inputImage.a!!
                var source = bmp
                // getPixels cannot read HARDWARE bitmaps, so those are first copied into
                // ARGB_8888.
                if (android.os.Build.VERSION.SDK_INT >= 26 && bmp.config == Bitmap.Config.HARDWARE) {
                    source = bmp.copy(Bitmap.Config.ARGB_8888, bmp.isMutable)
                }
                val width = source.width
                val height = source.height
                val pixelCount = width * height
                val pixelBuffer = IntArray(pixelCount)
                source.getPixels(pixelBuffer, 0, width, 0, 0, width, height)
                // Chroma is sampled at half resolution, rounded up. For example, width 5 and
                // height 3 give 2 chroma rows of 3 samples, so the buffer holds 15 + 6 + 6 = 27
                // bytes.
                val uRows = Math.ceil((height.toDouble() / 2.0)).toInt()
                val uColumns = Math.ceil((width.toDouble() / 2.0)).toInt()
                val yuvSize = pixelCount + uRows * uColumns + uRows * uColumns
                val yuvBuffer = ByteBuffer.allocateDirect(yuvSize)
                // ARGB pixels to NV21: full Y plane followed by interleaved V/U samples
                var uvOffset = pixelCount
                var pixelIdx = 0
                var row = 0
                while (row < height) {
                    for (col in 0 until width) {
                        val pixel = pixelBuffer[pixelIdx]
                        val r = pixel shr 16 and 255
                        val g = pixel shr 8 and 255
                        val b = pixel and 255
                        // u, v and y are weighted sums scaled by 256: 128 is added, the sum is
                        // shifted right by 8, and an offset is added. Only the upper bound is
                        // clamped, through min(255, …) before the byte conversion.
                        val u = (GeneralUtils.linearCombine(b, 112, r * -38 - g * 74, 128) shr 8) + 128
                        val v = ((r * 112 - g * 94 - b * 18 + 128) shr 8) + 128
                        val y = (GeneralUtils.linearCombine(b, 25, g * 129 + r * 66, 128) shr 8) + 16
                        yuvBuffer.put(pixelIdx, Math.min(255, y).toByte())
                        // pixelIdx is the overall pixel index, but on even rows its parity matches
                        // the column's, so each even row gives ceil(width / 2) chroma pairs. For
                        // example, width 4 and height 2 write V at 8, U at 9, V at 10 and U at 11.
                        if (row % 2 == 0 && pixelIdx % 2 == 0) {
                            val targetUIndex = uvOffset
                            val targetVIndex = uvOffset + 1
                            uvOffset += 2
                            val clampedV = Math.min(255, v).toByte()
                            val clampedU = Math.min(255, u).toByte()
                            yuvBuffer.put(targetUIndex, clampedV)
                            yuvBuffer.put(targetVIndex, clampedU)
                        }
                        pixelIdx++
                    }
                    row++
                }
                yuvBuffer
            }
            17 -> inputImage.b!!
            35 -> {
                val planes = (inputImage.c?.b as Image?)?.planes!!
                val width = inputImage.d
                val height = inputImage.e
                // Y takes width * height bytes and chroma takes half as many. For example, 640x480
                // gives 307200 + 76800 + 76800 = 460800 bytes.
                val nv21Buffer = ByteArray(width * height / 4 + width * height / 4 + width * height)
                val uBuffer = planes[1].buffer
                val vBuffer = planes[2].buffer
                val vPos = vBuffer.position()
                val uLimit = uBuffer.limit()
                // V's start is moved one byte forward and U's end one byte back, so the two views
                // line up if they are the same interleaved memory offset by one byte. For example,
                // at 640x480 chromaSize is 153600, and an overlapping V of 153599 bytes then has
                // 153598 remaining.
                vBuffer.position(vPos + 1)
                uBuffer.limit(uLimit - 1)
                val chromaSize = (width * height + width * height) / 4
                // The V and U planes already overlap as interleaved NV21 data
                val useUVBuffer = vBuffer.remaining() == chromaSize - 2 && vBuffer.compareTo(uBuffer) == 0
                // Position and limit are restored before either path reads, so the check leaves
                // both buffers as it found them.
                vBuffer.position(vPos)
                uBuffer.limit(uLimit)
                if (useUVBuffer) {
                    val yPlane = planes[0].buffer
                    val uPlaneBuffer = planes[1].buffer
                    val vPlaneBuffer = planes[2].buffer
                    yPlane.get(nv21Buffer, 0, width * height)
                    // In the overlapping case, one V byte followed by chromaSize - 1 bytes of U
                    // already form the interleaved V/U run, so a bulk copy replaces per-sample
                    // work.
                    vPlaneBuffer.get(nv21Buffer, width * height, 1)
                    uPlaneBuffer.get(nv21Buffer, width * height + 1, chromaSize - 1)
                } else {
                    // Otherwise each plane is copied separately: Y densely, V at even positions
                    // from width * height, and U at the odd positions after it.
                    copyPlane(planes[0], width, height, nv21Buffer, 0, 1)
                    copyPlane(planes[1], width, height, nv21Buffer, width * height + 1, 2)
                    copyPlane(planes[2], width, height, nv21Buffer, width * height, 2)
                }
                ByteBuffer.wrap(nv21Buffer)
            }
            842094169 -> {
                // YV12 to NV21: copy the Y plane, then interleave the V and U planes
                val yv12Buffer = inputImage.b!!
                yv12Buffer.rewind()
                val bufferSize = yv12Buffer.limit()
                // The Y plane is four sixths of the buffer and each chroma plane one sixth. For
                // example, 460800 bytes give chromaSize 76800 and a Y plane of 307200 bytes.
                val chromaSize = bufferSize / 6
                val yuv3Buffer = ByteBuffer.allocateDirect(bufferSize)
                var i = 0
                val uOffset = chromaSize * 4
                while (i < uOffset) {
                    yuv3Buffer.put(i, yv12Buffer.get(i))
                    i++
                }
                var j = 0
                val chromaLen = chromaSize + chromaSize
                while (j < chromaLen) {
                    // Even j reads from the first chroma plane and odd j from the second, both at
                    // j / 2. For example, with chromaSize 76800, j = 0 reads 307200, j = 1 reads
                    // 384000 and j = 2 reads 307201.
                    val v = j % 2
                    val base = uOffset + v * chromaSize
                    val srcIndex = base + j / 2
                    yuv3Buffer.put(uOffset + j, yv12Buffer.get(srcIndex))
                    j++
                }
                yuv3Buffer
            }
            else -> throw ImageFormatException("Unsupported image format", 13)
        }
    }

    
    /**
     * Named spaces map straight to the platform ones. For other values, API 34 first tries
     * ApiLevel34Helper, then a ColorSpaceSpec is built into a ColorSpace.Rgb, and anything else
     * falls back to SRGB.
     */
    fun createBitmapWithColorSpace(width: Int, height: Int, format: Int, bitmapConfig: ColorSpace2): Bitmap {
        val config = AndroidUtils2.toBitmapConfig(format)
        val namedCs: Any = when (bitmapConfig) {
            NamedColorSpaces.SRGB -> ColorSpace.get(ColorSpace.Named.SRGB)
            NamedColorSpaces.ACES -> ColorSpace.get(ColorSpace.Named.ACES)
            NamedColorSpaces.ACESCG -> ColorSpace.get(ColorSpace.Named.ACESCG)
            NamedColorSpaces.ADOBE_RGB -> ColorSpace.get(ColorSpace.Named.ADOBE_RGB)
            NamedColorSpaces.BT2020 -> ColorSpace.get(ColorSpace.Named.BT2020)
            NamedColorSpaces.BT709 -> ColorSpace.get(ColorSpace.Named.BT709)
            NamedColorSpaces.CIE_LAB -> ColorSpace.get(ColorSpace.Named.CIE_LAB)
            NamedColorSpaces.CIE_XYZ -> ColorSpace.get(ColorSpace.Named.CIE_XYZ)
            NamedColorSpaces.DCI_P3 -> ColorSpace.get(ColorSpace.Named.DCI_P3)
            NamedColorSpaces.DISPLAY_P3 -> ColorSpace.get(ColorSpace.Named.DISPLAY_P3)
            NamedColorSpaces.EXTENDED_SRGB -> ColorSpace.get(ColorSpace.Named.EXTENDED_SRGB)
            NamedColorSpaces.LINEAR_EXTENDED_SRGB -> ColorSpace.get(ColorSpace.Named.LINEAR_EXTENDED_SRGB)
            NamedColorSpaces.LINEAR_SRGB -> ColorSpace.get(ColorSpace.Named.LINEAR_SRGB)
            NamedColorSpaces.NTSC_1953 -> ColorSpace.get(ColorSpace.Named.NTSC_1953)
            NamedColorSpaces.PRO_PHOTO_RGB -> ColorSpace.get(ColorSpace.Named.PRO_PHOTO_RGB)
            NamedColorSpaces.SMPTE_C -> ColorSpace.get(ColorSpace.Named.SMPTE_C)
            else -> {
                var platformCs: Any? = null
                if (Build.VERSION.SDK_INT >= 34) {
                    platformCs = ApiLevel34Helper.toPlatformColorSpace(bitmapConfig)
                }
                when {
                    platformCs != null -> platformCs
                    bitmapConfig is ColorSpaceSpec -> {
                        val whitePoint = bitmapConfig.whitePoint
                        val whiteArray = whitePoint.toArray()
                        val transferParams = bitmapConfig.transfer?.let {
                            ColorSpace.Rgb.TransferParameters(
                                it.beta,
                                it.gamma,
                                it.threshold,
                                it.linearScale,
                                it.linearOffset,
                                it.exponent,
                                it.alpha
                            )
                        }
                        val transformArray = bitmapConfig.xyzTransform
                        // With transfer parameters, the primaries-based space is kept when the
                        // first xyzTransform entry is NaN or the transforms are equal. Otherwise
                        // the space is rebuilt from the transform matrix. Without transfer
                        // parameters, the OETF and EOTF are wrapped in DoubleFunctionAdapter with
                        // the spec's range.
                        val colorSpace = if (transferParams != null) {
                            val rgb = ColorSpace.Rgb(
                                bitmapConfig.name,
                                bitmapConfig.primaries,
                                whiteArray,
                                transferParams
                            )
                            val rgbTransform = rgb.transform
                            if (transformArray[0].isNaN() || Arrays.equals(rgbTransform, transformArray)) {
                                rgb
                            } else {
                                ColorSpace.Rgb(bitmapConfig.name, transformArray, transferParams)
                            }
                        } else {
                            ColorSpace.Rgb(
                                bitmapConfig.name,
                                bitmapConfig.primaries,
                                whiteArray,
                                DoubleFunctionAdapter(0, bitmapConfig.oetfMatrix),
                                DoubleFunctionAdapter(1, bitmapConfig.eotfMatrix),
                                bitmapConfig.min,
                                bitmapConfig.max
                            )
                        }
                        colorSpace
                    }
                    else -> ColorSpace.get(ColorSpace.Named.SRGB)
                }
            }
        }
        // namedCs is held as Any, so a value from ApiLevel34Helper that is not a ColorSpace fails
        // here with ClassCastException. The bitmap is always created with alpha.
        return Bitmap.createBitmap(null, width, height, config, true, namedCs as ColorSpace)
    }

    
    /**
     * The channel-id constructor of Notification.Builder exists only from API 26.
     */
    fun createNotificationBuilder(context: Context, channelId: String): Notification.Builder {
        return Notification.Builder(context, channelId)
    }

    
    /**
     * Only a failure while scheduling is caught and logged. The scheduled work runs later, and any
     * failure in it is not handled here.
     */
    fun dispatchAsync(context: Context, adRequest: gqa, extras: Bundle, immediate: Boolean) {
        try {
            adRequest.getScheduler().schedule(
                ElapsedRealtimeNanoProvider2(3, context, adRequest, extras, immediate)
            )
        } catch (t: Throwable) {
            SdkLogger.log(adRequest.getLogger(), 1, t, null, ErrorLambda(22), 4)
        }
    }

    
    /**
     * Unlike dispatchAsync, this has no try/catch, so exceptions from the scheduler reach the
     * caller.
     */
    fun dispatchTask(adRequest: gqa, context: Context, extras: Bundle) {
        adRequest.getScheduler().schedule(DispatchRunnable(adRequest, extras, context))
    }

    
    /**
     * True only when display 0 reports HDR and lists Dolby Vision among its supported types. A
     * missing manager, display or capabilities object gives false.
     */
    fun isHdrSupported(context: Context): Boolean {
        val displayManager = context.getSystemService("display") as DisplayManager?
        var display: Display? = null
        if (displayManager != null) {
            display = displayManager.getDisplay(0)
        }
        if (display != null && display.isHdr) {
            val hdrCapabilities = display.hdrCapabilities ?: return false
            for (type in hdrCapabilities.supportedHdrTypes) {
                if (type == Display.HdrCapabilities.HDR_TYPE_DOLBY_VISION) {
                    return true
                }
            }
        }
        return false
    }

    
    /**
     * A missing "moe_action" key gives an empty array. Malformed JSON or a missing "actions" array
     * is logged and also gives an empty array, so callers cannot tell the two apart.
     */
    fun extractActions(extras: Bundle): JSONArray {
        try {
            val moeAction = extras.getString("moe_action", null) ?: return JSONArray()
            val actionsJson = JSONObject(moeAction)
            val actions = actionsJson.getJSONArray("actions")
            return actions
        } catch (t: Throwable) {
            atf.O(
                Logger5.forLevel(1),
                t,
                ErrorFormatter(11),
                LogMessageFactory(18)
            )
            return JSONArray()
        }
    }

    
    /**
     * The platform call exists from API 26 and returns null when no WebView package is set.
     */
    fun getWebViewPackage(): PackageInfo? = WebView.getCurrentWebViewPackage()

    
    fun getHorizontalScrollFactor(configuration: ViewConfiguration): Float {
        return configuration.scaledHorizontalScrollFactor
    }

    
    /**
     * "nt" equal to "sh" inside the moeFeatures JSON selects the inline-parsing branch. Any other
     * value, a missing or empty field, or unparsable JSON sends the extras to TaggedDelegate. A
     * JSONException from attribution parsing propagates, as declared.
     */
    @Throws(JSONException::class)
    fun parsePushPayload(extras: Bundle, adRequest: gqa): PushResult? {
        SdkLogger.log(adRequest.getLogger(), 0, null, null, LogMessageFactory(27), 7)
        // Double-checked creation of the shared PushHelper2. Here the helper is used only to build
        // the log message when feature parsing fails.
        val helper = PushHelper2.instance ?: synchronized(PushHelper2::class.java) {
            PushHelper2.instance ?: run {
                val h = PushHelper2()
                PushHelper2.instance = h
                h
            }
        }
        var fcmFormat = false
        val features = extras.getString("moeFeatures")
        if (features != null) {
            try {
                if (!features.isEmpty()) {
                    val jsonResult = JSONObject(features).optString("nt")
                    fcmFormat = jsonResult == "sh"
                }
            } catch (t: Throwable) {
                atf.O(
                    Logger5.forLevel(1),
                    t,
                    ErrorFormatter(11),
                    LogMessageProvider3(helper, 16)
                )
            }
        }
        return if (fcmFormat) {
            val campaignId = extras.getString("gcm_campaign_id")
            // gcm_campaign_id is required in this branch; without it, a warning is logged and null
            // returned.
            if (campaignId == null) {
                PlatformCompat.logWarning("Missing mandatory key gcm_campaign_id")
                null
            } else {
                val attribution = extras.getString("moe_cid_attr")
                val notifType = extras.getString("gcm_notificationType")
                // A silent type or any attribution string is enough. An empty or absent
                // attribution parses as "{}", which gives a sent time of -1 and an empty attribute
                // map.
                if ("gcm_silentNotification" == notifType || attribution != null) {
                    val json = if (attribution != null && !attribution.isEmpty()) attribution else "{}"
                    val jsonObj = JSONObject(json)
                    val sentTime = jsonObj.optLong("sent_epoch_time", -1L)
                    val attrMap = AndroidUtils2.jsonToMap(jsonObj)
                    val metadata = PushMetadata(sentTime, attrMap)
                    CampaignPush(campaignId, metadata, extras)
                } else {
                    PlatformCompat.logWarning("Missing mandatory key moe_cid_attr for non-silent notification")
                    null
                }
            }
        } else {
            val notification = TaggedDelegate(adRequest).parseNotification(extras)
            notification
        }
    }

    
    /**
     * A non-blank override is returned as is. Otherwise every character outside A-Z, a-z and 0-9
     * is removed and the change is logged. For example, "Promo-Offers 1" becomes "PromoOffers1",
     * and "---" becomes an empty string.
     */
    fun sanitizeChannelId(channelId: String, overrideId: String?): String {
        if (!overrideId.isNullOrBlank()) {
            return overrideId
        }
        val sanitized = channelId.replace(Regex("[^A-Za-z0-9]"), "")
        atf.O(
            Logger5.forLevel(5),
            null,
            ErrorFormatter(11),
            DeliveryFailureMessage(channelId, sanitized, 13)
        )
        return sanitized
    }

    
    fun getVerticalScrollFactor(configuration: ViewConfiguration): Float {
        return configuration.scaledVerticalScrollFactor
    }

    
    @Throws(
        IllegalAccessException::class,
        InstantiationException::class,
        NoSuchMethodException::class,
        InvocationTargetException::class
    )
    /**
     * Builds a Lookup for declaringClass through the constructor taking a Class and an int,
     * passing -1 as the int. unreflectSpecial then invokes the declaringClass implementation of
     * method without virtual dispatch, bound to instance, with args spread as the call's
     * arguments.
     */
    fun invokeSpecial(method: Method, declaringClass: Class<*>, instance: Any?, args: Array<Any?>): Any? {
        var cached = lookupConstructor
        if (cached == null) {
            cached = MethodHandles.Lookup::class.java.getDeclaredConstructor(
                Class::class.java,
                Int::class.javaPrimitiveType
            )
            cached.setAccessible(true)
            lookupConstructor = cached
        }
        val ctor = cached
        val lookup = ctor.newInstance(declaringClass, -1) as MethodHandles.Lookup
        val handle = lookup.unreflectSpecial(method, declaringClass)
        val bound = handle.bindTo(instance)
        val result = bound.invokeWithArguments(*args)
        return result
    }

    
    /**
     * HARDWARE exists only from API 26, so lower levels return false without comparing.
     */
    fun isHardwareConfig(config: Bitmap.Config): Boolean {
        return android.os.Build.VERSION.SDK_INT >= 26 && config == PlatformCompat.hardwareConfig()
    }

    
    /**
     * A cached answer is reused only for the identical application context object. Otherwise the
     * value is recomputed and stored with that context, using PackageManager.isInstantApp on Oreo
     * and later and a class-loading probe before.
     */
    @Synchronized
    fun isInstantApp2(context: Context): Boolean {
        val appCtx = context.applicationContext
        val cachedCtx = cachedContext
        val cachedVal = cachedInstantApp
        if (cachedCtx != null && cachedVal != null && cachedCtx === appCtx) {
            val res = cachedVal
            return res
        }
        // Clearing first means that if the lookup throws, cachedContext still holds the old
        // context and the value is null, so the next call recomputes instead of reusing a stale
        // pair.
        cachedInstantApp = null
        if (ResourceFactories.isOreoOrLater()) {
            cachedInstantApp = appCtx.packageManager.isInstantApp
        } else {
            try {
                context.classLoader.loadClass("com.google.android.instantapps.supervisor.InstantAppsRuntime")
                cachedInstantApp = true
            } catch (e: ClassNotFoundException) {
                cachedInstantApp = false
            }
        }
        cachedContext = appCtx
        val result = cachedInstantApp!!
        return result
    }

    
    fun hasNotificationChannel(context: Context, channelId: String): Boolean {
        // Below API 26 there are no notification channels, so any channel id counts as present.
        if (android.os.Build.VERSION.SDK_INT < 26) return true
        val manager = context.getSystemService("notification") as NotificationManager
        return manager.getNotificationChannel(channelId) != null
    }

    
    /**
     * Returns false whenever notification settings are enabled on API 30 or lower. Otherwise the
     * notification's allowDisplay option decides; for example, with settings enabled on API 33,
     * allowDisplay alone sets the result.
     */
    fun isDisplayAllowed(notification: FetchResult, adRequest: gqa): Boolean {
        val channelEnabled = adRequest.getConfig().notificationSettings.isEnabled && android.os.Build.VERSION.SDK_INT <= 30
        return !channelEnabled && notification.options.allowDisplay
    }
}
