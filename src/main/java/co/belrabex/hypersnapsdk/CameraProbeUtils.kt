package co.belrabex.hypersnapsdk

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.ImageFormat
import android.graphics.Rect
import android.graphics.YuvImage
import co.belrabex.hypersnapsdk.helpers.SDKInternalConfig
import co.belrabex.hypersnapsdk.helpers.face.MLKitFaceHelper
import co.belrabex.hypersnapsdk.utils.HVLogUtils
import java.io.ByteArrayOutputStream
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import androidx.camera.core.ImageProxy
import androidx.exifinterface.media.ExifInterface

// Helpers for the camera probe: YUV frame to JPEG conversion, colour-uniformity check, face-area
// measurement, JPEG scaling, EXIF rotation and analytics tracking.

private const val TAG = "CameraProbeUtils"

/**
 * Converts a [ImageProxy] (must be YUV_420_888) to a JPEG byte array, honouring the image's crop
 * rect and per-plane strides. Returns null on malformed frames.
 */
internal fun ImageProxy.convertYuvToJpeg(): ByteArray? {
    if (format != ImageFormat.YUV_420_888) {
        HVLogUtils.d(TAG, "851804e30b5c0a6183d412ac92bc294005c60ba099d299d0f5673cd73f57e57e${format}")
        return null
    }

    val crop = cropRect
    val cropW = crop.width()
    val cropH = crop.height()
    // An empty or inverted crop yields no image at all.
    if (cropW <= 0 || cropH <= 0) return null

    val planes = planes
    val yPlane = planes[0]
    val uPlane = planes[1]
    val vPlane = planes[2]

    if (yPlane.pixelStride != 1) {
        // The row copy below assumes a Y pixel stride of 1.
        HVLogUtils.d(TAG, "5c6c97a91ed4efa9a52b262d21bde9cb70675a0f172211b242c7a0d765779ed5${yPlane.pixelStride}")
        return null
    }

    // duplicate() gives each buffer its own position and limit over shared content, so the
    // position() calls below leave the frame's own buffers untouched.
    val yBuffer = yPlane.buffer.duplicate()
    val uBuffer = uPlane.buffer.duplicate()
    val vBuffer = vPlane.buffer.duplicate()

    val yRowStride = yPlane.rowStride
    val uRowStride = uPlane.rowStride
    val vRowStride = vPlane.rowStride
    val uPixelStride = uPlane.pixelStride
    val vPixelStride = vPlane.pixelStride

    // NV21 = full-size Y + interleaved VU (half width * half height).
    val ySize = cropW * cropH
    // Rounding up keeps a chroma sample for the last column or row of odd sizes. For example,
    // 640x480 gives 307200 Y bytes plus 320*240*2 = 153600 VU bytes, 460800 in all.
    val chromaWidth = (cropW + 1) / 2
    val chromaHeight = (cropH + 1) / 2
    val uvSize = chromaWidth * chromaHeight * 2
    val nv21 = ByteArray(ySize + uvSize)

    // Adding crop.left directly relies on the Y pixel stride of 1 checked above.
    val yBaseOffset = crop.top * yRowStride + crop.left
    var yDst = 0
    for (row in 0 until cropH) {
        val yRowStart = yBaseOffset + row * yRowStride
        // Checking before the bulk get turns an out-of-range row into a null result instead of a
        // BufferUnderflowException.
        if (yRowStart < 0 || yRowStart + cropW > yBuffer.limit()) return null
        yBuffer.position(yRowStart)
        yBuffer.get(nv21, yDst, cropW)
        yDst += cropW
    }

    // Chroma is half resolution, so the crop origin is halved; an odd left or top rounds down.
    val chromaCropLeft = crop.left / 2
    val chromaCropTop = crop.top / 2
    var uvDst = ySize
    for (row in 0 until chromaHeight) {
        val srcRow = chromaCropTop + row
        val uRowBase = srcRow * uRowStride + chromaCropLeft * uPixelStride
        val vRowBase = srcRow * vRowStride + chromaCropLeft * vPixelStride
        for (col in 0 until chromaWidth) {
            val uIndex = uRowBase + col * uPixelStride
            val vIndex = vRowBase + col * vPixelStride
            // Each chroma sample is bounds-checked on its own because, with a pixel stride of 2,
            // the last sample of a row can sit right at the buffer limit.
            if (uIndex < 0 || uIndex >= uBuffer.limit() || vIndex < 0 || vIndex >= vBuffer.limit()) {
                return null
            }

            // NV21 expects V then U.
            nv21[uvDst++] = vBuffer.get(vIndex)
            nv21[uvDst++] = uBuffer.get(uIndex)
        }
    }

    val yuvImage = YuvImage(nv21, ImageFormat.NV21, cropW, cropH, null)
    val out = ByteArrayOutputStream()
    // The rect spans the whole buffer because nv21 already holds only the cropped area.
    val ok = yuvImage.compressToJpeg(Rect(0, 0, cropW, cropH), 90, out)
    return if (ok) out.toByteArray() else null
}

