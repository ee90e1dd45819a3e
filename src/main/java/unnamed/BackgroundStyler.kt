/*
 * Resolves theme colour attributes to colour ints and applies them to view backgrounds, switch
 * tints, spinner popups and checked-state colour lists, and also sends log messages to registered
 * listeners. Most entry points take attribute ids and resolve them through resolveThemeColor. A
 * resolved border of zero is replaced by the transparent attribute's colour. The result is then
 * handed to applyBackground, either directly or through applyRoundedBackground, which edits the
 * view's existing shape drawable. The shape helpers need a background already on the view; some
 * cast it and throw if it is another type.
 */
package unnamed

import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.PorterDuff
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.core.graphics.ColorUtils
import com.taldaria.wazirx.R

/**
 * Theme and background helpers (companion). An instance only carries its kind, which toString
 * reads.
 */
class BackgroundStyler(@JvmField val kind: Int) {

    companion object {
        /**
         * Starts as null.
         */
        @JvmField
        var instance: BackgroundStyler? = null

        /**
         * Fixed instances for kinds 1, 2, 3, 4, 6, 8, 27, 28 and 29; toString only gives a special
         * name to kind 12.
         */
        @JvmField
        val ONE = BackgroundStyler(1)

        @JvmField
        val TWO = BackgroundStyler(2)

        @JvmField
        val THREE = BackgroundStyler(3)

        @JvmField
        val FOUR = BackgroundStyler(4)

        @JvmField
        val SIX = BackgroundStyler(6)

        @JvmField
        val EIGHT = BackgroundStyler(8)

        @JvmField
        val TWENTY_SEVEN = BackgroundStyler(27)

        @JvmField
        val TWENTY_EIGHT = BackgroundStyler(28)

        @JvmField
        val TWENTY_NINE = BackgroundStyler(29)

        @JvmStatic
        fun applyBackground(
            view: View,
            backgroundColor: Int,
            strokeColor: Int,
            strokeWidth: Int,
            radii: FloatArray
        ) {
            // A view with no background is left untouched; nothing new is created.
            val raw = view.background ?: return
            // mutate() lets the edits below change this view's drawable without changing the
            // shared state of other drawables loaded from the same resource.
            val mutable = raw.mutate()
            // A background of any other drawable type is silently ignored.
            if (mutable is GradientDrawable) {
                // Passing -1 keeps the current fill. Any other value, including 0, replaces it.
                if (backgroundColor != -1) {
                    mutable.setColor(backgroundColor)
                }
                mutable.setStroke(strokeWidth, strokeColor)
                // Corner radii are set only for exactly eight values, one x/y pair per corner; an
                // empty array keeps the current corners.
                if (radii.size == 8) {
                    mutable.cornerRadii = radii
                }
                view.background = mutable
            }
        }

        @JvmStatic
        fun applyBackgroundColors(
            view: View?,
            fillColor: Int,
            borderColor: Int,
            borderWidth: Int,
            padding: Int
        ) {
            if (view == null) {
                return
            }
            // Both colours arrive as attribute ids; a null context would resolve to 0.
            val resolvedFill = resolveThemeColor(view.context, fillColor)
            val resolvedBorder = resolveThemeColor(view.context, borderColor)
            // A zero border becomes the transparent attribute's colour. The fill keeps a zero
            // result.
            val safeBorder = if (resolvedBorder == 0) {
                resolveThemeColor(
                    view.context,
                    R.attr.transparent
                )
            } else {
                resolvedBorder
            }
            // The last parameter reaches applyRoundedBackground as the corner radius, so -1 leaves
            // corners unchanged.
            applyRoundedBackground(view, resolvedFill, safeBorder, borderWidth, padding)
        }

        @JvmStatic
        fun applyBackgroundWithRadii(
            view: View,
            backgroundColor: Int,
            strokeColor: Int,
            radii: FloatArray
        ) {
            val resolvedBackground = resolveThemeColor(view.context, backgroundColor)
            val resolvedStroke = resolveThemeColor(view.context, strokeColor)
            val safeStroke = if (resolvedStroke == 0) {
                resolveThemeColor(
                    view.context,
                    R.attr.transparent
                )
            } else {
                resolvedStroke
            }
            // The stroke width is always 0 here; only the colours and radii come from the caller.
            applyBackground(view, resolvedBackground, safeStroke, 0, radii)
        }

        @JvmStatic
        fun applyBackgroundColor(view: View?, backgroundColor: Int) {
            // Border attribute 0, width 0 and radius -1: the fill changes, the corners stay, and
            // the border falls back to the transparent colour.
            applyBackgroundColors(view, backgroundColor, 0, 0, -1)
        }

        @JvmStatic
        fun applyStateTint(view: View, attrs: IntArray, states: Array<IntArray>) {
            // attrs and states are paired by index, so states must have at least as many entries
            // as attrs.
            val resolvedColors = IntArray(attrs.size)
            for (i in attrs.indices) {
                resolvedColors[i] = resolveThemeColor(view.context, attrs[i])
            }
            val drawable = view.background
            // Throws ClassCastException unless the background is a StateListDrawable.
            val listDrawable = drawable as StateListDrawable
            listDrawable.setTintList(ColorStateList(states, resolvedColors))
            view.background = listDrawable
        }

        @JvmStatic
        fun createGradient(
            colors: Array<String?>?,
            orientation: GradientDrawable.Orientation?
        ): GradientDrawable? {
            // At least two colours are needed for a gradient; otherwise the caller gets null.
            if (colors == null || colors.size < 2) {
                return null
            }
            val parsed = IntArray(colors.size)
            for (i in colors.indices) {
                // Each string goes through Color.parseColor, so a malformed entry throws
                // IllegalArgumentException and no drawable is returned.
                parsed[i] = Color.parseColor(colors[i])
            }
            val gradientDrawable = GradientDrawable(orientation, parsed)
            // The corner radius is a fixed 8 pixels, not scaled by density.
            gradientDrawable.cornerRadius = 8f
            return gradientDrawable
        }
        @JvmStatic
        fun styleSwitch(compat: SwitchCompat) {
            val primaryBrand = resolveThemeColor(compat.context, R.attr.main_brand_primary)
            // The checked spec comes first because a ColorStateList returns the first spec that
            // matches. The empty spec matches every state and serves as the fallback.
            val trackTintStates = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            // Checked track is the brand colour at alpha 76 of 255, about 30% opacity.
            val trackTintColors = intArrayOf(
                ColorUtils.setAlphaComponent(primaryBrand, 76),
                resolveThemeColor(
                    compat.context,
                    R.attr.colorTextSecondaryLight
                )
            )
            val trackTintList = ColorStateList(trackTintStates, trackTintColors)
            val thumbTintStates = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            val thumbTintColors = intArrayOf(
                resolveThemeColor(compat.context, R.attr.main_brand_primary),
                compat.resources.getColor(R.color.light_gray)
            )
            val thumbTintList = ColorStateList(thumbTintStates, thumbTintColors)
            compat.setTrackTintList(trackTintList)
            compat.setThumbTintList(thumbTintList)
            // MULTIPLY combines the tint with the track's own pixels instead of replacing them.
            compat.setTrackTintMode(PorterDuff.Mode.MULTIPLY)
        }

        @JvmStatic
        fun formatColorHex(context: Context, colorAttr: Int): String {
            // The 0xFFFFFF mask drops the alpha byte. For example, 0x80FF0000 formats as
            // "#FF0000", always six uppercase hex digits.
            return String.format(
                "#%06X",
                java.lang.Integer.valueOf(resolveThemeColor(context, colorAttr) and 16777215)
            )
        }

        @JvmStatic
        fun createCheckedColorListBrand(context: Context): ColorStateList {
            // Checked items take the brand background colour; every other state takes the
            // secondary text colour.
            return ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(
                    resolveThemeColor(context, R.attr.brand_bg_primary),
                    resolveThemeColor(
                        context,
                        R.attr.main_text_secondary
                    )
                )
            )
        }

