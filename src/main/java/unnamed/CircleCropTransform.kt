/*
 * Converts a loaded drawable to a bitmap, crops that bitmap to a centered circle, and returns the
 * result as a new drawable result. transform first gets a source bitmap. It reuses a
 * BitmapDrawable's own bitmap when its config is accepted; otherwise it renders the drawable
 * through DrawableConverter using the render settings. It then runs one crop pass per entry of
 * list and wraps the final bitmap with the request context's resources. It runs as a
 * CoroutineScope extension so that it can check for cancellation between passes.
 */
package unnamed

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.drawable.BitmapDrawable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.ensureActive
import kotlin.math.min

class CircleCropTransform(
     private val engine: ImageEngine,
     private val input: DrawableResult,
     private val options: RenderSettings,
     private val list: List<ImageTransformation>,
     private val listener: TransformListener,
     private val request: LoadRequest
) {
    suspend fun CoroutineScope.transform(): DrawableResult {
        val drawable = input.drawable
        val logger: Logger6? = engine.logger
        val originalBitmap = if (drawable is BitmapDrawable) {
            val acquiredBitmap = drawable.bitmap
            // A bitmap that reports no config is checked as ARGB_8888.
            val bitmapConfig = acquiredBitmap.config ?: Bitmap.Config.ARGB_8888
            // An accepted bitmap goes into the fold as is; if list is empty, that same bitmap ends
            // up in the returned drawable.
            if (TransformationUtils.VALID_CONFIGS.contains(bitmapConfig)) {
                acquiredBitmap
            } else {
                if (logger != null && logger.getLevel() <= 4) {
                    logger.log("EngineInterceptor", 4, "Converting bitmap with config $bitmapConfig to apply transformations: $list.", null)
                }
                DrawableConverter.toBitmap(drawable, options.config, options.size, options.scale, options.allowInexactSize)
            }
        } else {
            if (logger != null && logger.getLevel() <= 4) {
                logger.log("EngineInterceptor", 4, "Converting drawable of type " + drawable.javaClass.canonicalName + " to apply transformations: " + list + ".", null)
            }
            DrawableConverter.toBitmap(drawable, options.config, options.size, options.scale, options.allowInexactSize)
        }

        // Each entry of list triggers one crop of the running bitmap, and the entry itself is not
        // read. An empty list returns originalBitmap unchanged.
        val resolvedBitmap = list.foldIndexed(originalBitmap) { _, bitmapCurrent, transformation  ->

            val size: Size2 = options.size
            val circlePaint = Paint(3)

            val minDimension = min(bitmapCurrent.width, bitmapCurrent.height)
            val centerX = minDimension / 2f
            val centerY = minDimension / 2f
            val bitmapConfig = bitmapCurrent.config ?: Bitmap.Config.ARGB_8888
            // Each pass allocates a new square bitmap whose side is the shorter edge, so a second
            // pass on an already square bitmap keeps its size.
            val transferredBitmap = Bitmap.createBitmap(minDimension, minDimension, bitmapConfig)
            val canvas = Canvas(transferredBitmap)
            // The circle has to be drawn before SRC_IN is set. With SRC_IN already in place, the
            // circle would land on an empty destination and nothing would be kept.
            canvas.drawCircle(centerX, centerY, centerX, circlePaint)

            // Keep only the source pixels that fall inside the circle
            circlePaint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)

            // These offsets center the source on the square. For 200x100: minDimension 100,
            // centerX 50, left 50-100=-50, top 50-50=0, so the middle 100x100 is kept.
            val renderedBitmapLeft = centerX - bitmapCurrent.width / 2f
            val renderedBitmapTop = centerY - bitmapCurrent.height / 2f
            canvas.drawBitmap(bitmapCurrent, renderedBitmapLeft, renderedBitmapTop, circlePaint)
            // Throws CancellationException between passes once the coroutine is cancelled, which
            // skips the remaining passes.
            coroutineContext.ensureActive()
            transferredBitmap
        } as Bitmap

        // Sampling flag, data source and disk cache key are carried over from input unchanged.
        return DrawableResult(request.context.resources.run { BitmapDrawable(this, resolvedBitmap) }, input.isSampled, input.dataSource, input.diskCacheKey)
    }
}