/**
 * Decides whether a frame is almost uniform in colour. The centre pixel is taken as the reference
 * colour; every pixel that differs from it in any channel by more than [colorTolerance] counts as
 * a miss. The frame passes if at least [matchRatioPercent]% of pixels match.
 *
 * Out-of-range values are coerced (ratioPercent -> 0..100; tolerance -> >= 0).
 */
internal fun isFrameColorMatch(
    frame: ByteArray?,
    matchRatioPercent: Int,
    colorTolerance: Int
): Boolean {
    if (frame == null || frame.isEmpty()) return false

    val ratio = matchRatioPercent.coerceIn(0, 100)
    val tolerance = colorTolerance.coerceAtLeast(0)

    val bitmap = BitmapFactory.decodeByteArray(frame, 0, frame.size) ?: run {
        // Decode failure: no usable bitmap.
        HVLogUtils.d(TAG, "82fec5f845564ae374203b6e659a8abcbfa35f2db5992819fd0458e4d338eee5")
        return false
    }
    try {
        val width = bitmap.width
        val height = bitmap.height
        val pixelCount = width * height
        if (pixelCount <= 0) return false

        val pixels = IntArray(pixelCount)
        bitmap.getPixels(pixels, 0, width, 0, 0, width, height)

        // Reference colour from the centre pixel, falling back to the first pixel.
        val centre = pixels.getOrNull((height / 2) * width + (width / 2)) ?: pixels[0]
        val refR = Color.red(centre)
        val refG = Color.green(centre)
        val refB = Color.blue(centre)
        val minMatched = (pixelCount * ratio) / 100
        // With 1000 pixels and ratio 95, minMatched is 950 and maxMissed is 50, so the 51st miss
        // returns false. A ratio of 0 sets maxMissed to pixelCount, so the frame always passes.
        val maxMissed = pixelCount - minMatched

        var matched = 0
        var missed = 0

        for (pixel in pixels) {
            val r = Color.red(pixel)
            val g = Color.green(pixel)
            val b = Color.blue(pixel)
            val close = abs(r - refR) <= tolerance && abs(g - refG) <= tolerance && abs(b - refB) <= tolerance
            if (close) {
                matched++
            } else {
                missed++
                // Fail-fast: once more pixels miss than the ratio allows, the frame can no longer pass.
                if (missed > maxMissed) {
                    HVLogUtils.d(TAG,
                        "905ff131e024597c43cd141bee84a0dbf5f1db9b85ee2d87a61f95eeedbda61d" +
                            "${(matched.toFloat() / pixelCount * 100f).roundToInt()}" +
                            "6b26d6672f5fd51246421b8a87f101fb14fce2cf6f6708c1f531b0919e031ea1${refR}" +
                            "0a07f659461970d8d8dcefe4fff96a1745599810dc7d47391e95c803b7b2072c${refG}" +
                            "0a07f659461970d8d8dcefe4fff96a1745599810dc7d47391e95c803b7b2072c${refB}" +
                            "575353134be5130750a98f9fceaa4cd9da9981ce13b6201d620dded6783f81cd${tolerance}" +
                            "36a9e7f1c95b82ffb99743e0c5c4ce95d83c9a430aac59f84ef3cbfab61450689277e049e379a83152c1805dd192a5f1f2219153325756475bb3a6ac330ca843${ratio}" +
                            "61c5caba2f046b2ca39e5d59ee82a283aad168ee72e937e7de348ac7e513b2e6")
                    return false
                }
            }
        }

        val matchRatio = matched.toFloat() / pixelCount
        HVLogUtils.d(TAG,
            "4c3cd019855bff2a6a293085aba06a4beea99b065272927e718df89e2f528c37" +
                "${(matchRatio * 100f).roundToInt()}" +
                "679d014441584da87f5421c977339955927f9080326f9fab4960793d82a5fb77${refR}" +
                "0a07f659461970d8d8dcefe4fff96a1745599810dc7d47391e95c803b7b2072c${refG}" +
                "0a07f659461970d8d8dcefe4fff96a1745599810dc7d47391e95c803b7b2072c${refB}" +
                "575353134be5130750a98f9fceaa4cd9da9981ce13b6201d620dded6783f81cd${tolerance}" +
                "36a9e7f1c95b82ffb99743e0c5c4ce95d83c9a430aac59f84ef3cbfab61450689277e049e379a83152c1805dd192a5f1f2219153325756475bb3a6ac330ca843${ratio}" +
                "61c5caba2f046b2ca39e5d59ee82a283aad168ee72e937e7de348ac7e513b2e6")
        // The fail-fast bound uses a floored count, so a frame that never crossed maxMissed can
        // still fail here. For example, with 999 pixels at 95%, 50 misses leave 949 matched, and
        // 949/999 is about 94.99%, below 95%.
        return matchRatio >= ratio / 100f
    } finally {
        // Recycling in finally releases the bitmap on every return path, including the early false
        // returns.
        bitmap.recycle()
    }
}

