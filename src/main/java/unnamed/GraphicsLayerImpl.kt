/*
 * Holds the drawing properties of a layer and records which of them changed since the last clear.
 * Each tracked setter writes only when the new value differs, then ORs its own bit into
 * dirtyFlags, so a reader can tell from the bits what to reapply. reset restores the defaults and
 * then zeroes the flags. Pixel, dp and sp conversions all go through the current density, either
 * directly or through helpers that receive this layer.
 */
package unnamed

import kotlin.jvm.internal.Intrinsics

class GraphicsLayerImpl : LayerPropertiesScope {
    @JvmField
    var density: DensityProvider = Densities.standard()
    /**
     * A same-value write leaves dirtyFlags untouched. For example, setting 1.0f on a fresh layer
     * keeps the flags at 0, while 1.5f makes them 1.
     */
    var scaleX: Float = 1.0f
        set(value) {
            if (field != value) {
                field = value
                dirtyFlags = dirtyFlags or 1
            }
        }
    var scaleY: Float = 1.0f
        set(value) {
            if (field != value) {
                field = value
                dirtyFlags = dirtyFlags or 2
            }
        }
    var alpha: Float = 1.0f
        set(value) {
            if (field != value) {
                field = value
                dirtyFlags = dirtyFlags or 4
            }
        }
    var rotationZ: Float = 0.0f
        set(value) {
            if (field != value) {
                field = value
                dirtyFlags = dirtyFlags or 32
            }
        }
    /**
     * Compared with ColorValues.equal rather than !=, and flagged with bit 64.
     */
    var size: Long = ShadowDefaults.color
        set(value) {
            if (!ColorValues.equal(field, value)) {
                field = value
                dirtyFlags = dirtyFlags or 64
            }
        }
    var translation: Long = size
        set(value) {
            if (!ColorValues.equal(field, value)) {
                field = value
                dirtyFlags = dirtyFlags or 128
            }
        }
    /**
     * A plain field with no setter, so direct writes set no bit; reset checks it by hand against
     * 8f.
     */
    @JvmField
    var cameraDistance = 8f
    var pivotOffset: Long = PivotDefaults.center
        set(value) {
            if (field != value) {
                field = value
                dirtyFlags = dirtyFlags or 4096
            }
        }
    var shape: LayerShape = ShapeDefaults.rectangle
        set(value) {
            if (field != value) {
                field = value
                dirtyFlags = dirtyFlags or 8192
            }
        }
    var clip: Boolean = false
        set(value) {
            if (field != value) {
                field = value
                dirtyFlags = dirtyFlags or 16384
            }
        }
    @JvmField
    var ambientShadowColor: Long = 9205357640488583168L

    @JvmField
    var renderEffect: LayerOutline? = null

    @JvmField
    var compositingStrategy = 3

    /**
     * Change bits: 1 scaleX, 2 scaleY, 4 alpha, 32 rotationZ, 64 size, 128 translation, 4096
     * pivotOffset, 8192 shape, 16384 clip. For example, changing alpha and clip gives 4 or 16384 =
     * 16388.
     */
    @JvmField
    var dirtyFlags = 0
    @JvmField
    var layoutDirection: WritingDirection = WritingDirection.Ltr

    /**
     * An Int divided by the Float scale gives a Float. With a scale of 2.0, intToDp(10) is 5.0,
     * and dpToPx(5.0) returns 10.0.
     */
    override fun intToDp(i: Int): Float {
        val a = density.densityScale()
        return (i / a)
    }
    override fun floatToDp(f: Float): Float {
        return f / density.densityScale()
    }
    override fun fontScale(): Float {
        return density.fontScale()
    }
    override fun dpToPx(f: Float): Float {
        return density.densityScale() * f
    }
    override fun dpRoundToPx(f: Float): Int {
        return GeneralUtils2.roundToPx(this, f)
    }
    override fun dpSizeToSize(j: Long): Long {
        return GeneralUtils2.toSize(j, this)
    }
    override fun spToPx(j: Long): Float {
        return GeneralUtils2.toPx(j, this)
    }

    override fun densityScale(): Float = density.densityScale()

    /**
     * Defaults go back through the setters, so bits are set along the way, but the last line
     * clears them all and leaves the layer as if freshly built.
     */
    fun reset() {
        scaleX = 1.0f
        scaleY = 1.0f
        alpha = 1.0f
        rotationZ = 0.0f
        size = ShadowDefaults.color
        translation = size
        if (cameraDistance != 8.0f) {
            cameraDistance = 8.0f
            dirtyFlags = dirtyFlags or 2048
        }
        pivotOffset = PivotDefaults.center
        shape = ShapeDefaults.rectangle
        clip = false
        if (!Intrinsics.areEqual(null as Any?, null)) {
            dirtyFlags = dirtyFlags or 131072
        }

        if (!Intrinsics.areEqual(null as Any?, null)) {
            dirtyFlags = dirtyFlags or 262144
        }
        if (compositingStrategy != 3) {
            compositingStrategy = 3
            dirtyFlags = dirtyFlags or 524288
        }

        ambientShadowColor = 9205357640488583168L
        renderEffect = null
        dirtyFlags = 0
    }
    override fun sizeToDpSize(f: Long): Long {
        return GeneralUtils2.toDpSize(f, this)
    }
    override fun spToDp(j: Long): Float {
        return DisplayMetricsUtil.toDp(j, this)
    }

    /**
     * Converts pixels to dp first, then hands the dp value to DisplayMetricsUtil.toSp.
     */
    override fun floatToSp(f: Float): Long {
        return DisplayMetricsUtil.toSp(this, floatToDp(f))
    }
}
