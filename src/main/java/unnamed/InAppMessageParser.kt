/*
 * Parses an in-app message template out of a JSON document whose nested pieces are mostly reached
 * through slash-separated "_ref" paths, resolved from the root object, and turns them into
 * campaign, container, widget, style and action models. parseTemplate starts the walk: it reads
 * the campaign fields, then, for any template type other than SELF_HANDLED, resolves the primary
 * container and recurses through parseContainer, parseWidget, parseStyle and parseAction, with
 * resolveRef and resolveText doing every lookup. The same class also acts, through the interfaces
 * it implements, as small adapters for response bodies, input streams, field encoding, component
 * lists, database copying and flag reads. The mode integer picks the branch in L, o, toString and
 * zza. The companion also keeps a b90 timeout queue that scheduleTimeout fills and awaitTimeout
 * drains, both working on the shared array in b90.h and the b90.k signal.
 */
package unnamed

import android.content.Context
import android.database.Cursor
import com.google.firebase.components.ComponentRegistrar
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.io.InputStream
import java.util.Locale
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import okhttp3.ResponseBody.Companion.asResponseBody
import org.json.JSONException
import org.json.JSONObject

/**
 * mode is fixed at construction and is read only by L, o, toString and zza. Every other member
 * behaves the same for each instance, so the companion singletons differ only through those four.
 */