/** Measures the face bounding-box area as a fraction of the JPEG's area (null on error or when no face is found). */
internal fun measureFaceAreaRatio(jpeg: ByteArray, rotationDegrees: Int): Double? {
    HVLogUtils.d(TAG, "96920b0e151f12302ba7bfe4311523c209ce77724596ac0479d2f8a048f76060")
    val bitmap = runCatching {
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
    }.getOrNull() ?: return null

    return try {
        // A return from inside try still runs the finally block, so the bitmap is recycled when no
        // face is found.
        val face = MLKitFaceHelper.get().processImage(bitmap, rotationDegrees) ?: return null
        val box: Rect = face.boundingBox
        val area = bitmap.width.toDouble() * bitmap.height
        // Width times height is the same before and after a 90 or 270 degree turn, so the
        // unrotated bitmap area serves as the denominator. For example, a 200x300 box in a
        // 1000x1000 image gives 0.06.
        if (area > 0) box.width().toDouble() * box.height() / area else null
    } catch (e: Throwable) {
        null
    } finally {
        bitmap.recycle()
    }
}

/** Downscales a JPEG wider than [targetWidth] px to that width (height scaled to keep aspect) and re-encodes at [quality]. */
internal fun scaleJpeg(jpeg: ByteArray, targetWidth: Int, quality: Int): ByteArray? {
    HVLogUtils.d(TAG,
        "41e592cd3588c4db4366d5868698b123ddbeccf9be89ca43929fc86ae0afaa1c${targetWidth}" +
            "096f36b17be7bb712dc9b27b220a1d8acc71a3be2ae337fb2825840eec40b519${quality}")
    val source = runCatching {
        BitmapFactory.decodeByteArray(jpeg, 0, jpeg.size)
    }.getOrNull() ?: return null

    return try {
        // Images no wider than targetWidth are only re-encoded at the new quality, never upscaled.
        val scaled = if (source.width > targetWidth) {
            // For example, 4000x3000 scaled to width 1280 gives height 960. The floor of 1 keeps
            // very wide images from getting a zero height.
            val height = (source.height.toFloat() * targetWidth / source.width).roundToInt().coerceAtLeast(1)
            Bitmap.createScaledBitmap(source, targetWidth, height, true)
        } else {
            source
        }

        val out = ByteArrayOutputStream()
        scaled.compress(Bitmap.CompressFormat.JPEG, quality, out)
        // Only a separately created bitmap is recycled here; the source is recycled in finally.
        if (scaled !== source) scaled.recycle()
        out.toByteArray()
    } catch (e: Throwable) {
        null
    } finally {
        source.recycle()
    }
}

/** Reads the EXIF orientation of a JPEG as a rotation in degrees (0 when absent or on error). */
internal fun readExifRotation(bytes: ByteArray): Int {
    return try {
        val exif = ExifInterface(bytes.inputStream())
        // Only the plain rotation values are mapped. Other orientation values, including the
        // mirrored ones, fall back to 0.
        when (exif.getAttributeInt(ExifInterface.TAG_ORIENTATION, 1)) {
            6 -> 90
            3 -> 180
            8 -> 270
            else -> 0
        }
    } catch (e: Throwable) {
        HVLogUtils.e("ImageUtils",
            "922f3fa87379a7918ac51d7c3f165be474a7808d6eaa3d50b83d2ced99c3708b${e.message}")
        0
    }
}

/**
 * Compares the face area of [capturedJpeg] and [baselineJpeg]: the scaler counts as applied when
 * the baseline-to-captured face-area ratio reaches [faceAreaRatioThreshold]. That verdict is null
 * when either ratio is missing or the captured ratio is not positive.
 */
