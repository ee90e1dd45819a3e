/*
 * Holds default span-style values and a merge that applies override values onto a qcb style. merge
 * first checks every override against the style's matching field. When no override is given or
 * differs, it returns the same style instance. Otherwise it builds a new qcb in which each given
 * value replaces the style's field and each absent value keeps it. The foreground is chosen from
 * the brush first, then the color, and it is returned as null for a brush kind that is not
 * handled.
 */
package unnamed

object SpanStyleDefaults {

    @JvmField
    val defaultFontSize: Long = lif.d(14)

    @JvmField
    val defaultLetterSpacing: Long = lif.d(0)

    @JvmField
    val defaultBackgroundColor: Long = w22.i

    /**
     * Declared without an initializer, so it is assigned only by the init block below.
     */
    @JvmField
    val defaultForeground: j1c

    /**
     * defaultForeground is a solid foreground from w22.b, or i1c.a when that default is unspecified.
     */
    init {
        val defaultColor = w22.b
        // 16L marks an unspecified color
        defaultForeground = if (defaultColor != 16L) q32(defaultColor) else i1c.a
    }

    // Returns the style itself when none of the given values changes it, else a merged copy.
    // A color of 16L or a text unit whose type bits are zero counts as not given.
    @JvmStatic
    fun merge(
        style: qcb,
        color: Long,
        brush: o51?,
        alpha: Float,
        fontSize: Long,
        fontWeight: vq4?,
        fontStyle: tq4?,
        fontSynthesis: uq4?,
        fontFamily: wp4?,
        fontFeatureSettings: String?,
        letterSpacing: Long,
        baselineShift: kw0?,
        textGeometricTransform: k1c?,
        localeList: d97?,
        background: Long,
        textDecoration: rzb?,
        shadow: j3b?,
        drawStyle: klf?
    ): qcb? {
        // Keeps bits 32 to 39; a fontSize whose bits there are all zero counts as not given and
        // leaves style.b in place.
        val fontSizeType = fontSize and 0xff00000000L

        // A brush must equal style.a.e() even when the brush is null, so a null brush on a style
        // whose a.e() is not null forces a copy. The color is checked only when no brush is given,
        // and the alpha only when one is. fontFamily is compared by identity (===), not by equals.
        if (
            (fontSizeType == 0L || j3c.a(fontSize, style.b)) &&
            (brush != null || color == 16L || w22.c(color, style.a.b())) &&
            (fontStyle == null || fontStyle == style.d) &&
            (fontWeight == null || fontWeight == style.c) &&
            (fontFamily == null || fontFamily === style.f) &&
            ((letterSpacing and 0xff00000000L) == 0L || j3c.a(letterSpacing, style.h)) &&
            (textDecoration == null || textDecoration == style.m) &&
            brush == style.a.e() &&
            (brush == null || alpha == style.a.a()) &&
            (fontSynthesis == null || fontSynthesis == style.e) &&
            (fontFeatureSettings == null || fontFeatureSettings == style.g) &&
            (baselineShift == null || baselineShift == style.i) &&
            (textGeometricTransform == null || textGeometricTransform == style.j) &&
            (localeList == null || localeList == style.k) &&
            (background == 16L || w22.c(background, style.l)) &&
            (shadow == null || shadow == style.n) &&
            (drawStyle == null || drawStyle == style.o)
        ) {
            return style
        }

        // The brush takes priority over the color; when neither yields a foreground, i1c.a is
        // used.
        var foreground: j1c = i1c.a
        if (brush != null) {
            if (brush is tbb) {
                // For a tbb brush, alpha and brush.a go through phf.b; a result of 16L leaves the
                // foreground at i1c.a.
                val tintedColor = phf.b(alpha, brush.a)
                if (tintedColor != 16L) {
                    foreground = q32(tintedColor)
                }
            } else {
                // Any brush that is neither tbb nor h3b makes the method call qt6.j() and return
                // null instead of a style.
                if (brush !is h3b) {
                    qt6.j()
                    return null
                }
                foreground = q51(brush, alpha)
            }
        } else if (color != 16L) {
            foreground = q32(color)
        }
        // The new foreground is passed through style.a.d rather than being stored as it is.
        val mergedForeground = style.a.d(foreground)
        val mergedFontFamily = fontFamily ?: style.f
        // Font size and letter spacing use the same type-bit test as the equality check above, so
        // an unspecified unit both passes that check and keeps the style's value here.
        val mergedFontSize = if (fontSizeType == 0L) style.b else fontSize
        val mergedFontWeight = fontWeight ?: style.c
        val mergedFontStyle = fontStyle ?: style.d
        val mergedFontSynthesis = fontSynthesis ?: style.e
        val mergedFontFeatureSettings = fontFeatureSettings ?: style.g
        val mergedLetterSpacing = if ((letterSpacing and 0xff00000000L) == 0L) style.h else letterSpacing
        val mergedBaselineShift = baselineShift ?: style.i
        val mergedTextGeometricTransform = textGeometricTransform ?: style.j
        val mergedLocaleList = localeList ?: style.k
        val mergedBackground = if (background == 16L) style.l else background
        val mergedTextDecoration = textDecoration ?: style.m
        val mergedShadow = shadow ?: style.n
        val mergedDrawStyle = drawStyle ?: style.o
        return qcb(
            mergedForeground,
            mergedFontSize,
            mergedFontWeight,
            mergedFontStyle,
            mergedFontSynthesis,
            mergedFontFamily,
            mergedFontFeatureSettings,
            mergedLetterSpacing,
            mergedBaselineShift,
            mergedTextGeometricTransform,
            mergedLocaleList,
            mergedBackground,
            mergedTextDecoration,
            mergedShadow,
            mergedDrawStyle
        )
    }
}