class InAppMessageParser(@JvmField val mode: Int) :
    tl2, fib, eib, vh8, iy7, v62, fv2, w2b, faa, re4, px4, te4, e6b, j0e, m4e {

    /**
     * The context argument is not stored. Instances built this way get mode 26, which matches no
     * branch, so L, o, toString and zza take their default paths.
     */
    constructor(context: Context) : this(26)

    companion object {
        // Filled lazily by getInstance with a mode 0 instance; it stays null until that runs.
        @JvmField
        var instance: InAppMessageParser? = null

        @JvmField
        var cachedInstance: InAppMessageParser? = null

        // Mode 1 is the branch in o that copies a ResponseBody into memory.
        @JvmField
        val BUFFERING_CONVERTER = InAppMessageParser(1)

        // Mode 2 has no case of its own in o, so it falls to the branch that converts the body
        // text to a Short; any mode other than 1 would do the same.
        @JvmField
        val SHORT_CONVERTER = InAppMessageParser(2)

        // h, a and c do not look at mode, so this instance opens and closes streams exactly as any
        // other instance would.
        @JvmField
        val FILE_OPENER = InAppMessageParser(3)

        @JvmField
        val DOUBLE_ADAPTER = InAppMessageParser(4)

        @JvmField
        val ENTRY_ADAPTER = InAppMessageParser(5)

        @JvmField
        val COMPONENT_PROCESSOR = InAppMessageParser(6)

        // These two are aua instances rather than InAppMessageParser, built with the arguments 9
        // and 10.
        @JvmField
        val ALTERNATE_HANDLER = aua(9)

        @JvmField
        val FALLBACK_HANDLER = aua(10)

        // Mode 8 has no case in L, so L takes its other branch: it asks the factory for the
        // yb5-to-InputStream entry and wraps it in zpc.
        @JvmField
        val URL_LOADER_FACTORY = InAppMessageParser(8)

        // zza has a case only for mode 28. This mode 27 instance and RETRY_MAX_WAIT_FLAG both take
        // its other branch and return the Long value.
        @JvmField
        val LONG_FLAG = InAppMessageParser(27)

        // Mode 28 makes zza return the String read from nyd.c.
        @JvmField
        val STRING_FLAG = InAppMessageParser(28)

        @JvmField
        val RETRY_MAX_WAIT_FLAG = InAppMessageParser(29)

        // Synchronized, so concurrent first calls create only one instance. It returns nothing, so
        // callers read instance afterwards.
        @JvmStatic
        @Synchronized
        fun getInstance() {
            if (instance == null) {
                instance = InAppMessageParser(0)
            }
        }

        // Only the "_ref" inside data_map is used: it is resolved to a JSON object from the root
        // and converted by ab0.a0. Without a data_map key the result is an empty HashMap rather
        // than an exception, while a data_map lacking "_ref" throws JSONException.
        @JvmStatic
        @Throws(JSONException::class)
        fun parseDataMap(rootObject: JSONObject, payloadObject: JSONObject): HashMap<String, Any?> {
            return if (payloadObject.has("data_map")) {
                ab0.a0(
                    resolveRef(
                        ref = payloadObject.getJSONObject("data_map").getString("_ref"),
                        rootObject = rootObject
                    )
                )
            } else
                HashMap()
        }

        // Every call creates a new h2b. Apart from the expiry, which is taken from the wall clock,
        // all the arguments are fixed values, and source is not consulted.
        @JvmStatic
        fun createDefaultSettings(source: cmf): h2b {
            val intervals = jc7(8, 9)
            val flags = bb0(true, false, false)
            // Settings stay valid for one hour.
            val expiry = System.currentTimeMillis() + 3600000L
            return h2b(expiry, intervals, flags, 10.0, 1.2, 60)
        }

        // font_name falls back to an empty string, but a missing "font" object or "size" throws
        // JSONException. An integer size of 14 becomes 14.0f. Without a color the font is opaque
        // black: alpha 1, with red, green and blue all 0.
        @JvmStatic
        @Throws(JSONException::class)
        fun JSONObject.parseFont(): qp4 {
            val font = getJSONObject("font")
            val fontType = font.optString("font_name")
            val fontSize = font.getInt("size").toFloat()
            val fontColor = if (font.has("color"))
                font.getJSONObject("color").parseColor()
            else
                v22(
                    alpha = 1F,
                    red = 0,
                    green = 0,
                    blue = 0
                )
            return qp4(
                type = fontType,
                size = fontSize,
                color = fontColor
            )
        }

        // Yields an e6 whose text is null when the key or its "text" object is absent. Otherwise
        // the "_ref" under "text" goes through resolveText, so payload
        // {"mute":{"text":{"_ref":"root/labels/mute"}}} gives the string at
        // rootObject.labels.mute.
        @JvmStatic
        @Throws(JSONException::class)
        fun parseTextAccessibility(rootObject: JSONObject, payloadObject: JSONObject, key: String): e6 {
            return e6(
                text = payloadObject.optJSONObject(key)
                    ?.optJSONObject("text").let {
                        resolveText(
                            ref = it?.optString("_ref") ?: return@let null,
                            rootObject = rootObject
                        )
                    }
            )
        }

        // A value such as "center" is uppercased to CENTER and passed to v2d.valueOf, so a name
        // v2d lacks throws IllegalArgumentException; only a missing or empty value yields NONE.
        // Kotlin's uppercase() here does not depend on the locale, unlike the Locale.getDefault()
        // calls elsewhere in this class.
        @JvmStatic
        fun JSONObject.parseContentAlignment(): v2d {
            val contentAlignment =
                optString("content_alignment", "")
            return if (contentAlignment.isNotEmpty())
                v2d.valueOf(contentAlignment.uppercase())
            else
                v2d.NONE
        }

        // Returns null only when "focused" is absent. Once it is present, the focused object must
        // carry "font" with a "size", because parseFont throws otherwise. Its background and
        // border stay optional, and has_start_focus defaults to false.
        @JvmStatic
        @Throws(JSONException::class)
        fun JSONObject.parseFocusedState(rootObject: JSONObject): np4? {
            if (!has("focused")) return null
            val focusedState = getJSONObject("focused")
            val font = focusedState.parseFont()
            val background = focusedState.parseBackground(rootObject)
            val border = focusedState.parseBorder()
            val hasStartFocus = focusedState.optBoolean("has_start_focus", false)
            val focusedStateStyle =
                z7b(
                    background = background,
                    border = border,
                    hasStartFocus = hasStartFocus
                )
            return np4(
                font = font,
                style = focusedStateStyle
            )
        }

        // Follows a slash-separated reference path from the root object, skipping the first segment.
        @JvmStatic
        @Throws(JSONException::class)
        fun resolveRef(ref: String, rootObject: JSONObject): JSONObject {
            // Segments are taken from index 1 onward, and trailing empty segments from a final
            // slash are dropped. For "root/a/b" the loop reads rootObject.a and then a.b. A
            // one-segment ref such as "root" returns rootObject itself. A missing segment, or one
            // whose value is not an object, throws JSONException.
            val indices = ref.split("/").dropLastWhile { it.isEmpty() }
            var iteratingObject: JSONObject = rootObject
            for (i in (1..indices.lastIndex)) {
                iteratingObject = iteratingObject.getJSONObject(indices[i])
            }
            return iteratingObject
        }

        // Only NON_INTRUSIVE templates need "position". Its trimmed, uppercased value must name a
        // u66 constant, or valueOf throws IllegalArgumentException. Every other template_type,
        // including unknown ones, gets u66.ANY. A missing template_type throws JSONException.
        @JvmStatic
        @Throws(JSONException::class, yb0::class)
        fun JSONObject.parseTemplatePosition(): u66 {
            val position = getString("template_type")
            return if (position == "NON_INTRUSIVE") {
                if (has("position")) {
                    u66.valueOf(getString("position").trim().uppercase(Locale.getDefault()))
                } else
                    throw yb0(
                        reason = "mandatory key \"position\" cannot be empty",
                        platform = 7
                    )
            } else
                u66.ANY
        }

        // Like resolveRef, but the last path segment names a string value.
        @JvmStatic
        @Throws(JSONException::class)
        fun resolveText(ref: String, rootObject: JSONObject): String {
            // Walks objects up to, but not including, the last segment and reads that last segment
            // as a string. For "root/texts/title" it descends into rootObject.texts and returns
            // its "title". For "root/title" the loop is empty and "title" is read straight from
            // rootObject.
            val indices = ref.split("/").dropLastWhile { it.isEmpty() }
            var iteratingObject: JSONObject = rootObject
            for (i in (1 until indices.lastIndex)) {
                iteratingObject = iteratingObject.getJSONObject(indices[i])
            }
            return iteratingObject.getString(indices.last())
        }

        // Each side defaults to 0.0 on its own, so {"margin":{"left":8}} gives left 8.0 and the
        // other three 0.0. No margin key yields all zeros.
        @JvmStatic
        @Throws(JSONException::class)
        fun JSONObject.parseMargin(): nj7 {
            return if (has("margin")) {
                val margin = getJSONObject("margin")
                nj7(
                    left = margin.optDouble("left", 0.0),
                    right = margin.optDouble("right", 0.0),
                    top = margin.optDouble("top", 0.0),
                    bottom = margin.optDouble("bottom", 0.0)
                )
            } else
                nj7(
                    left = 0.0,
                    right = 0.0,
                    top = 0.0,
                    bottom = 0.0
                )
        }

        // A throwaway parser instance is created because parseContainer is an instance method; its
        // mode plays no part. Both branches read the campaign first and end with validateTemplate,
        // so a template is returned only after those checks pass.
        @JvmStatic
        @Throws(JSONException::class, yb0::class)
        fun parseTemplate(rootObject: JSONObject): ip1 {
            val parser = InAppMessageParser(22)
            // SELF_HANDLED templates skip layout parsing entirely and keep the raw "payload"
            // string. That string must be present, or getString throws JSONException.
            return if (rootObject.getString("template_type") == "SELF_HANDLED") {
                val campaign = parseCampaign(rootObject)
                val template =
                    pua(
                        campaign = campaign,
                        payload = rootObject.getString("payload")
                    )
                validateTemplate(template)
                template
            } else {
                val campaign = parseCampaign(rootObject)
                // primary_container holds only a "_ref". The object it points to is what
                // parseContainer receives, marked primary, while containers nested under it are
                // parsed with primary false.
                val payloadObject = rootObject.getJSONObject("primary_container")
                val precisePayloadObject = resolveRef(
                    ref = payloadObject.getString("_ref"),
                    rootObject = rootObject
                )
                val primaryContainer =
                    parser.parseContainer(
                        rootObject = rootObject,
                        payloadObject = precisePayloadObject,
                        primary = true
                    )

                // A missing template_alignment falls back to the name of owb.CENTER. The value is
                // trimmed and uppercased before valueOf, so " center " resolves to CENTER, and an
                // unknown name throws IllegalArgumentException.
                val alignment =
                    owb.valueOf(
                        rootObject.optString("template_alignment", owb.CENTER.toString())
                            .trim()
                            .uppercase(Locale.getDefault())
                    )
                val position = rootObject.parseTemplatePosition()
                // When an accessibility object exists, the MAXIMIZE and MINIMIZE entries are
                // always both added. Each has null text if its sub-object is absent. If the
                // sub-object exists but lacks "text", the text is an empty string, because
                // optString returns "" in that case.
                val accessibilityTextValues =
                    if (rootObject.optJSONObject("accessibility") != null) {
                        val accessibilityObject = rootObject.getJSONObject("accessibility")
                        mapOf(
                            d86.MAXIMIZE to e6(
                                text = accessibilityObject.optJSONObject("maximize")?.optString(
                                    "text"
                                )
                            ),
                            d86.MINIMIZE to e6(
                                text = accessibilityObject.optJSONObject("minimize")?.optString(
                                    "text"
                                )
                            )
                        )
                    } else {
                        emptyMap()
                    }
                val template =
                    o68(
                        campaign = campaign,
                        primaryContainer = primaryContainer,
                        templateAlignment = alignment,
                        templatePosition = position,
                        accessibilityTextValues = accessibilityTextValues
                    )
                validateTemplate(template)
                return template
            }
        }

        // navigation_type is trimmed and uppercased before e78.valueOf. The target string comes
        // from resolveText on value._ref, and the data map follows parseDataMap's rules. A missing
        // navigation_type or value throws JSONException, which parseAction catches.
        @JvmStatic
        @Throws(JSONException::class)
        fun parseNavigateAction(actionType: fa, rootObject: JSONObject, payloadObject: JSONObject): c78 {
            val navigationType = e78.valueOf(
                payloadObject.getString("navigation_type")
                    .trim()
                    .uppercase(Locale.getDefault())
            )
            val value = resolveText(
                ref = payloadObject.getJSONObject("value").getString("_ref"),
                rootObject = rootObject
            )
            val data = parseDataMap(rootObject, payloadObject)
            return c78(
                type = actionType,
                type2 = navigationType,
                value = value,
                data = data
            )
        }

        // The style is itself a "_ref", resolved from the root before its background and border
        // are read. A missing "style" key, background or border each throws yb0 with platform 7.
        @JvmStatic
        @Throws(JSONException::class, yb0::class)
        fun parseRatingIconState(
            ratingStyle: gu2,
            rootObject: JSONObject,
            payloadObject: JSONObject
        ): ly9 {
            if (!payloadObject.has("style"))
                throw yb0(
                    reason = "Mandatory param \"style\" missing",
                    platform = 7
                )

            val style = resolveRef(
                ref = payloadObject.getJSONObject("style").getString("_ref"),
                rootObject = rootObject
            )
            val background = style.parseBackground(rootObject)
            val border = style.parseBorder()
            if (background == null)
                throw yb0(
                    reason = "Mandatory param \"background\" missing",
                    platform = 7
                )
            if (border == null)
                throw yb0(
                    reason = "Mandatory param \"border\" missing",
                    platform = 7
                )

            val ratingIconStyle =
                my9(
                    background = background,
                    border = border
                )
            // When ratingStyle.k is anything other than oy9.STAR, "icon" is passed straight to
            // resolveText as a reference path. For STAR the image is an empty string and the key
            // is never read.
            val iconImage =
                if (ratingStyle.k != oy9.STAR)
                    resolveText(payloadObject.getString("icon"), rootObject)
                else
                    ""

            return ly9(
                style = ratingIconStyle,
                image = iconImage
            )
        }

        // Builds the shared e86 box model first (size, margin, padding, display, focus flag, text
        // alignment). It then wraps that model in a richer style chosen by whether the node is a
        // container or a widget, and by the widget kind. It returns null for a null type or an
        // unlisted widget kind, and callers turn that null into a yb0. width and display are
        // mandatory and throw JSONException when absent.
        @JvmStatic
        @Throws(JSONException::class, yb0::class)
        fun parseStyle(
            rootObject: JSONObject,
            payloadObject: JSONObject,
            type: lfd?,
            widgetType: h8d?
        ): e86? {
            // height falls back to -2.0 when missing; width has no fallback.
            val height = payloadObject.optDouble("height", -2.0)
            val width = payloadObject.getDouble("width")
            val margin = payloadObject.parseMargin()
            val padding =
                if (payloadObject.has("padding")) {
                    val paddingObject = payloadObject.getJSONObject("padding")
                    s19(
                        left = paddingObject.optDouble("left", 0.0),
                        right = paddingObject.optDouble("right", 0.0),
                        top = paddingObject.optDouble("top", 0.0),
                        bottom = paddingObject.optDouble("bottom", 0.0)
                    )
                } else
                    s19(
                        left = 0.0,
                        right = 0.0,
                        top = 0.0,
                        bottom = 0.0
                    )
            val display = payloadObject.getBoolean("display")
            // This only records whether the key exists. Its contents are parsed separately by
            // parseFocusedState for text and button styles.
            val focused = payloadObject.has("focused")
            // Reads the key "alignment", which is distinct from the "content_alignment" read by
            // parseContentAlignment, but maps it the same way: empty or missing gives v2d.NONE,
            // and any other value must be a v2d name once uppercased.
            val textAlignment =
                payloadObject.optString("alignment", "")
                    .let {
                        if (it.isNotEmpty())
                            v2d.valueOf(it.uppercase())
                        else
                            v2d.NONE
                    }
            val basicStyle =
                e86(
                    height = height,
                    width = width,
                    margin = margin,
                    padding = padding,
                    display = display,
                    focused = focused,
                    textAlignment = textAlignment
                )

            return when (type) {
                lfd.WIDGET ->
                    when (widgetType) {
                        /*
                            The widget shall be considered non-renderable if the provided widget type is
                            not mentioned in the following mapping.
                        */
                        h8d.CUSTOM_RATING -> {
                            val style =
                                if (payloadObject.has("rating_style"))
                                    payloadObject.getJSONObject("rating_style")
                                else
                                    throw yb0(
                                        reason = "Mandatory key \"rating_style\" missing.",
                                        platform = 7
                                    )
                            if (!style.has("number_of_ratings"))
                                throw yb0(
                                    reason = "Mandatory key \"number_of_ratings\" missing.",
                                    platform = 7
                                )
                            if (!style.has("rating_type"))
                                throw yb0(
                                    reason = "Mandatory key \"rating_type\" missing.",
                                    platform = 7
                                )
                            gu2(
                                style = basicStyle,
                                border = payloadObject.parseBorder(),
                                height = payloadObject.getDouble("realHeight"),
                                ratings = style.getInt("number_of_ratings"),
                                ratingType = oy9.valueOf(
                                    style.getString("rating_type").uppercase(Locale.getDefault())
                                )
                            )
                        }

                        h8d.VIDEO -> basicStyle

                        // The text-like widgets differ only in their maxLines default:
                        // FEEDBACK_TEXT uses -1 and TEXT uses 1 when "maxLines" is absent, and an
                        // explicit value overrides both.
                        h8d.FEEDBACK_TEXT ->
                            parseTextStyle(rootObject, payloadObject, basicStyle, payloadObject.optInt("maxLines", -1))

                        h8d.TEXT ->
                            parseTextStyle(rootObject, payloadObject, basicStyle, payloadObject.optInt("maxLines", 1))

                        // IMAGE takes realHeight and realWidth, both mandatory, in addition to the
                        // basic width and height.
                        h8d.IMAGE ->
                            a06(
                                basicStyle,
                                payloadObject.parseBorder(),
                                payloadObject.getDouble("realHeight"),
                                payloadObject.getDouble("realWidth")
                            )

                        // For BUTTON, min_height is a required integer and the font is required
                        // through parseFont. Background, border and focused state may each come
                        // back null.
                        h8d.BUTTON ->
                            w81(
                                style = basicStyle,
                                font = payloadObject.parseFont(),
                                background = payloadObject.parseBackground(rootObject),
                                border = payloadObject.parseBorder(),
                                minHeight = payloadObject.getInt("min_height"),
                                focusedState = payloadObject.parseFocusedState(rootObject),
                                contentAlignment = payloadObject.parseContentAlignment()
                            )

                        // RATING reads color, number_of_stars and half_step_allowed from
                        // rating_style without presence checks. Only a missing rating_style raises
                        // yb0; the others throw JSONException.
                        h8d.RATING -> {
                            val ratingStyle =
                                if (payloadObject.has("rating_style"))
                                    payloadObject.getJSONObject("rating_style")
                                else
                                    throw yb0(
                                        reason = "Mandatory key \"rating_style\" missing.",
                                        platform = 7
                                    )
                            ny9(
                                style = basicStyle,
                                border = payloadObject.parseBorder(),
                                filledStarColor = ratingStyle.getJSONObject("color").parseColor(),
                                numberOfStars = ratingStyle.getInt("number_of_stars"),
                                halfStarAllowed = ratingStyle.getBoolean("half_step_allowed"),
                                height = payloadObject.getDouble("realHeight")
                            )
                        }

                        // Without "float", the close button floats RIGHT. A present value is
                        // trimmed, uppercased and must match a g12 constant.
                        h8d.CLOSE_BUTTON -> {
                            val floatPosition =
                                if (payloadObject.has("float"))
                                    g12.valueOf(
                                        payloadObject.getString("float").trim().uppercase(Locale.getDefault())
                                    )
                                else
                                    g12.RIGHT
                            n12(
                                style = basicStyle,
                                floatPosition = floatPosition
                            )
                        }

                        else -> null
                    }

                // Container styles add a border, a background, an optional enter/exit animation
                // pair and an optional display size. Content alignment is parsed the same way as
                // for widgets.
                lfd.CONTAINER ->
                    oh2(
                        style = basicStyle,
                        border = payloadObject.parseBorder(),
                        background = payloadObject.parseBackground(rootObject),
                        animation = if (payloadObject.has("animation")) {
                            payloadObject.getJSONObject("animation").let {
                                // Entry and exit are mapped separately, and any unlisted or
                                // missing name becomes -1. An animation object with only
                                // "entry":"FADE_IN" therefore yields zs9.fade_in for enter and -1
                                // for exit.
                                val enter =
                                    when (it.optString("entry")) {
                                        "SLIDE_RIGHT" -> zs9.slide_left_in
                                        "SLIDE_UP" -> zs9.slide_up_in
                                        "FADE_IN" -> zs9.fade_in
                                        "SLIDE_DOWN" -> zs9.slide_down_in
                                        "SLIDE_LEFT" -> zs9.slide_right_in
                                        else -> -1
                                    }
                                val exit =
                                    when (it.optString("exit")) {
                                        "SLIDE_LEFT" -> zs9.slide_left_out
                                        "FADE_OUT" -> zs9.fade_out
                                        "SLIDE_RIGHT" -> zs9.slide_right_out
                                        "SLIDE_DOWN" -> zs9.slide_down_out
                                        "SLIDE_UP" -> zs9.slide_up_out
                                        else -> -1
                                    }
                                su(
                                    inAnimation = enter,
                                    outAnimation = exit
                                )
                            }
                        } else
                            null,
                        size = if (payloadObject.has("display_size"))
                                    cl3.valueOf(
                                        payloadObject.getString("display_size")
                                            .trim()
                                            .uppercase(Locale.getDefault())
                                    )
                        else
                             null,
                        contentAlignment = payloadObject.parseContentAlignment()

                    )

                else -> null
            }
        }

        // Gathers the text-specific attributes around the basic style that was already built, and
        // passes maxLines through unchanged. initial_state defaults to the name of VISIBLE and
        // otherwise must name an r8d constant after uppercasing. The font is required; background,
        // border and focused state may be null.
        @JvmStatic
        @Throws(JSONException::class)
        fun parseTextStyle(rootObject: JSONObject, payloadObject: JSONObject, style: e86, maxLines: Int): d3c {
            val font = payloadObject.parseFont()
            val background = payloadObject.parseBackground(rootObject)
            val border = payloadObject.parseBorder()
            val visibility = r8d.valueOf(
                payloadObject.optString("initial_state", r8d.VISIBLE.toString())
                    .uppercase(Locale.getDefault())
            )
            val focusedState = payloadObject.parseFocusedState(rootObject)
            val contentAlignment = payloadObject.parseContentAlignment()
            return d3c(style, font, background, border, visibility, maxLines, focusedState, contentAlignment)
        }

        // value is optional and resolved only when present. track_type and name are required and
        // throw JSONException when absent.
        @JvmStatic
        @Throws(JSONException::class)
        fun parseTrackDataAction(actionType: fa, rootObject: JSONObject, payloadObject: JSONObject): m9c {
            val value: String? = if (payloadObject.has("value"))
                resolveText(
                    ref = payloadObject.getJSONObject("value").getString("_ref"),
                    rootObject = rootObject
                )
            else
                null
            val trackType = f13.valueOf(payloadObject.getString("track_type")
                .trim()
                .uppercase(Locale.getDefault()))
            val name = resolveText(
                ref = payloadObject.getJSONObject("name").getString("_ref"),
                rootObject = rootObject
            )
            // The HashMap from parseDataMap is copied into a LinkedHashMap for m9c. The copy fixes
            // whatever iteration order the HashMap happened to have.
            val data =
                LinkedHashMap(parseDataMap(rootObject, payloadObject))
            return m9c(
                type = actionType,
                value = value,
                type2 = trackType,
                name = name,
                data = data
            )
        }

        // Throws yb0 with platform 7 in three cases: c is blank, h is empty, or g equals g86.HTML
        // and k of the object cast to sn5 is blank. If an HTML-typed ip1 is not an sn5, the cast
        // fails with ClassCastException. Otherwise the method returns normally.
        @JvmStatic
        @Throws(yb0::class)
        fun validateTemplate(campaign: ip1) {
            if (campaign.c.isBlank()) {
                throw yb0(
                    reason = "mandatory key \"template_type\" cannot be empty.",
                    platform = 7
                )
            }
            if (campaign.h.isEmpty()) {
                throw yb0(
                    reason = "mandatory key \"orientations\" cannot be empty.",
                    platform = 7
                )
            }
            if (campaign.g == g86.HTML) {
                if ((campaign as sn5).k.isBlank()) {
                    throw yb0(
                        reason = "mandatory key \"payload\" cannot be empty.",
                        platform = 7
                    )
                }
            }
        }

        // Computes the node's deadline, inserts it into the timeout queue and starts the watchdog thread on first use.
        @JvmStatic
        fun scheduleTimeout(node: b90) {
            val heap = b90.h
            // b90.i marks first use: it is created together with the daemon watchdog thread, so
            // later calls skip both. awaitTimeout hands this same object back when the queue stays
            // idle. Being a daemon, the thread does not keep the process alive.
            if (b90.i == null) {
                b90.i = b90()
                val watchdog: Thread = a90("Okio Watchdog")
                watchdog.isDaemon = true
                watchdog.start()
            }
            val now = System.nanoTime()
            val timeoutNanos = node.c
            val hasDeadline = node.a
            // Worked example with now = 1,000. A timeout of 500 and node.c() of 1,200 gives
            // min(500, 200) + 1,000 = 1,200, the earlier of the two. A timeout alone gives 1,500,
            // and a deadline alone gives node.c(). With neither set, wj9.d() is called and the
            // node is not queued.
            if (timeoutNanos != 0L && hasDeadline) {
                node.g = Math.min(timeoutNanos, node.c() - now) + now
            } else if (timeoutNanos != 0L) {
                node.g = now + timeoutNanos
            } else {
                if (!hasDeadline) {
                    wj9.d()
                    return
                }
                node.g = node.c()
            }
            // size is the incremented count and is passed to queue.s as the position. For example,
            // with a length-4 array and the count reaching 4, a length-8 copy replaces the array
            // first so that position 4 exists.
            val queue = b90.h
            val size = queue.b + 1
            queue.b = size
            val nodes = queue.c as Array<b90?>
            if (size == nodes.size) {
                val grown = arrayOfNulls<b90>(size * 2)
                nodes.copyInto(grown)
                queue.c = grown
            }
            queue.s(size, node)
            // When f equals 1 after queue.s, b90.k.signal() runs. This wakes a thread blocked in
            // awaitTimeout, which waits on the same b90.k, so its await returns early.
            if (node.f == 1) {
                b90.k.signal()
            }
        }

        // Waits for the earliest timeout; returns the expired node, the watchdog itself when idle, or null.
        @JvmStatic
        @Throws(InterruptedException::class)
        fun awaitTimeout(): b90? {
            val queue = b90.h
            // Slot 1 of b90.h's array is treated as the next node due. If it is empty, the thread
            // waits up to b90.l milliseconds. It returns b90.i only if the slot is still empty and
            // at least b90.m nanoseconds have passed; otherwise it returns null.
            val node = (queue.c as Array<b90?>)[1]
            if (node == null) {
                val start = System.nanoTime()
                b90.k.await(b90.l, TimeUnit.MILLISECONDS)
                return if ((queue.c as Array<b90?>)[1] == null && System.nanoTime() - start >= b90.m)
                    b90.i
                else
                    null
            }
            val waitNanos = node.g - System.nanoTime()
            // A positive remainder means the head is not yet due. The thread waits at most that
            // long, for example 3,000,000 ns, and returns null with the node still queued, so the
            // next call checks the head again.
            if (waitNanos > 0L) {
                b90.k.await(waitNanos, TimeUnit.NANOSECONDS)
                return null
            }
            // A due node is removed with queue.x and has e set to 2 before it is returned.
            queue.x(node)
            node.e = 2
            return node
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun JSONObject.parseBackground(rootObject: JSONObject): sn0? {
            if (!has("background")) return null
            val background = getJSONObject("background")
            val backgroundColor: v22? = if (background.has("color"))
                background.getJSONObject("color").parseColor()
            else
                null
            val backgroundImage = if (background.has("image")) {
                resolveText(
                    ref = background.getJSONObject("image").getString("_ref"),
                    rootObject = rootObject
                ).ifBlank { null }
            } else
                null
            return sn0(
                backgroundColor = backgroundColor,
                backgroundImage = backgroundImage
            )
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun JSONObject.parseBorder(): b21? {
            if (!has("border")) return null
            val border = getJSONObject("border")
            val colorObject: v22? =
                if (border.has("color"))
                    border.getJSONObject("color").parseColor()
                else
                    null
            val borderRadius = border.optDouble("radius", 0.0)
            val width = border.optDouble("width", 0.0)
            return b21(
                color = colorObject,
                radius = borderRadius,
                width = width
            )
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun parseCampaign(payload: JSONObject): ip1 {
            val cid = payload.getString("campaign_id")
            val name = payload.getString("campaign_name")
            val templateType = payload.getString("template_type")
            val dismissInterval = payload.optLong("dismiss_interval", -1L)
            val context = payload.getJSONObject("campaign_context")
            val trackInAppObject = context.getString("cid")
            // The campaign_context object goes into ao1 twice: once as the JSONObject itself and
            // once as converted by ab0.a0.
            val trackInAppData = ab0.a0(context)
            val trackInApp =
                ao1(
                    trackInAppObject = trackInAppObject,
                    trackInAppPayload = context,
                    data = trackInAppData
                )
            // Unlike the other enum fields, inapp_type goes to g86.valueOf without trimming or
            // uppercasing, so it must match a constant name exactly.
            val type = g86.valueOf(payload.getString("inapp_type"))
            val orientations = kvc.x(payload.getJSONArray("orientations"))
            val floating = payload.optBoolean("floating", false)

            return ip1(
                cid,
                name,
                templateType,
                dismissInterval,
                payload,
                trackInApp,
                type,
                orientations,
                floating
            )
        }

        @JvmStatic
        @Throws(JSONException::class)
        fun JSONObject.parseColor(): v22 {
            return v22(
                red = getInt("r"),
                green = getInt("g"),
                blue = getInt("b"),
                alpha = getDouble("a").toFloat()
            )
        }
    }

    /**
     * "conditions" must exist, or yb0 is thrown before anything else is read. The target widget is
     * parsed in full from widget_id._ref, but only its b is passed on to oa2.
     */
    @Throws(JSONException::class, yb0::class)
    fun parseConditionAction(
        actionType: fa,
        rootObject: JSONObject,
        payloadObject: JSONObject
    ): oa2 {
        if (!payloadObject.has("conditions")) {
            throw yb0(
                reason = "Mandatory key \"conditions\" missing.",
                platform = 7
            )
        }

        val widgetObject =
            payloadObject.getJSONObject("widget_id").getString("_ref")
        val widget =
            parseWidget(
                rootObject = rootObject,
                payloadObject = resolveRef(
                    ref = widgetObject,
                    rootObject = rootObject
                )
            )

        val conditionList = payloadObject.getJSONArray("conditions")
        val conditions = ArrayList<na2>()
        // Each condition keeps its "attribute" object unparsed and parses its "actions" object
        // through parseActions. Actions that fail are dropped from that list instead of failing
        // the whole condition.
        for (i in (0 until conditionList.length())) {
            val condition = conditionList.getJSONObject(i)
            val attributes = condition.getJSONObject("attribute")
            val actions = condition.getJSONObject("actions")
            val actionList =
                parseActions(
                    actionList = actions,
                    rootObject = rootObject
                )
            val conditionObject =
                na2(
                    attribute = attributes,
                    actions = actionList
                )
            conditions.add(conditionObject)
        }

        return oa2(
            type = actionType,
            conditions = conditions,
            attribute = widget.b
        )
    }

    /**
     * Each call passes a class and the a member of a second type to config.b, one pairing per
     * call. No pairing depends on mode, and nothing is returned.
     */
    fun registerEncoders(config: pw3) {
        config.b(qxe::class.java, qfe.a)
        config.b(d6f::class.java, cpe.a)
        config.b(uxe::class.java, wfe.a)
        config.b(jye::class.java, gge.a)
        config.b(aye::class.java, bge.a)
        config.b(eye::class.java, kge.a)
        config.b(mue::class.java, xce.a)
        config.b(hue::class.java, tce.a)
        config.b(bwe::class.java, gee.a)
        config.b(f5f::class.java, xne.a)
        config.b(tte::class.java, pce.a)
        config.b(ote::class.java, kce.a)
        config.b(b0f::class.java, yhe.a)
        config.b(a9f::class.java, pde.a)
        config.b(ove::class.java, yde.a)
        config.b(eve::class.java, nde.a)
        config.b(f0f::class.java, cie.a)
        config.b(vod::class.java, one.a)
        config.b(u4f::class.java, rne.a)
        config.b(l4f::class.java, jne.a)
        config.b(eze::class.java, jhe.a)
        config.b(x8f::class.java, y8e.a)
        config.b(jze::class.java, khe.a)
        config.b(k0f::class.java, fie.a)
        config.b(v0f::class.java, sie.a)
        config.b(s0f::class.java, pie.a)
        config.b(o0f::class.java, kie.a)
        config.b(p1f::class.java, mje.a)
        config.b(t1f::class.java, yje.a)
        config.b(b2f::class.java, hke.a)
        config.b(x1f::class.java, dke.a)
        config.b(zye::class.java, ghe.a)
        config.b(g2f::class.java, oke.a)
        config.b(k2f::class.java, uke.a)
        config.b(n2f::class.java, ale.a)
        config.b(t2f::class.java, gle.a)
        config.b(f4f::class.java, bne.a)
        config.b(a4f::class.java, fne.a)
        config.b(o1f::class.java, wie.a)
        config.b(xwe::class.java, zee.a)
        config.b(h1f::class.java, dje.a)
        config.b(a1f::class.java, aje.a)
        config.b(i1f::class.java, hje.a)
        config.b(z4f::class.java, wne.a)
        config.b(u6f::class.java, ype.a)
        config.b(ore::class.java, t9e.a)
        config.b(gre::class.java, k9e.a)
        config.b(bre::class.java, f9e.a)
        config.b(lre::class.java, s9e.a)
        config.b(xre::class.java, dae.a)
        config.b(tre::class.java, y9e.a)
        config.b(bse::class.java, iae.a)
        config.b(fse::class.java, nae.a)
        config.b(kse::class.java, kbe.a)
        config.b(ose::class.java, obe.a)
        config.b(tse::class.java, sbe.a)
        config.b(f4e::class.java, e8e.a)
        config.b(n4e::class.java, o8e.a)
        config.b(i4e::class.java, j8e.a)
        config.b(owe::class.java, see.a)
        config.b(rue::class.java, ade.a)
        config.b(f1e::class.java, q4e.a)
        config.b(d1e::class.java, s4e.a)
        config.b(vue::class.java, hde.a)
        config.b(o1e::class.java, v4e.a)
        config.b(k1e::class.java, x4e.a)
        config.b(j2e::class.java, m5e.a)
        config.b(f2e::class.java, o5e.a)
        config.b(w1e::class.java, b5e.a)
        config.b(t1e::class.java, d5e.a)
        config.b(b3e::class.java, l6e.a)
        config.b(y2e::class.java, n6e.a)
        config.b(i3e::class.java, r6e.a)
        config.b(g3e::class.java, v6e.a)
        config.b(b4e::class.java, x7e.a)
        config.b(y3e::class.java, b8e.a)
        config.b(m3e::class.java, z6e.a)
        config.b(l3e::class.java, e7e.a)
        config.b(q3e::class.java, l7e.a)
        config.b(p3e::class.java, r7e.a)
        config.b(g8f::class.java, ioe.a)
        config.b(z6f::class.java, dde.a)
        config.b(p7f::class.java, ahe.a)
        config.b(k7f::class.java, wge.a)
        config.b(d7f::class.java, ude.a)
        config.b(d8f::class.java, eoe.a)
        config.b(i33::class.java, boe.a)
        config.b(j8f::class.java, moe.a)
        config.b(h7f::class.java, lee.a)
        config.b(u8f::class.java, gqe.a)
        config.b(r8f::class.java, lqe.a)
        config.b(n8f::class.java, fqe.a)
        config.b(k5f::class.java, poe.a)
        config.b(nwe::class.java, pee.a)
        config.b(bxe::class.java, efe.a)
        config.b(xqe::class.java, e9e.a)
        config.b(tve::class.java, cee.a)
        config.b(swe::class.java, vee.a)
        config.b(ave::class.java, jde.a)
        config.b(vye::class.java, sge.a)
        config.b(sye::class.java, oge.a)
        config.b(a1e::class.java, o4e.a)
        config.b(i6f::class.java, mpe.a)
        config.b(r6f::class.java, tpe.a)
        config.b(l6f::class.java, ppe.a)
        config.b(sqe::class.java, s8e.a)
        config.b(kte::class.java, gce.a)
        config.b(fte::class.java, cce.a)
        config.b(xse::class.java, ybe.a)
        config.b(nze::class.java, phe.a)
        config.b(vze::class.java, vhe.a)
        config.b(rze::class.java, qhe.a)
        config.b(d2e::class.java, h5e.a)
        config.b(a2e::class.java, i5e.a)
        config.b(g3f::class.java, kle.a)
        config.b(z3f::class.java, ane.a)
        config.b(n3f::class.java, qme.a)
        config.b(r3f::class.java, ume.a)
        config.b(w3e::class.java, s7e.a)
        config.b(t3e::class.java, v7e.a)
        config.b(u5f::class.java, xoe.a)
        config.b(q5f::class.java, toe.a)
    }

    /**
     * Resolves the container's style from style._ref and fails with yb0 if parseStyle returns
     * null. id and position are required, and position is trimmed and uppercased into vu8. Every
     * entry in "widgets" is parsed, in array order, into a dfd.
     */
    @Throws(JSONException::class, yb0::class)
    fun parseContainer(
        rootObject: JSONObject,
        payloadObject: JSONObject,
        primary: Boolean
    ): x26 {
        val style = payloadObject.getJSONObject("style")
        val precisePayloadObject = resolveRef(
            ref = style.getString("_ref"),
            rootObject = rootObject
        )
        val containerStyle =
            parseStyle(
                rootObject = rootObject,
                payloadObject = precisePayloadObject,
                type = lfd.CONTAINER,
                widgetType = null
            ) ?: throw yb0(
                reason = "Style could not be parsed.",
                platform = 7
            )
        val id = payloadObject.getInt("id")
        val containerPosition =
            vu8.valueOf(payloadObject.getString("position").trim().uppercase(Locale.getDefault()))
        val widgets = payloadObject.getJSONArray("widgets")
        val widgetList = ArrayList<dfd>()
        // Each layer's "type" must name an lfd constant once trimmed and uppercased. Its "_ref" is
        // resolved and handed to parseWidget, or for a CONTAINER back to parseContainer with
        // primary false, so nested containers are walked depth first.
        for (i in (0 until widgets.length())) {
            val layer = widgets.getJSONObject(i)
            val widgetType = lfd.valueOf(layer.getString("type")
                .trim()
                .uppercase(Locale.getDefault()))
            // This when has no else branch yet compiles as an expression, so lfd has exactly these
            // two constants.
            val nextLayer =
                when (widgetType) {
                    lfd.WIDGET ->
                        dfd(
                            widgetType,
                            parseWidget(
                                rootObject = rootObject,
                                payloadObject = resolveRef(
                                    ref = layer.getString("_ref"),
                                    rootObject = rootObject
                                )
                            )
                        )
                    lfd.CONTAINER ->
                        dfd(
                            widgetType,
                            parseContainer(
                                rootObject = rootObject,
                                payloadObject = resolveRef(
                                    ref = layer.getString("_ref"),
                                    rootObject = rootObject
                                ),
                                primary = false
                            )
                        )
                }
            widgetList.add(nextLayer)
        }

        return x26(
            id = id,
            containerStyle = containerStyle,
            containerPosition = containerPosition,
            primary = primary,
            widgets = widgetList
        )
    }

    /**
     * Mode 11 ignores the factory and returns u91(cmf(11), 0). Every other mode asks the factory
     * for the yb5-to-InputStream entry and wraps it in zpc.
     */
    override fun L(factory: yp5): hy7 {
        return when (mode) {
            11 -> u91(cmf(11), 0)
            else -> zpc(factory.c(yb5::class.java, InputStream::class.java))
        }
    }

    /**
     * Parses the referenced widget in full but forwards only its b. input_type is trimmed and
     * uppercased into zsc, and "actions" is required and parsed with parseActions.
     */
    @Throws(JSONException::class, yb0::class)
    fun parseUserInputAction(actionType: fa, rootObject: JSONObject, payloadObject: JSONObject): ysc {
        val widgetObject = payloadObject.getJSONObject("widget_id").getString("_ref")
        val widget =
            parseWidget(
                rootObject = rootObject,
                payloadObject = resolveRef(
                    ref = widgetObject,
                    rootObject = rootObject
                )
            )
        val userInputType = zsc.valueOf(
            payloadObject.getString("input_type")
                .trim()
                .uppercase(Locale.getDefault())
        )
        return ysc(
            actionType,
            userInputType,
            widget.b,
            payloadObject.getJSONObject("actions")
                .let {
                    parseActions(
                        actionList = it,
                        rootObject = rootObject
                    )
                }
        )
    }

    /**
     * Resolves two levels of references: the widget's component._ref, then that component's
     * style._ref. The style is parsed with the widget type so that kind-specific fields are read,
     * and a null result for a kind parseStyle does not handle becomes a yb0. It then builds the
     * content model, the optional click actions and the optional navigation.
     */
    @Throws(JSONException::class, yb0::class)
    fun parseWidget(rootObject: JSONObject, payloadObject: JSONObject): l86 {
        val widgetType = h8d.valueOf(payloadObject.getString("type")
            .trim()
            .uppercase(Locale.getDefault()))
        val id = payloadObject.getInt("id")
        val component =
            payloadObject.getJSONObject("component")
        val preciseComponent = resolveRef(
            ref = component.getString("_ref"),
            rootObject = rootObject
        )
        val style =
            preciseComponent.getJSONObject("style")
        val preciseStyle = resolveRef(
            ref = style.getString("_ref"),
            rootObject = rootObject
        )
        val widgetStyle =
            parseStyle(
                rootObject = rootObject,
                payloadObject = preciseStyle,
                type = lfd.WIDGET,
                widgetType = widgetType
            ) ?: throw yb0(
                reason = "Style could not be parsed.",
                platform = 7
            )

        // Content is mandatory for every kind except RATING, CUSTOM_RATING and FEEDBACK_TEXT,
        // where a missing "content" leaves it null. Whenever content._ref is present, it is
        // resolved to a string.
        val content = if (widgetType != h8d.RATING
            && widgetType != h8d.CUSTOM_RATING
            && widgetType != h8d.FEEDBACK_TEXT) {
                if (preciseComponent.has("content"))
                    resolveText(
                        ref = preciseComponent.getJSONObject("content").getString("_ref"),
                        rootObject = rootObject
                    )
                else
                    throw yb0(
                        reason = "Mandatory param \"content\" missing",
                        platform = 7
                    )
        } else {
            if (preciseComponent.has("content"))
                resolveText(
                    ref = preciseComponent.getJSONObject("content").getString("_ref"),
                    rootObject = rootObject
                )
            else
                null
        }

        val widgetComponent: vp3 =
            when (widgetType) {
                h8d.CUSTOM_RATING -> {
                    // The cast relies on parseStyle returning a gu2 for CUSTOM_RATING, which it
                    // does whenever it does not throw.
                    val ratingStyle = widgetStyle as gu2
                    val ratingIcons =
                        if (preciseComponent.has("rating_icons"))
                            preciseComponent.getJSONObject("rating_icons")
                        else
                            throw yb0(
                                reason = "Mandatory param \"rating_icons\" missing",
                                platform = 7
                            )
                    val ratingIconStates = HashMap<Int, ky9>()
                    // Icons are looked up by string key from 1 through ratingStyle.j inclusive.
                    // With j = 3, the keys "1", "2" and "3" must all exist, and the map is keyed
                    // by the same integers. A j of 0 or less skips the loop and leaves the map
                    // empty.
                    for (i in 1..ratingStyle.j) {
                        val ratingIconObject =
                            ratingIcons.getJSONObject(i.toString())

                        // These four presence checks turn a missing field into a yb0 with its own
                        // message before any of the fields is read.
                        if (!ratingIconObject.has("value"))
                            throw yb0(
                                reason = "Mandatory param \"value\" missing",
                                platform = 7
                            )
                        if (!ratingIconObject.has("description"))
                            throw yb0(
                                reason = "Mandatory param \"description\" missing",
                                platform = 7
                            )
                        if (!ratingIconObject.has("selected_state"))
                            throw yb0(
                                reason = "Mandatory param \"selected_state\" missing",
                                platform = 7
                            )
                        if (!ratingIconObject.has("unselected_state"))
                            throw yb0(
                                reason = "Mandatory param \"unselected_state\" missing",
                                platform = 7
                            )
                        val rating = ratingIconObject.getInt("value")
                        val ratingDescription =
                            resolveText(
                                ref = ratingIconObject.getJSONObject("description").getString("_ref"),
                                rootObject = rootObject
                            )
                        val selectedState =
                            parseRatingIconState(
                                ratingStyle = ratingStyle,
                                rootObject = rootObject,
                                payloadObject = ratingIconObject.getJSONObject("selected_state")
                            )
                        val unselectedState =
                            parseRatingIconState(
                                ratingStyle = ratingStyle,
                                rootObject = rootObject,
                                payloadObject = ratingIconObject.getJSONObject("unselected_state")
                            )
                        // Per-icon accessibility is optional at both levels. Only when
                        // accessibility.text exists is its _ref resolved; otherwise the icon
                        // carries null.
                        val ratingIconAccessibility =
                            ratingIconObject
                                .optJSONObject("accessibility")
                                ?.optJSONObject("text")?.let {
                                    e6(
                                        text = resolveText(
                                            ref = it.optString("_ref"),
                                            rootObject = rootObject
                                        )
                                    )
                                }
                        val ratingIcon =
                            ky9(
                                rating = rating,
                                description = ratingDescription,
                                selectedState = selectedState,
                                unselectedState = unselectedState,
                                accessibility = ratingIconAccessibility
                            )
                        ratingIconStates[i] = ratingIcon
                    }
                    fu2(
                        style = ratingStyle,
                        ratingIcons = ratingIconStates
                    )
                }

                // VIDEO maps four fixed keys, MUTE, PLAY, PAUSE and UNMUTE, each possibly with
                // null text. Without an accessibility object the map is empty.
                h8d.VIDEO -> {
                    val accessibility = preciseComponent.optJSONObject("accessibility")
                    val accessibilityData =
                        if (accessibility == null)
                            emptyMap()
                        else
                            mapOf(
                            d86.MUTE to parseTextAccessibility(rootObject, accessibility, "mute"),
                            d86.PLAY to parseTextAccessibility(rootObject, accessibility, "play"),
                            d86.PAUSE to parseTextAccessibility(rootObject, accessibility, "pause"),
                            d86.UNMUTE to parseTextAccessibility(rootObject, accessibility, "unmute")
                        )
                    a0d(content, widgetStyle, accessibilityData)
                }

                else -> {
                    // All other kinds get one e6 when "accessibility" exists, with null text if
                    // that object has no "text"; without the key they get null.
                    val accessibilityData =
                        if (preciseComponent.has("accessibility")) {
                            val textObject =
                                preciseComponent.getJSONObject("accessibility").optJSONObject("text")
                            e6(
                                text = textObject?.let {
                                    resolveText(it.optString("_ref"), rootObject)
                                }
                            )
                        } else
                            null
                    vp3(content, widgetStyle, accessibilityData, 18)
                }
            }

        // Actions come as an object keyed by arbitrary names and are read in the order keys()
        // yields. Each value is a reference resolved before parsing. parseAction returns null for
        // an action it cannot parse, and such actions are skipped, so the list may be shorter than
        // the object or even empty. A missing "action" key gives null instead.
        val widgetAction =
            if (payloadObject.has("action")) {
                val actionList = payloadObject.getJSONObject("action")
                val actions = ArrayList<u7>()
                for (key in actionList.keys()) {
                    val action = actionList.getJSONObject(key)
                    val actionPayload = parseAction(
                        rootObject = rootObject,
                        payloadObject = resolveRef(
                            ref = action.getString("_ref"),
                            rootObject = rootObject
                        )
                    )
                    actionPayload?.let {
                        actions.add(it)
                    }
                }
                actions
            } else
                null

        // When "navigation" is present, all four directions are required integers.
        val navigation =
            if (payloadObject.has("navigation"))
                payloadObject.getJSONObject("navigation")
                    .let {
                    fa8(
                        up = it.getInt("up"),
                        right = it.getInt("right"),
                        down = it.getInt("down"),
                        left = it.getInt("left")
                    )
                }
            else
                null

        return l86(
            id = id,
            type = widgetType,
            content = widgetComponent,
            contentClickActions = widgetAction,
            navigation = navigation
        )
    }

    /**
     * Reports InputStream as the type, matching what h returns and what c closes.
     */
    override fun a(): Class<*> {
        return InputStream::class.java
    }

    /**
     * Identity: the value is returned unchanged.
     */
    override fun apply(value: Any?): Any? {
        return value
    }

    override fun b() {}

    /**
     * The argument is cast before closing, so a non-InputStream argument throws
     * ClassCastException. An IOException from close propagates to the caller.
     */
    @Throws(IOException::class)
    override fun c(data: Any?) {
        (data as InputStream).close()
    }

    /**
     * Wraps the input in a zgb with a null second argument and returns that inside an rg2 built
     * with 4.
     */
    override fun d(input: tnb): ul4 {
        val block = zgb(input, null)
        return rg2(block, 4)
    }

    // Wraps every named component so that its factory is routed through c20.
    override fun e(registrar: ComponentRegistrar): List<*> {
        // Components with a null a pass through unchanged. Named ones are rebuilt with b, c, d, e
        // and g copied and the sixth constructor argument replaced by a c20 built from 5, the name
        // and the original component. The list keeps the registrar's order and length.
        val list = ArrayList<b62>()
        for (component in registrar.components as List<b62>) {
            var result = component
            val name = component.a
            if (name != null) {
                val factory = c20(5, name, component)
                result = b62(name, component.b, component.c, component.d, component.e, factory, component.g)
            }
            list.add(result)
        }
        return list
    }

    /**
     * Computes a size without writing anything: the header size from vj7.e, plus the list under
     * aoa.b, plus entry.c under aoa.c. The header built by af6.d is handed to writerContext.a, and
     * p later fetches an af6 from writerContext.c instead of building one.
     */
    override fun f(key: Any?, value: Any?, writerContext: uj7): Int {
        val entry = key as jj0
        val values = value as List<*>
        val header = af6.d(entry)
        writerContext.a(header)
        val headerSize = vj7.e(aoa.a, header)
        val size = iib.d(aoa.b, values, aw7.g, writerContext) + headerSize
        return iib.f(aoa.c, entry.c, writerContext) + size
    }

    override fun g(): String? {
        return null
    }

    /**
     * Opening throws FileNotFoundException when the file cannot be opened. The returned stream is
     * open, and c is the member here that closes one.
     */
    @Throws(FileNotFoundException::class)
    override fun h(file: File): Any {
        return FileInputStream(file)
    }

    /**
     * Returns null for any name and value.
     */
    override fun i(name: String, value: String): String? {
        return null
    }

    // Copies the campaign and statistics tables from the source storage into the target database.
    override fun j(
        context: Context,
        sourceInstance: gqa,
        targetInstance: gqa,
        sourceDatabase: o33,
        targetDatabase: o33
    ) {
        val database = targetDatabase.a
        val sourceMapper = wx3(context, sourceInstance, 3)
        val targetMapper = wx3(context, targetInstance, 3)
        var statsCursor: Cursor? = null
        var campaignCursor: Cursor? = null
        // The two tables are copied in separate try blocks, so a failure while copying INAPP_V3 is
        // logged and the INAPP_STATS copy still runs. Each cursor is closed in its own finally.
        try {
            nc7.D(targetInstance.a(), 0, null, null, s13(this, 12), 7)
            campaignCursor = sourceDatabase.a("INAPP_V3", avf(c5e.a, null, null, 0, 60))
            // A null cursor or an empty result skips the copy. Otherwise each row is read through
            // the source wx3, converted by the target wx3 and inserted into INAPP_V3 with one
            // database.p call per row.
            if (campaignCursor != null && campaignCursor.moveToFirst()) {
                do {
                    database.p("INAPP_V3", targetMapper.d(sourceMapper.w(campaignCursor)))
                } while (campaignCursor.moveToNext())
            }
            nc7.D(targetInstance.a(), 0, null, null, s13(this, 15), 7)
        } catch (e: Throwable) {
            // A Throwable stops this table's copy at the row that failed and is passed, with the
            // exception, to nc7.D.
            nc7.D(targetInstance.a(), 1, e, null, s13(this, 18), 4)
        } finally {
            campaignCursor?.close()
        }
        try {
            nc7.D(targetInstance.a(), 0, null, null, qp2(this, 13), 7)
            // INAPP_STATS follows the same pattern, using G to read each row and H to convert it.
            statsCursor = sourceDatabase.a("INAPP_STATS", avf(y4e.a, null, null, 0, 60))
            if (statsCursor != null && statsCursor.moveToFirst()) {
                do {
                    database.p("INAPP_STATS", targetMapper.H(sourceMapper.G(statsCursor)))
                } while (statsCursor.moveToNext())
            }
            nc7.D(targetInstance.a(), 0, null, null, qp2(this, 19), 7)
        } catch (e: Throwable) {
            nc7.D(targetInstance.a(), 1, e, null, s13(this, 8), 4)
        } finally {
            statsCursor?.close()
        }
    }

    override fun k(): String {
        return "expected an Int value"
    }

    /**
     * Returns a size without writing anything; the double's value does not affect the result, only
     * the tag's c does.
     */
    override fun l(value: Any?, writerContext: uj7): Int {
        val number = value as Double
        val tagSize = ww.d.c
        val marker = g22.e
        // A double is encoded in eight bytes after its tag.
        return tagSize + 8
    }

    override fun m(sdkInstance: gqa, sourceDatabase: o33, targetDatabase: o33) {}

    /**
     * payload is ignored; the result comes entirely from createDefaultSettings.
     */
    override fun n(source: cmf, payload: JSONObject): h2b {
        return createDefaultSettings(source)
    }

    override fun o(value: Any?): Any? {
        // Mode 1 buffers the body. Any other mode reads the body as text through string() and
        // converts it with toShort, which throws NumberFormatException for text such as "abc" or
        // "40000", the latter being above Short.MAX_VALUE.
        return when (mode) {
            1 -> {
                // Reads the whole body into memory so that it can be used after the response is closed.
                val body = value as ResponseBody
                try {
                    // The new body is built from the filled buffer with the original content type
                    // and length. The original is closed in finally even if reading fails.
                    // contentLength() gives -1 when the length is unknown, and that -1 is carried
                    // over.
                    val buffer = v51()
                    body.source().readAll(buffer)
                    val type = body.contentType()
                    val length = body.contentLength()
                    buffer.asResponseBody(type, length)
                } finally {
                    body.close()
                }
            }
            else -> (value as ResponseBody).string().toShort()
        }
    }

    /**
     * Writes the three fields whose sizes f adds up, in the same order: the header under aoa.a,
     * the list under aoa.b with aw7.g, and entry.c under aoa.c.
     */
    override fun p(writer: fya, key: Any?, value: Any?, writerContext: uj7) {
        val entry = key as jj0
        val values = value as List<*>
        val header = writerContext.c(af6::class.java) as af6
        writer.b(aoa.a, header)
        writer.w(aoa.b, values, aw7.g, writerContext)
        writer.G(aoa.c, entry.c, writerContext)
    }

    /**
     * Writes the double under the ww.d tag; l reports the size of this write.
     */
    override fun q(writer: fya, value: Any?, writerContext: uj7) {
        val number = value as Double
        writer.R(ww.d, number)
    }

    override fun r(timestamp: Long, message: String) {}

    /**
     * Dispatches on action_type, trimmed and uppercased, to one builder per fa constant. Any
     * Throwable raised here, such as an unknown type from valueOf, a missing key or a yb0 from
     * nested parsers, is logged through atf.O and turned into null. Callers therefore receive null
     * instead of an exception.
     */
    fun parseAction(rootObject: JSONObject, payloadObject: JSONObject): u7? {
        return try {
            when (fa.valueOf(payloadObject.getString("action_type")
                .trim()
                .uppercase(Locale.getDefault()))) {
                // DISMISS, REQUEST_NOTIFICATION_PERMISSION and NAVIGATE_SETTINGS_NOTIFICATIONS
                // read nothing from the payload beyond action_type.
                fa.DISMISS ->
                    hk3(fa.DISMISS, 0)

                fa.NAVIGATE -> parseNavigateAction(fa.NAVIGATE, rootObject, payloadObject)

                fa.CUSTOM_ACTION -> {
                    qt2(
                        type = fa.CUSTOM_ACTION,
                        data = parseDataMap(rootObject, payloadObject)
                    )
                }

                fa.TRACK_DATA -> parseTrackDataAction(fa.TRACK_DATA, rootObject, payloadObject)

                // message is optional, while value is required and throws JSONException when
                // absent.
                fa.COPY_TEXT -> {
                    val type = fa.COPY_TEXT
                    val message: String? = if (payloadObject.has("message"))
                        resolveText(
                            ref = payloadObject.getJSONObject("message").getString("_ref"),
                            rootObject = rootObject
                        )
                    else
                        null
                    val value =
                        resolveText(
                            ref = payloadObject.getJSONObject("value").getString("_ref"),
                            rootObject = rootObject
                        )
                    bm2(
                        type = type,
                        message = message,
                        value = value
                    )
                }

                fa.SHARE -> {
                    a5b(
                        type = fa.SHARE,
                        value = resolveText(
                            ref = payloadObject.getJSONObject("value").getString("_ref"),
                            rootObject = rootObject
                        )
                    )
                }

                // SMS requires both value and message, unlike COPY_TEXT, where message may be
                // absent.
                fa.SMS -> {
                    cab(
                        type = fa.SMS,
                        value = resolveText(
                            ref = payloadObject.getJSONObject("value").getString("_ref"),
                            rootObject = rootObject
                        ),
                        message = resolveText(
                            ref = payloadObject.getJSONObject("message").getString("_ref"),
                            rootObject = rootObject
                        )
                    )
                }

                fa.CALL -> {
                    le1(
                        type = fa.CALL,
                        value = resolveText(
                            ref = payloadObject.getJSONObject("value").getString("_ref"),
                            rootObject = rootObject
                        )
                    )
                }

                fa.CONDITION_ACTION -> parseConditionAction(fa.CONDITION_ACTION, rootObject, payloadObject)

                fa.USER_INPUT -> parseUserInputAction(fa.USER_INPUT, rootObject, payloadObject)

                fa.REQUEST_NOTIFICATION_PERMISSION ->
                    haa(fa.REQUEST_NOTIFICATION_PERMISSION, -1)

                fa.NAVIGATE_SETTINGS_NOTIFICATIONS ->
                    z68(
                        type = fa.NAVIGATE_SETTINGS_NOTIFICATIONS
                    )

                fa.RATING_CHANGE ->
                    jy9(
                        type = fa.RATING_CHANGE,
                        actions = parseActions(
                            actionList = payloadObject.getJSONObject("actions"),
                            rootObject = rootObject
                        )
                    )

                // SET_TEXT parses the referenced widget in full and keeps only its b.
                fa.SET_TEXT -> {
                    val widget =
                        parseWidget(
                            rootObject = rootObject,
                            payloadObject = resolveRef(
                                ref = payloadObject.getJSONObject("widget_id").getString("_ref"),
                                rootObject = rootObject
                            )
                        )
                    r1b(
                        type = fa.SET_TEXT,
                        value = widget.b
                    )
                }
            }
        } catch (exception: Throwable) {
            val messageSupplier = x8a(19)
            val tagSupplier = r87(11)
            atf.O(wc9.a(1), exception, tagSupplier, messageSupplier)
            null
        }
    }

    /**
     * Only mode 23 overrides the text. Other modes use the default Object form: class name
     * followed by a hash.
     */
    override fun toString(): String {
        return when (mode) {
            23 -> "SharingStarted.Lazily"
            else -> super.toString()
        }
    }

    /**
     * An empty object returns the shared empty list. Otherwise each entry's _ref is resolved and
     * parsed, and entries that parseAction rejects are left out. A missing "_ref", or a reference
     * that does not lead to an object, throws JSONException here, because that lookup happens
     * outside parseAction's catch.
     */
    @Throws(JSONException::class)
    fun parseActions(actionList: JSONObject, rootObject: JSONObject): List<u7> {
        if (actionList.length() == 0) return emptyList()
        val actions = ArrayList<u7>()
        for (key in actionList.keys()) {
            val actionObject = actionList.getJSONObject(key)
            val action =
                parseAction(
                    rootObject = rootObject,
                    payloadObject = resolveRef(
                        ref = actionObject.getString("_ref"),
                        rootObject = rootObject
                    )
                )
            action?.let {
                actions.add(it)
            }
        }

        return actions
    }

    /**
     * Mode 28 returns the String held by nyd.c. Every other mode returns the Long obtained from
     * zxd.a.i under the key "measurement.sgtm.batch.retry_max_wait". Both branches read ape.a
     * first.
     */
    override fun zza(): Any? {
        return when (mode) {
            28 -> {
                val defaults = ape.a
                val flagSource = myd.b.a.a as nyd
                nyd.c.get() as String
            }
            else -> {
                val defaults = ape.a
                yxd.b.get()
                zxd.a.i("measurement.sgtm.batch.retry_max_wait", 43, 21600000L).get() as Long
            }
        }
    }
}
