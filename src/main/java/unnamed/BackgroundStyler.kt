package unnamed

import androidx.compose.runtime.Composer
import android.content.ContentValues
import android.content.Context
import android.content.res.ColorStateList
import android.database.Cursor
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.StateListDrawable
import android.os.SystemClock
import android.util.Log
import android.util.Size
import android.view.View
import android.widget.Spinner
import androidx.appcompat.widget.SwitchCompat
import androidx.camera.core.internal.compat.quirk.ImageCaptureRotationOptionQuirk
import com.google.android.gms.tasks.TaskCompletionSource
import com.google.firebase.analytics.connector.internal.AnalyticsConnectorRegistrar
import com.taldaria.wazirx.R
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.nio.Buffer
import okhttp3.RequestBody
import okhttp3.ResponseBody

/**
 * One instance serves every interface listed. Only convert and toString read kind; every other
 * method behaves the same for any kind.
 */
class BackgroundStyler(@JvmField val kind: Int) : ImageCaptureStep, SampleStreamSource, ByteArrayDataConverter,
    MicrosClock, EncodingConfigurator, CaptionParserFactory, GranuleSeeker, ComponentCreator, BodyConverter,
    RemoteTask, LongFieldAdapter, DataMigration, FlagSupplier {

    /**
     * The no-argument form uses kind 10, which convert treats as a response body and toString
     * prints by default.
     */
    constructor() : this(10) {
        IndexBuffer(16)
        StateTracker()
    }

    companion object {
        @JvmField
        var instance: BackgroundStyler? = null

        @JvmField
        val ONE = BackgroundStyler(1)

        @JvmField
        val TWO = BackgroundStyler(2)

        @JvmField
        val THREE = BackgroundStyler(3)

        @JvmField
        val FOUR = BackgroundStyler(4)

        @JvmField
        val LEFT_TO_RIGHT = IntMode(1)

        @JvmField
        val TOP_TO_BOTTOM = IntMode(0)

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
            val raw = view.background ?: return
            // mutate() comes before any change so the new colors and corners do not spread to
            // other views that share the drawable's state.
            val mutable = raw.mutate()
            // Only a GradientDrawable is restyled. A null background or any other drawable type is
            // left untouched.
            if (mutable is GradientDrawable) {
                // -1 means keep the current fill. Because -1 is also opaque white (0xFFFFFFFF),
                // opaque white cannot be set through this path.
                if (backgroundColor != -1) {
                    mutable.setColor(backgroundColor)
                }
                // The stroke is always replaced, including with width 0.
                mutable.setStroke(strokeWidth, strokeColor)
                // Corner radii need eight values, an x/y pair per corner. Any other length, such
                // as the empty array for radius -1, keeps the existing corners.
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
            val resolvedFill = resolveThemeColor(view.context, fillColor)
            val resolvedBorder = resolveThemeColor(view.context, borderColor)
            // A border that resolves to 0 (null context or an attribute with no color) is replaced
            // by the theme's transparent color.
            val safeBorder = if (resolvedBorder == 0) {
                resolveThemeColor(
                    view.context,
                    R.attr.transparent
                )
            } else {
                resolvedBorder
            }
            // padding is forwarded as the corner radius; -1 keeps the drawable's corners.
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
            val safeStroke = if (resolvedBackground == 0) {
                resolveThemeColor(
                    view.context,
                    R.attr.transparent
                )
            } else {
                resolvedStroke
            }
            // Stroke width is fixed at 0 here, so only the fill and the corners visibly change.
            applyBackground(view, resolvedBackground, safeStroke, 0, radii)
        }

        @JvmStatic
        fun applyBackgroundColor(view: View?, backgroundColor: Int) {
            // Border width 0 and radius -1 mean only the fill and a zero-width stroke are changed;
            // the corners stay.
            applyBackgroundColors(view, backgroundColor, 0, 0, -1)
        }

        @JvmStatic
        fun applyStateTint(view: View, attrs: IntArray, states: Array<IntArray>) {
            val resolvedColors = IntArray(attrs.size)
            for (i in attrs.indices) {
                resolvedColors[i] = resolveThemeColor(view.context, attrs[i])
            }
            val drawable = view.background
            val listDrawable = drawable as StateListDrawable
            listDrawable.setTintList(ColorStateList(states, resolvedColors))
            view.background = listDrawable
        }

        @JvmStatic
        fun createGradient(
            colors: Array<String?>?,
            orientation: GradientDrawable.Orientation?
        ): GradientDrawable? {
            // A null array or fewer than two colors yields null instead of a gradient.
            if (colors == null || colors.size < 2) {
                return null
            }
            val parsed = IntArray(colors.size)
            for (i in colors.indices) {
                // parseColor throws IllegalArgumentException on an entry that is not a valid color
                // string, such as "red1".
                parsed[i] = Color.parseColor(colors[i])
            }
            val gradientDrawable = GradientDrawable(orientation, parsed)
            // Every gradient gets a fixed 8px corner radius. For example, ["#FF0000", "#0000FF"]
            // gives a rounded red-to-blue fill.
            gradientDrawable.cornerRadius = 8f
            return gradientDrawable
        }

        /** Returns the insets holder bound to the current view, disposing its listener with the composition. */
        @JvmStatic
        fun currentInsets(composer: Composer): InsetsHolder {
            val view = composer.consume(Locals.VIEW) as View
            val viewMap = InsetsHolder.viewMap
            // There is one holder per view, shared by every caller. The lock makes lookup and
            // insert one step, so two concurrent callers never create two holders for the same
            // view.
            val holder = synchronized(viewMap) {
                var existing = viewMap.get(view)
                if (existing == null) {
                    existing = InsetsHolder(view)
                    viewMap.put(view, existing)
                }
                existing as InsetsHolder
            }
            // `or` evaluates both changed() calls every time; neither check is skipped when the
            // first already reports a change.
            val changed = composer.changed(holder) or composer.changed(view)
            var effect = composer.rememberedValue()
            // The effect is rebuilt when the holder or the view changed, or when nothing was
            // remembered yet.
            if (changed || effect === ComposerSentinel.EMPTY) {
                effect = ViewEffect(9, holder, view)
                composer.updateRememberedValue(effect)
            }
            Effects.disposableEffect(holder, effect as Function1<*, *>, composer)
            return holder
        }

        @JvmStatic
        fun createEmptyDescriptor(anchorStartDelta: Int, anchorEndDelta: String): awc {
            return awc(rd6(0, 0, 0, 0), anchorEndDelta)
        }

        @JvmStatic
        fun createDescriptor(orientation: Int, anchorEndDelta: String?): ct {
            return ct(orientation, anchorEndDelta)
        }

        @JvmStatic
        fun styleSwitch(compat: SwitchCompat) {
            val primaryBrand = resolveThemeColor(compat.context, R.attr.main_brand_primary)
            // The checked state comes first. The empty set matches every state, so placed first it
            // would hide the checked color.
            val trackTintStates = arrayOf(intArrayOf(android.R.attr.state_checked), intArrayOf())
            val trackTintColors = intArrayOf(
                ColorMath.withAlpha(primaryBrand, 76),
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
            // MULTIPLY blends the tint with the track drawable's own pixels instead of replacing
            // them.
            compat.setTrackTintMode(PorterDuff.Mode.MULTIPLY)
        }

        @JvmStatic
        fun formatColorHex(context: Context, colorAttr: Int): String {
            return String.format(
                "#%06X",
                java.lang.Integer.valueOf(resolveThemeColor(context, colorAttr) and 16777215)
            )
        }

        @JvmStatic
        fun createCheckedColorListBrand(context: Context): ColorStateList {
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

        @JvmStatic
        fun setBackgroundWithThemeColor(view: View?, colorAttr: Int) = ThemeUtils.setBackgroundAttr(view, colorAttr)

        /** Tints the view's background with the attribute's colour. */
        @JvmStatic
        fun applyBackgroundTint(view: View?, colorAttr: Int) = ThemeUtils.setBackgroundTint(view, colorAttr)

        @JvmStatic
        fun tintBackground(view: View?, colorAttr: Int) = ThemeUtils.setBackgroundTint(view, colorAttr)

        /** Fill, border, border width and corner radius of the view's shape background (see applyBackgroundColors). */
        @JvmStatic
        fun setDrawableWithThemeColors(view: View?, fill: Int, border: Int, borderWidth: Int, cornerRadius: Int) =
            ThemeUtils.applyBackgroundColors(view, fill, border, borderWidth, cornerRadius)

        @JvmStatic
        fun setRoundedBackground(view: View?, fill: Int, border: Int, borderWidth: Int, cornerRadius: Int) =
            ThemeUtils.applyBackgroundColors(view, fill, border, borderWidth, cornerRadius)


        /** Same as resolveThemeColor. */
        @JvmStatic
        fun resolveColor(context: Context?, colorAttr: Int): Int = resolveThemeColor(context, colorAttr)

        @JvmStatic
        fun resolveThemeColor(context: Context?, colorAttr: Int): Int {
            // A null context gives 0, which callers treat as unresolved; 0 is also fully
            // transparent black.
            if (context == null) {
                return 0
            }
            val theme = context.theme
            val themeController = ServiceLocator.getCurrentTheme()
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
            val dp_shape_rectangle =
                spinner.context.getDrawable(R.drawable.bg_plain)
            // A bg_plain that is not a GradientDrawable is still set, just without the color or
            // radius.
            if (dp_shape_rectangle is GradientDrawable) {
                val resolvedColor = resolveThemeColor(spinner.context, colorAttr)
                // A resolved color of -1 keeps the drawable's own fill; a radius of -1 keeps its
                // own corners.
                if (resolvedColor != -1) {
                    dp_shape_rectangle.setColor(resolvedColor)
                }
                if (radiusPx != -1) {
                    dp_shape_rectangle.setCornerRadius(radiusPx.toFloat())
                }
            }
            spinner.popupBackgroundDrawable = dp_shape_rectangle
        }

        @JvmStatic
        fun applyBorderStroke(view: View, strokeWidth: Int) {
            val background = view.background
            // The background must be a GradientDrawable or the cast throws.
            val rectangleDrawable = background as GradientDrawable
            val resolveColor = resolveThemeColor(view.context, R.attr.colorBackgroundWhite)
            // The stroke is left as it is when the white-background attribute resolves to 0.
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
            val radii: FloatArray = when {
                // -1 means keep the current corners; the empty array fails the size-8 check in
                // applyBackground. Any other value, such as 12, gives eight 12f entries and rounds
                // every corner by 12px.
                cornerRadius == -1 -> {
                    FloatArray(0)
                }
                else -> {
                    allCorners
                }
            }

            applyBackground(view, backgroundColor, strokeColor, borderWidth, radii)
        }

        /**
         * message and extras are invoked only for adapters that accept the priority, and once for
         * each such adapter. A message that is not a String or extras that are not a List throw a
         * ClassCastException. The catch swallows it, so the line is silently dropped.
         */
        @JvmStatic
        fun logToListeners(priority: Int, exception: Throwable?, extras: () -> Any?, message: () -> Any?) {
            val adapters = LogAdapters.adapters
            // The empty check is only a fast path. The loop itself runs under the set's lock, so
            // changes to the set cannot interleave with the iteration.
            if (!adapters.isEmpty()) {
                try {
                    synchronized(adapters) {
                        for (adapter in adapters as Set<LogAdapter>) {
                            if (adapter.isLoggable(priority)) {
                                val text = message.invoke() as String
                                val details = extras.invoke() as List<*>
                                adapter.log(priority, "", text, details, exception)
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
            // example, flags 3 gives priority 5 with no throwable.
            logToListeners(
                if ((flags and 1) != 0) 5 else 1,
                if ((flags and 2) != 0) null else exception,
                LogExtras(10),
                message,
            )
        }
    }

    override fun configure(config: EncoderRegistry) {
        config.registerEncoder(TelemetryRecord001::class.java, TelemetryRecord001Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord002::class.java, TelemetryRecord002Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord003::class.java, TelemetryRecord003Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord004::class.java, TelemetryRecord004Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord005::class.java, TelemetryRecord005Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord006::class.java, TelemetryRecord006Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord007::class.java, TelemetryRecord007Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord008::class.java, TelemetryRecord008Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord009::class.java, TelemetryRecord009Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord010::class.java, TelemetryRecord010Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord011::class.java, TelemetryRecord011Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord012::class.java, TelemetryRecord012Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord013::class.java, TelemetryRecord013Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord014::class.java, TelemetryRecord014Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord015::class.java, TelemetryRecord015Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord016::class.java, TelemetryRecord016Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord017::class.java, TelemetryRecord017Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord018::class.java, TelemetryRecord018Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord019::class.java, TelemetryRecord019Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord020::class.java, TelemetryRecord020Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord021::class.java, TelemetryRecord021Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord022::class.java, TelemetryRecord022Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord023::class.java, TelemetryRecord023Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord024::class.java, TelemetryRecord024Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord025::class.java, TelemetryRecord025Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord026::class.java, TelemetryRecord026Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord027::class.java, TelemetryRecord027Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord028::class.java, TelemetryRecord028Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord029::class.java, TelemetryRecord029Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord030::class.java, TelemetryRecord030Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord031::class.java, TelemetryRecord031Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord032::class.java, TelemetryRecord032Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord033::class.java, TelemetryRecord033Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord034::class.java, TelemetryRecord034Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord035::class.java, TelemetryRecord035Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord036::class.java, TelemetryRecord036Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord037::class.java, TelemetryRecord037Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord038::class.java, TelemetryRecord038Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord039::class.java, TelemetryRecord039Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord040::class.java, TelemetryRecord040Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord041::class.java, TelemetryRecord041Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord042::class.java, TelemetryRecord042Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord043::class.java, TelemetryRecord043Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord044::class.java, TelemetryRecord044Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord045::class.java, TelemetryRecord045Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord046::class.java, TelemetryRecord046Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord047::class.java, TelemetryRecord047Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord048::class.java, TelemetryRecord048Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord049::class.java, TelemetryRecord049Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord050::class.java, TelemetryRecord050Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord051::class.java, TelemetryRecord051Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord052::class.java, TelemetryRecord052Encoder.INSTANCE)
        config.registerEncoder(Checks::class.java, ChecksEncoder.INSTANCE)
        config.registerEncoder(TelemetryRecord054::class.java, TelemetryRecord054Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord055::class.java, TelemetryRecord055Encoder.INSTANCE)
        config.registerEncoder(ThemeConfig::class.java, ThemeConfigEncoder.INSTANCE)
        config.registerEncoder(TelemetryRecord057::class.java, TelemetryRecord057Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord058::class.java, TelemetryRecord058Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord059::class.java, TelemetryRecord059Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord060::class.java, TelemetryRecord060Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord061::class.java, TelemetryRecord061Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord062::class.java, TelemetryRecord062Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord063::class.java, TelemetryRecord063Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord064::class.java, TelemetryRecord064Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord065::class.java, TelemetryRecord065Encoder.INSTANCE)
        config.registerEncoder(RepostCampaignTable::class.java, RepostCampaignTableEncoder.INSTANCE)
        config.registerEncoder(TelemetryRecord067::class.java, TelemetryRecord067Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord068::class.java, TelemetryRecord068Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord069::class.java, TelemetryRecord069Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord070::class.java, TelemetryRecord070Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord071::class.java, TelemetryRecord071Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord072::class.java, TelemetryRecord072Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord073::class.java, TelemetryRecord073Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord074::class.java, TelemetryRecord074Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord075::class.java, TelemetryRecord075Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord076::class.java, TelemetryRecord076Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord077::class.java, TelemetryRecord077Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord078::class.java, TelemetryRecord078Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord079::class.java, TelemetryRecord079Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord080::class.java, TelemetryRecord080Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord081::class.java, TelemetryRecord081Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord082::class.java, TelemetryRecord082Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord083::class.java, TelemetryRecord083Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord084::class.java, TelemetryRecord084Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord085::class.java, TelemetryRecord085Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord086::class.java, TelemetryRecord086Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord087::class.java, TelemetryRecord087Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord088::class.java, TelemetryRecord088Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord089::class.java, TelemetryRecord089Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord090::class.java, TelemetryRecord090Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord091::class.java, TelemetryRecord091Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord092::class.java, TelemetryRecord092Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord093::class.java, TelemetryRecord093Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord094::class.java, TelemetryRecord094Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord095::class.java, TelemetryRecord095Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord096::class.java, TelemetryRecord096Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord097::class.java, TelemetryRecord097Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord098::class.java, TelemetryRecord098Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord099::class.java, TelemetryRecord099Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord100::class.java, TelemetryRecord100Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord101::class.java, TelemetryRecord101Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord102::class.java, TelemetryRecord102Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord103::class.java, TelemetryRecord103Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord104::class.java, TelemetryRecord104Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord105::class.java, TelemetryRecord105Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord106::class.java, TelemetryRecord106Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord107::class.java, TelemetryRecord107Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord108::class.java, TelemetryRecord108Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord109::class.java, TelemetryRecord109Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord110::class.java, TelemetryRecord110Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord111::class.java, TelemetryRecord111Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord112::class.java, TelemetryRecord112Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord113::class.java, TelemetryRecord113Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord114::class.java, TelemetryRecord114Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord115::class.java, TelemetryRecord115Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord116::class.java, TelemetryRecord116Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord117::class.java, TelemetryRecord117Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord118::class.java, TelemetryRecord118Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord119::class.java, TelemetryRecord119Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord120::class.java, TelemetryRecord120Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord121::class.java, TelemetryRecord121Encoder.INSTANCE)
        config.registerEncoder(TelemetryRecord122::class.java, TelemetryRecord122Encoder.INSTANCE)
    }

    /** Reads the auth token and the installation id; a failing step falls back to an empty string. */
    suspend fun fetchInstallationIds(installations: InstallationsApi): InstallationIds {
        val authToken = try {
            // The cast sits inside the try, so an InstallationsApi that is not an
            // InstallationsClient yields an empty token instead of a crash.
            val client = installations as InstallationsClient
            val task = client.fetchToken()
            val result = task.await()
            val token: String = (result as AuthTokenResult).token
            token
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting authentication token.", e)
            ""
        }
        var installationId = ""
        try {
            val task = (installations as InstallationsClient).fetchId()
            // A null id keeps the empty default; failures are logged and also leave it empty.
            val fetched = task.await() as String?
            if (fetched != null) {
                installationId = fetched
            }
        } catch (e: Exception) {
            Log.w("FirebaseSessions", "Error getting Firebase installation id .", e)
        }
        // The installation id goes first and the token second.
        return InstallationIds(installationId, authToken)
    }

    fun handleSessionChange(context: Context, sdkInstance: AdRequest, source: SessionSource) {
        try {
            AbstractAndroidBackend.log(sdkInstance.logger(), 0, null, null, ContextualMessage(this, source, 6), 7)
            AbstractAndroidBackend.log(sdkInstance.logger(), 0, null, null, SessionMessage(this, 3), 7)
            // Caps are reset before the change is broadcast. If the reset throws,
            // notifySessionChange is skipped and the error is only logged.
            resetSessionCaps(context, sdkInstance)
            notifySessionChange(context, sdkInstance)
        } catch (e: Throwable) {
            AbstractAndroidBackend.log(sdkInstance.logger(), 1, e, null, SessionMessage(this, 4), 4)
        }
    }

    fun notifySessionChange(context: Context, sdkInstance: AdRequest) {
        try {
            val controller = SdkComponents.controllerFor(sdkInstance)
            AbstractAndroidBackend.log(sdkInstance.logger(), 0, null, null, StateMessage(this, controller), 7)
            // The flag is set before the event is built or dispatched, and it stays set even if a
            // later step throws.
            controller.sessionChanged = true
            AbstractAndroidBackend.log(sdkInstance.logger(), 0, null, null, StaticMessage(14), 7)
            val event = BroadcastEvent("MOE_USER_SESSION_CHANGED", Payloads.forInstance(sdkInstance))
            AbstractAndroidBackend.log(sdkInstance.logger(), 0, null, null, EventMessage(event), 7)
            // The event is dispatched only when a listener is configured; otherwise a log line
            // records the skip. refresh runs in both cases.
            if (SdkComponents.configFor(sdkInstance).listener == null) {
                AbstractAndroidBackend.log(sdkInstance.logger(), 0, null, null, StaticMessage(10), 7)
            } else {
                SdkComponents.dispatcherFor(sdkInstance).dispatch(event)
            }
            controller.refresh(context)
        } catch (e: Throwable) {
            AbstractAndroidBackend.log(sdkInstance.logger(), 1, e, null, SessionMessage(this, 1), 4)
        }
    }

    /** Deducts the session caps from the current user's "LH" and current-period entries and stores the result. */
    fun resetSessionCaps(context: Context, sdkInstance: AdRequest) {
        AbstractAndroidBackend.log(sdkInstance.logger(), 0, null, null, SessionMessage(this, 2), 7)
        val repository = SdkComponents.repositoryFor(context, sdkInstance)
        val sessionCaps = repository.localStore.sessionCaps()
        // Nothing changes when there are no session caps, no capping snapshot, or no entry for the
        // current user.
        if (sessionCaps != null) {
            val snapshot = repository.localStore.cappingData()
            if (snapshot != null) {
                val capsByUser = snapshot.data as Map<Any?, Any?>
                val userId = (CoreComponents.storageFor(context, sdkInstance).preferences.userStore as UserStore)
                    .currentUserId()
                val userCaps = capsByUser[userId] as Map<Any?, Any?>?
                if (userCaps != null) {
                    // A copy of the whole map is made so other users' entries are saved back
                    // unchanged.
                    val updatedCaps = LinkedHashMap<Any?, Any?>(capsByUser)
                    AbstractAndroidBackend.log(sdkInstance.logger(), 0, null, null, PairMessage(5, userCaps, sessionCaps), 7)
                    val periodKey = CapMath.currentPeriodKey()
                    val adjustedCaps = LinkedHashMap<Any?, Any?>(Maps.capacityFor(userCaps.size))
                    for (entry in userCaps.entries) {
                        val key = entry.key
                        val capKey = entry.key as String
                        var cap = entry.value as FrequencyCap
                        // Only the "LH" entry and the current period's entry are reduced by the
                        // session counts. Entries for other periods are copied as they are.
                        if (capKey == "LH" || capKey == periodKey) {
                            val first = CapMath.deduct(cap.firstCount, sessionCaps.firstCount)
                            val second = CapMath.deduct(cap.secondCount, sessionCaps.secondCount)
                            val third = CapMath.deduct(cap.thirdCount, sessionCaps.thirdCount)
                            val fourth = CapMath.deduct(cap.fourthCount, sessionCaps.fourthCount)
                            val fifth = CapMath.deduct(cap.fifthCount, sessionCaps.fifthCount)
                            val sixth = CapMath.deduct(cap.sixthCount, sessionCaps.sixthCount)
                            cap = FrequencyCap(first, second, third, fourth, fifth, sixth)
                        }
                        adjustedCaps.put(key, cap)
                    }
                    AbstractAndroidBackend.log(sdkInstance.logger(), 0, null, null, MapMessage(adjustedCaps, 2), 7)
                    updatedCaps.put(userId, adjustedCaps)
                    (repository.localStore.storage as DatabaseHolder).database.remove("inapp_frequency_capping_session_data")
                    AbstractAndroidBackend.log(sdkInstance.logger(), 0, null, null, MapMessage(this, updatedCaps, 7), 7)
                    // The new snapshot is stamped with the current wall-clock time in
                    // milliseconds.
                    repository.saveCapping(CappingSnapshot(System.currentTimeMillis(), updatedCaps))
                }
            }
        }
    }

    override fun getDataClass(): Class<*> {
        return InputStream::class.java
    }

    override fun accept(client: Any, completion: Any) {
        val source = completion as TaskCompletionSource<*>
        val locationClient = client as LocationServiceClient
        locationClient.requestLastLocation(LastLocationParams(Long.MAX_VALUE, 0, false, null), source)
    }

    override fun isReady(): Boolean {
        return true
    }

    override fun read(input: ExtractorSource): Long {
        return -1L
    }

    override fun nanoTimeMicros(): Long {
        // nanoTime is monotonic but has no fixed origin, so only differences mean anything.
        // Division truncates: 1,999 ns gives 1 µs.
        return System.nanoTime() / 1000L
    }

    override fun maybeThrowError() {}

    override fun skipData(positionUs: Long): Int {
        return 0
    }

    /**
     * supportsFormat, createParser and cueReplacementBehavior must list the same MIME types. A
     * type accepted here but missing from the other two ends in the illegal-argument path.
     */
    override fun supportsFormat(format: TrackFormat): Boolean {
        val mimeType = format.sampleMimeType
        return mimeType == "text/x-ssa" || mimeType == "text/vtt"
                || mimeType == "application/x-mp4-vtt" || mimeType == "application/x-subrip"
                || mimeType == "application/x-quicktime-tx3g" || mimeType == "application/pgs"
                || mimeType == "application/vobsub" || mimeType == "application/dvbsubs"
                || mimeType == "application/ttml+xml"
    }

    override fun readData(formatHolder: MediaFormatHolder, buffer: SampleBuffer, readFlags: Int): Int {
        buffer.flags = 4
        return -4
    }

    override fun createParser(format: TrackFormat): CaptionParser? {
        val mimeType = format.sampleMimeType
        val initializationData = format.initializationData
        if (mimeType != null) {
            when (mimeType) {
                "application/dvbsubs" -> return DvbCaptionParser(initializationData)
                "application/pgs" -> return PgsCaptionParser(19)
                "application/x-mp4-vtt" -> return Mp4VttCaptionParser(1)
                "text/vtt" -> return WebVttCaptionParser(23)
                "application/x-quicktime-tx3g" -> return Tx3gCaptionParser(initializationData)
                "text/x-ssa" -> return SsaCaptionParser(initializationData)
                "application/vobsub" -> return VobsubCaptionParser(initializationData)
                "application/x-subrip" -> return SubripCaptionParser()
                "application/ttml+xml" -> return TtmlCaptionParser()
                else -> {}
            }
        }
        // Reached for a null MIME type or one not listed above.
        Failures.illegalArgument(Strings.concat("Unsupported MIME type: ", mimeType))
        return null
    }

    override fun migrate(
        context: Context,
        sourceInstance: AdRequest,
        targetInstance: AdRequest,
        source: DatabaseAdapter,
        target: DatabaseAdapter
    ) {
        // The two tables are copied independently. A failure while copying repost campaigns is
        // logged, and the campaign list copy still runs.
        val writer = target.writer
        val mapper = CampaignMapper(context, sourceInstance, 5)
        var repostCursor: Cursor? = null
        try {
            AbstractAndroidBackend.log(targetInstance.logger(), 0, null, null, MigrationMessage(this, 14), 7)
            repostCursor = source.query(
                "PUSH_REPOST_CAMPAIGNS",
                QueryParams(RepostCampaignTable.COLUMNS, null, null, 0, 60)
            )
            if (repostCursor != null && repostCursor.moveToFirst()) {
                do {
                    val campaign = mapper.repostCampaignFrom(repostCursor)
                    if (campaign != null) {
                        val values = ContentValues()
                        val id = campaign.id
                        // -1 marks a campaign without a row id. Leaving _id out lets the insert
                        // pick its own id.
                        if (id != -1L) {
                            values.put("_id", id)
                        }
                        val payload = campaign.payload
                        PushPayloads.prepare(context, targetInstance, payload)
                        values.put("campaign_payload", payload)
                        values.put("expiry_time", campaign.expiryTime)
                        values.put("campaign_id", campaign.campaignId)
                        writer.insert("PUSH_REPOST_CAMPAIGNS", values)
                    }
                } while (repostCursor.moveToNext())
            }
            AbstractAndroidBackend.log(targetInstance.logger(), 0, null, null, MigrationMessage(this, 20), 7)
        } catch (e: Throwable) {
            AbstractAndroidBackend.log(targetInstance.logger(), 1, e, null, CampaignMessage(this, 9), 4)
        } finally {
            // The cursor is closed in finally, so a failure on any row cannot leak it.
            repostCursor?.close()
        }
        var campaignCursor: Cursor? = null
        try {
            AbstractAndroidBackend.log(targetInstance.logger(), 0, null, null, CampaignMessage(this, 13), 7)
            campaignCursor = source.query("CAMPAIGNLIST", QueryParams(CampaignListTable.COLUMNS, null, null, 0, 60))
            if (campaignCursor != null && campaignCursor.moveToFirst()) {
                do {
                    // Columns are read by position, so the order of CampaignListTable.COLUMNS must
                    // not change. Index 1 is the campaign id, 2 and 3 are the two longs, and 4 is
                    // the tag. Index 0 is not copied.
                    val campaignId: String = campaignCursor.getString(1)
                    val firstTime = campaignCursor.getLong(2)
                    val tag = campaignCursor.getString(4)
                    writer.insert(
                        "CAMPAIGNLIST",
                        CampaignMapper.campaignValues(firstTime, campaignCursor.getLong(3), campaignId, tag)
                    )
                } while (campaignCursor.moveToNext())
            }
            AbstractAndroidBackend.log(targetInstance.logger(), 0, null, null, CampaignMessage(this, 16), 7)
        } catch (e: Throwable) {
            AbstractAndroidBackend.log(targetInstance.logger(), 1, e, null, CampaignMessage(this, 19), 4)
        } finally {
            campaignCursor?.close()
        }
    }

    override fun createSeekMap(): SeekIndex {
        // -9223372036854775807 is Long.MIN_VALUE + 1.
        return UnseekableIndex(-9223372036854775807L)
    }

    /**
     * This must agree with write, which emits the LongFields.VALUE tag and then the long. The size
     * is the tag size plus the varint length of the value.
     */
    override fun computeSize(value: Any, context: SerializationContext): Int {
        val longValue = value as Long
        val tagSize = LongFields.VALUE.tagSize
        return Varints.sizeOf(longValue) + tagSize
    }

    override fun migrateStorage(instance: AdRequest, source: DatabaseAdapter, target: DatabaseAdapter) {}

    override fun elapsedRealtimeMicros(): Long {
        // elapsedRealtimeNanos keeps counting during deep sleep; the division truncates to whole
        // microseconds.
        return SystemClock.elapsedRealtimeNanos() / 1000L
    }

    /**
     * Kind 1 passes a RequestBody through. Every other kind expects a ResponseBody and returns its
     * o(). A value of the other type throws ClassCastException.
     */
    override fun convert(value: Any): Any? {
        return when (kind) {
            1 -> value as RequestBody
            else -> (value as ResponseBody).o()
        }
    }

    /**
     * ByteArrayInputStream reads the given array without copying it, so later changes to bytes
     * show through the stream.
     */
    override fun fromBytes(bytes: ByteArray): Any {
        return ByteArrayInputStream(bytes)
    }

    override fun write(writer: FieldWriter, value: Any, context: SerializationContext) {
        val longValue = value as Long
        writer.writeLong(LongFields.VALUE, longValue)
    }

    override fun startSeek(targetGranule: Long) {}

    override fun create(container: ComponentLookup): Any {
        return AnalyticsConnectorRegistrar.zza(container)
    }

    override fun cueReplacementBehavior(format: TrackFormat): Int {
        val mimeType = format.sampleMimeType
        if (mimeType != null) {
            when (mimeType) {
                "application/dvbsubs", "application/pgs", "application/x-mp4-vtt" -> return 2
                "text/vtt" -> return 1
                "application/x-quicktime-tx3g" -> return 2
                "text/x-ssa" -> return 1
                "application/vobsub" -> return 2
                "application/x-subrip", "application/ttml+xml" -> return 1
                else -> {}
            }
        }
        Failures.illegalArgument(Strings.concat("Unsupported MIME type: ", mimeType))
        return 0
    }

    override fun toString(): String {
        return when (kind) {
            // Kind 12 prints "Empty"; every other kind uses the default Object form.
            12 -> "Empty"
            else -> super.toString()
        }
    }

    /** Builds the capture packet, taking the rotation from the EXIF data of JPEG images when no rotation quirk applies. */
    @Throws(ImageCaptureFailure::class)
    override fun apply(input: Any): Any {
        val captureInput = input as CaptureInput
        val image = captureInput.image
        val request = captureInput.request
        val exif: ExifData? = if (ImageFormats.isJpeg(image.getFormat())) {
            try {
                val buffer = image.planes()[0].buffer()
                (buffer as Buffer).rewind()
                val bytes = ByteArray(buffer.capacity())
                buffer.get(bytes)
                val stream = ByteArrayInputStream(bytes)
                val data = ExifData(ExifReader(stream))
                (image.planes()[0].buffer() as Buffer).rewind()
                data
            } catch (e: IOException) {
                // Any read failure becomes an ImageCaptureFailure with code 1, so callers see one
                // failure type.
                throw ImageCaptureFailure(1, "Failed to extract EXIF data.", e)
            }
        } else {
            null
        }
        // This path runs only for JPEG images with no rotation quirk. With the quirk present, or
        // for other formats, the request's crop, rotation and transform pass through as they are.
        if (QuirkRegistry.INSTANCE.get(ImageCaptureRotationOptionQuirk::class.java) == null
            && ImageFormats.isJpeg(image.getFormat())
        ) {
            Checks.checkNotNull(exif, "JPEG image must have exif.")
            val size = Size(image.width(), image.height())
            // Rotation still to apply is the requested rotation minus what EXIF already records.
            // With a request of 90 and EXIF 0, the image turns 90 degrees, so a 4000x3000 image
            // gets a 3000x4000 size. With a request of 90 and EXIF 90, nothing is left to turn and
            // the size stays.
            val rotation = request.rotationDegrees - exif!!.rotation()
            val rotatedSize = if (Transforms.isSideways(Transforms.normalizeDegrees(rotation))) {
                Size(size.height, size.width)
            } else {
                size
            }
            val matrix = Transforms.rectToRect(
                RectF(0.0f, 0.0f, size.width.toFloat(), size.height.toFloat()),
                RectF(0.0f, 0.0f, rotatedSize.width.toFloat(), rotatedSize.height.toFloat()), rotation, false
            )
            val cropRect = request.cropRect
            val mappedCrop = RectF(cropRect)
            // The crop is mapped into the rotated frame. sort() swaps edges that rotation left
            // reversed (left > right or top > bottom), and round() snaps each edge to the nearest
            // whole pixel.
            matrix.mapRect(mappedCrop)
            mappedCrop.sort()
            val rect = Rect()
            mappedCrop.round(rect)
            // The packet carries the EXIF rotation, not the remaining rotation computed above.
            val exifRotation = exif.rotation()
            val sensorToBuffer = request.sensorToBufferTransform
            val transform = Matrix(sensorToBuffer)
            // postConcat applies the rotation after sensorToBuffer, so points go from sensor to
            // buffer to the rotated output frame.
            transform.postConcat(matrix)
            val captureResult: CaptureResultData = if (image.imageInfo() is CameraImageInfo) {
                (image.imageInfo() as CameraImageInfo).captureResult
            } else {
                EmptyCaptureResult(12)
            }
            image.getFormat()
            return CapturePacket(image, exif, image.getFormat(), rotatedSize, rect, exifRotation, transform, captureResult)
        }
        val cropRect = request.cropRect
        val rotationDegrees = request.rotationDegrees
        val sensorToBuffer = request.sensorToBufferTransform
        val captureResult: CaptureResultData = if (image.imageInfo() is CameraImageInfo) {
            (image.imageInfo() as CameraImageInfo).captureResult
        } else {
            EmptyCaptureResult(12)
        }
        val size = Size(image.width(), image.height())
        if (ImageFormats.isJpeg(image.getFormat())) {
            Checks.checkNotNull(exif, "JPEG image must have Exif.")
        }
        return CapturePacket(image, exif, image.getFormat(), size, cropRect, rotationDegrees, sensorToBuffer, captureResult)
    }

    override fun get(): Any {
        SgtmFlagsHolder.SUPPLIER.get()
        // The flag defaults to 10. toInt() keeps only the low 32 bits, so a value outside Int
        // range wraps.
        return (SgtmFlagValues.FACTORY.longFlag("measurement.sgtm.batch.retry_max_count", 42, 10L).get() as Long)
            .toInt()
    }
}