        @JvmStatic
        fun createCheckedColorListPrimary(context: Context): ColorStateList {
            // Same layout as createCheckedColorListBrand but with the alternate brand background
            // for the checked state.
            return ColorStateList(
                arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf()),
                intArrayOf(
                    resolveThemeColor(context, R.attr.brand_alt_bg_primary),
                    resolveThemeColor(
                        context,
                        R.attr.main_text_secondary
                    )
                )
            )
        }

        /** Same as resolveThemeColor. */
        @JvmStatic
        fun getThemeColor(context: Context?, colorAttr: Int): Int = resolveThemeColor(context, colorAttr)

        /** Same as resolveThemeColor. */
        @JvmStatic
        fun getAttrColor(context: Context?, colorAttr: Int): Int = resolveThemeColor(context, colorAttr)

        /** Same as resolveThemeColor. */
        @JvmStatic
        fun colorFromAttr(context: Context?, colorAttr: Int): Int = resolveThemeColor(context, colorAttr)

        /** Same as resolveThemeColor. */
        @JvmStatic
        fun resolveAttrColor(context: Context?, colorAttr: Int): Int = resolveThemeColor(context, colorAttr)

        /** The view's background becomes the attribute's colour. */
        @JvmStatic
        fun setBackgroundAttr(view: View?, colorAttr: Int) = ThemeUtils.setBackgroundAttr(view, colorAttr)

        /**
         * Same call as setBackgroundAttr.
         */
        @JvmStatic
        fun setBackgroundWithThemeColor(view: View?, colorAttr: Int) = ThemeUtils.setBackgroundAttr(view, colorAttr)

        /** Tints the view's background with the attribute's colour. */
        @JvmStatic
        fun applyBackgroundTint(view: View?, colorAttr: Int) = ThemeUtils.setBackgroundTint(view, colorAttr)

        /**
         * Same call as applyBackgroundTint.
         */
        @JvmStatic
        fun tintBackground(view: View?, colorAttr: Int) = ThemeUtils.setBackgroundTint(view, colorAttr)

        /** Fill, border, border width and corner radius of the view's shape background (see applyBackgroundColors). */
        @JvmStatic
        fun setDrawableWithThemeColors(view: View?, fill: Int, border: Int, borderWidth: Int, cornerRadius: Int) =
            ThemeUtils.applyBackgroundColors(view, fill, border, borderWidth, cornerRadius)

        /**
         * Same call as setDrawableWithThemeColors. It goes to ThemeUtils, not to this class's
         * applyBackgroundColors.
         */
        @JvmStatic
        fun setRoundedBackground(view: View?, fill: Int, border: Int, borderWidth: Int, cornerRadius: Int) =
            ThemeUtils.applyBackgroundColors(view, fill, border, borderWidth, cornerRadius)


        /** Same as resolveThemeColor. */
        @JvmStatic
        fun resolveColor(context: Context?, colorAttr: Int): Int = resolveThemeColor(context, colorAttr)

        @JvmStatic
        fun resolveThemeColor(context: Context?, colorAttr: Int): Int {
            // Without a context there is no theme to read, so 0 comes back. Callers such as
            // applyBackgroundColors then see it as a missing colour.
            if (context == null) {
                return 0
            }
            val theme = context.theme
            val themeController = ServiceLocator.getCurrentTheme()
            // The lookup takes an array of attributes; here it holds the single requested
            // attribute.
            val attrs = IntArray(1)
            attrs[0] = colorAttr
            // Both the context theme and the current theme style are passed, so the same
            // attribute can resolve differently per theme.
            return ThemeColors.resolve(theme, themeController.themeStyle, attrs, 0, 0)
        }

        @JvmStatic
        fun stylePopupBackground(
            spinner: Spinner,
            colorAttr: Int,
            radiusPx: Int
        ) {
            // The drawable is loaded fresh here, so the spinner gets its own copy.
            val dp_shape_rectangle =
                spinner.context.getDrawable(R.drawable.bg_plain)
            if (dp_shape_rectangle is GradientDrawable) {
                val resolvedColor = resolveThemeColor(spinner.context, colorAttr)
                // A resolved -1 keeps the drawable's own colour, and a radius of -1 keeps its own
                // corners.
                if (resolvedColor != -1) {
                    dp_shape_rectangle.setColor(resolvedColor)
                }
                if (radiusPx != -1) {
                    dp_shape_rectangle.setCornerRadius(radiusPx.toFloat())
                }
            }
            // Runs even when the drawable is not a GradientDrawable; it is then used unmodified.
            spinner.setPopupBackgroundDrawable(dp_shape_rectangle)
        }

        @JvmStatic
        fun applyBorderStroke(view: View, strokeWidth: Int) {
            val background = view.background
            // Throws ClassCastException unless the background is a GradientDrawable.
            val rectangleDrawable = background as GradientDrawable
            val resolveColor = resolveThemeColor(view.context, R.attr.colorBackgroundWhite)
            // The stroke is skipped when the colour resolves to 0, for example with a null
            // context.
            if (resolveColor != 0) {
                rectangleDrawable.setStroke(strokeWidth, resolveColor)
            }
        }

        @JvmStatic
        fun applyRoundedBackground(
            view: View?,
            backgroundColor: Int,
            strokeColor: Int,
            borderWidth: Int,
            cornerRadius: Int
        ) {
            if (view == null) {
                return
            }

            val radiusFloat = cornerRadius.toFloat()
            val allCorners = FloatArray(8) { radiusFloat }
            // For example, a radius of 12 gives eight values of 12f, while -1 gives an empty array
            // so applyBackground keeps the corners.
            val radii: FloatArray = when {
                cornerRadius == -1 -> {
                    FloatArray(0)
                }
                else -> {
                    allCorners
                }
            }

            applyBackground(view, backgroundColor, strokeColor, borderWidth, radii)
        }

        @JvmStatic
        fun logToListeners(priority: Int, exception: Throwable?, extras: () -> Any?, message: () -> Any?) {
            val adapters = LogDispatcher.DEFAULT.listeners
            // With no listeners, neither lambda is ever invoked.
            if (!adapters.isEmpty()) {
                try {
                    // The loop holds the list's lock, so listeners registered on other threads
                    // cannot change it mid-iteration.
                    synchronized(adapters) {
                        for (adapter in adapters) {
                            if (adapter.isLoggable(priority)) {
                                // Both lambdas are re-invoked for each loggable listener. A
                                // message that is not a String, or extras that are not a List,
                                // throws and ends the loop in the catch below.
                                val text = message.invoke() as String
                                val details = extras.invoke() as List<*>
                                // Extras are appended after a space. For example, text "x" with
                                // extras [1, 2] becomes "x 1, 2".
                                adapter.log(priority, "", if (details.isEmpty()) text else text + " " + details.joinToString(), exception)
                            }
                        }
                    }
                } catch (e: Throwable) {
                    // A failing listener must not break the caller.
                }
            }
        }

        @JvmStatic
        fun logError(exception: Throwable?, message: () -> Any?, flags: Int) {
            // Bit 0 of flags selects priority 5 instead of 1, and bit 1 drops the exception. For
            // example, flags 3 logs at priority 5 with no exception.
            logToListeners(
                if ((flags and 1) != 0) 5 else 1,
                if ((flags and 2) != 0) null else exception,
                { emptyList<Any>() },
                message,
            )
        }
    }

    override fun toString(): String {
        // Only kind 12 gets a readable name; every other kind uses the default Any representation.
        return when (kind) {
            12 -> "Empty"
            else -> super.toString()
        }
    }
}
