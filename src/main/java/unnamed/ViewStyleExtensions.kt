package unnamed

import android.view.View
import android.widget.TextView
import androidx.annotation.AttrRes

// Styling shortcuts on views: each resolves its theme attributes against the view's theme (see BackgroundStyler).

/** Fills the (shape) background with the theme color [attr]; the corners stay. */
fun View.applyBackgroundColor(@AttrRes attr: Int) = BackgroundStyler.applyBackgroundColor(this, attr)

/** A shape background filled with [fillAttr], bordered with [borderAttr] of [borderWidth] px, corners of [radius] px (-1 keeps them). */
fun View.applyBackgroundColors(@AttrRes fillAttr: Int, @AttrRes borderAttr: Int, borderWidth: Int, radius: Int) =
    BackgroundStyler.applyBackgroundColors(this, fillAttr, borderAttr, borderWidth, radius)

/** A shape background filled with the theme color [fillAttr], a [strokeColor] stroke of [strokeWidth] px and [radius] px corners. */
fun View.applyRoundedBackground(@AttrRes fillAttr: Int, strokeColor: Int, strokeWidth: Int, radius: Int) =
    BackgroundStyler.applyRoundedBackground(this, BackgroundStyler.resolveThemeColor(context, fillAttr), strokeColor, strokeWidth, radius)

/** Sets the plain background color to the theme color [attr]. */
fun View.setBackgroundAttr(@AttrRes attr: Int) = ThemeStyler.setBackgroundAttr(this, attr)

/** Prepares an action button (see LayoutInflaterHelper.prepareView). */
fun View.prepareView() = LayoutInflaterHelper.prepareView(this)

/** Action buttons show their label as written, not in capitals (as StringUtils.setupButton). */
fun TextView.setupButton() {
    isAllCaps = false
}

/** The text colour of the theme attribute [attr]. */
fun TextView.applyTextColorAttr(@AttrRes attr: Int) {
    setTextColor(BackgroundStyler.resolveThemeColor(context, attr))
}

/** The background fill of the theme attribute [attr] (corners kept). */
fun View.applyBackgroundAttr(@AttrRes attr: Int) = BackgroundStyler.applyBackgroundColor(this, attr)

/** The app's default button look and press effect (ButtonStyler). */
fun View.applyDefaultStyle() = ButtonStyler.applyStyle(this)

/** Text colour from the theme attribute [attr] (as applyTextColorAttr). */
fun TextView.attributeTextColor(@AttrRes attr: Int) = applyTextColorAttr(attr)

/** Plain background colour from the theme attribute [attr]. */
fun View.attributeBackground(@AttrRes attr: Int) = setBackgroundColor(BackgroundStyler.resolveThemeColor(context, attr))

/** Fill of the view's background drawable from the theme attribute [attr] (as applyBackgroundAttr). */
fun View.attributeBgColor(@AttrRes attr: Int) = applyBackgroundAttr(attr)

/** Fill and border from theme attributes, border width in px, corner radius (-1 keeps the corners). */
fun View.attributeBgColors(@AttrRes fillAttr: Int, @AttrRes borderAttr: Int, borderWidth: Int, radius: Int) =
    BackgroundStyler.applyBackgroundColors(this, fillAttr, borderAttr, borderWidth, radius)

/** The three strings joined in order. */
fun concatThree(first: String?, second: String?, third: String?): String = "$first$second$third"

/** Sets the plain background color to the theme color [attr] (as setBackgroundAttr). */
fun View.setBackgroundColorAttr(@AttrRes attr: Int) = setBackgroundAttr(attr)