internal fun compareCaptureToBaseline(
    capturedJpeg: ByteArray?,
    capturedRotation: Int,
    baselineJpeg: ByteArray?,
    baselineRotation: Int,
    faceAreaRatioThreshold: Float,
    maxDigitalZoom: Float?
): ScalerPreProbeOutput {
    HVLogUtils.d(TAG, "e7a88f58fa6f167b3d5c1ea88786793d155cfbc5098fca20779a8ed395369e9a")
    val capturedRatio = capturedJpeg?.let { measureFaceAreaRatio(it, capturedRotation) }
    val baselineRatio = baselineJpeg?.let { measureFaceAreaRatio(it, baselineRotation) }

    // The positive check avoids dividing by zero. For example, a baseline of 0.12 against a
    // captured 0.06 gives 2.0, which passes a threshold of 1.5.
    val inferredApplied = if (baselineRatio != null && capturedRatio != null && capturedRatio > 0.0) {
        baselineRatio / capturedRatio >= faceAreaRatioThreshold
    } else {
        null
    }

    return ScalerPreProbeOutput(
        ran = capturedJpeg != null || baselineJpeg != null,
        faceSizeCoupled = inferredApplied,
        zoomedFaceArea = baselineRatio,
        nonZoomedFaceArea = capturedRatio,
        maxDigitalZoom = maxDigitalZoom
    )
}

/** Tracks a generic analytics event without failing the probe on a tracker throw. */
internal fun trackCameraProbeEvents(
    scope: CoroutineScope,
    event: String,
    properties: Map<String, Any>? = null
) {
    // Tracking runs on the IO dispatcher so the caller never waits on the tracker.
    scope.launch(Dispatchers.IO) {
        try {
            if (SDKInternalConfig.getInstance().analyticsTrackerService != null) {
                SDKInternalConfig.getInstance().analyticsTrackerService.trackEvent(event, properties)
            }
        } catch (t: Throwable) {
            // Tracking must never affect the probe result.
            HVLogUtils.e(TAG, "4ee4408e390abff1645485f8a954203a2468bc941cc8b7f2d57c9c7a9892fc38${event}", t)
        }
    }
}

/** Builds the binding-metrics maps (only non-null timings) and tracks them as one event. */
internal fun trackBindingMetrics(
    scope: CoroutineScope,
    scalerProbeMetrics: ScalerProbeMetrics?,
    toneProbeMetrics: ToneProbeMetrics?,
    scalerPreProbeMetrics: ScalerPreProbeMetrics?
) {
    val props = mutableMapOf<String, Any>()

    toneProbeMetrics?.let {
        val binding1 = mutableMapOf<String, Long>()
        // Timings are converted to Long, and null timings are left out rather than sent as zero.
        it.timeTakenToApplyForceBlack?.let { t -> binding1["time1"] = t.toLong() }
        it.timeTakenToGetToneMapFrame?.let { t -> binding1["time2"] = t.toLong() }
        it.timeTakenToResetForceBlack?.let { t -> binding1["time3"] = t.toLong() }
        it.timeTakenToCheckUniformFrame?.let { t -> binding1["time4"] = t.toLong() }
        // Groups with no timings are omitted from the event entirely.
        if (binding1.isNotEmpty()) props["binding1"] = binding1
    }

    scalerProbeMetrics?.let {
        val binding2 = mutableMapOf<String, Long>()
        it.timeTakenToApplyScalerCrop?.let { t -> binding2["time1"] = t.toLong() }
        it.timeTakenToResetScalerCrop?.let { t -> binding2["time2"] = t.toLong() }
        it.timeTakenToDetectFace?.let { t -> binding2["time3"] = t.toLong() }
        it.timeTakenToRunScalerProbe?.let { t -> binding2["time4"] = t.toLong() }
        if (binding2.isNotEmpty()) props["binding2"] = binding2
    }

    scalerPreProbeMetrics?.let {
        val binding = mutableMapOf<String, Long>()
        it.timeTakenToCollect?.let { t -> binding["time1"] = t.toLong() }
        it.timeTakenToProcess?.let { t -> binding["time2"] = t.toLong() }
        it.timeTakenToCapture?.let { t -> binding["time3"] = t.toLong() }
        if (binding.isNotEmpty()) props["prebinding1"] = binding
    }

    // No event is sent when every group was empty or absent.
    if (props.isNotEmpty()) trackCameraProbeEvents(scope, "Binding metrics", props)
}
