package unnamed

import android.view.ViewGroup
import kotlin.math.abs
import kotlin.math.min

/**
 * Size helpers: packed float sizes (width in the high 32 bits, height in the low 32 bits, both
 * unspecified when the value is [UNSPECIFIED]), image target dimensions, and the conversion of
 * in-app widget styles (given in percent of the device) to pixels.
 */
object SizeUtils {
    /** The packed size whose width and height are both NaN. */
    const val UNSPECIFIED = 0x7fc000007fc00000L

    /** An image target dimension meaning "the source's own size". */
    const val SIZE_ORIGINAL = Int.MIN_VALUE

    @JvmStatic
    fun getWidth(packed: Long): Float = Float.fromBits((packed ushr 32).toInt())

    @JvmStatic
    fun getHeight(packed: Long): Float = Float.fromBits((packed and 0xffffffffL).toInt())

    @JvmStatic
    fun minDimension(packed: Long): Float = min(abs(getWidth(packed)), abs(getHeight(packed)))

    @JvmStatic
    fun areEqual(first: Long, second: Long): Boolean = first == second

    @JvmStatic
    fun format(packed: Long): String =
        if (packed == UNSPECIFIED) "Size.Unspecified" else "Size(${getWidth(packed)}, ${getHeight(packed)})"

    /** Both dimensions must be positive or [SIZE_ORIGINAL]. */
    @JvmStatic
    fun isValidDimensions(width: Int, height: Int): Boolean = isValidDimension(width) && isValidDimension(height)

    private fun isValidDimension(dimension: Int): Boolean = dimension > 0 || dimension == SIZE_ORIGINAL

    /** [percent] of [reference] pixels, truncated. */
    @JvmStatic
    fun transformToPx(percent: Double, reference: Int): Int = (percent * reference / 100).toInt()

    /** The widget's size in pixels; a style height of -2 stays wrap-content. */
    @JvmStatic
    fun transformViewDimension(deviceSize: ViewDimension, style: WidgetStyle): ViewSize {
        val width = transformToPx(style.width, deviceSize.width)
        val height = if (style.height == -2.0) ViewGroup.LayoutParams.WRAP_CONTENT else transformToPx(style.height, deviceSize.height)
        return ViewSize(width, height)
    }

    /** Horizontal sides scale with the device width, vertical sides with its height. */
    @JvmStatic
    fun transformMargin(deviceSize: ViewDimension, margin: Margin): ViewSpacing = ViewSpacing(
        transformToPx(margin.left, deviceSize.width),
        transformToPx(margin.right, deviceSize.width),
        transformToPx(margin.top, deviceSize.height),
        transformToPx(margin.bottom, deviceSize.height)
    )

    /** Horizontal sides scale with the device width, vertical sides with its height. */
    @JvmStatic
    fun transformPadding(padding: Padding, deviceSize: ViewDimension): ViewSpacing = ViewSpacing(
        transformToPx(padding.left, deviceSize.width),
        transformToPx(padding.right, deviceSize.width),
        transformToPx(padding.top, deviceSize.height),
        transformToPx(padding.bottom, deviceSize.height)
    )

    /**
     * The size a full-screen container gets: the device size less the status and navigation bars
     * and the container's margins.
     */
    @JvmStatic
    fun getFullScreenSize(meta: ViewCreationMeta, container: WidgetStyle): ViewSize {
        val device = meta.deviceDimensions
        val margin = transformMargin(device, container.margin)
        return ViewSize(
            device.width - margin.left - margin.right,
            device.height - meta.statusBarHeight - meta.navigationBarHeight - margin.top - margin.bottom
        )
    }
}
