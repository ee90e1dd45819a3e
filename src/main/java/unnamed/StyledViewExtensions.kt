package unnamed

import android.view.View

/** [view]'s background filled with [baseColorAttr], with a [strokeWidth] border of [strokeColorAttr] (-1: none) and corner [radius]. */
fun applyStyledBackground(view: View?, baseColorAttr: Int, strokeColorAttr: Int, strokeWidth: Int, radius: Int) =
    BackgroundStyler.applyBackgroundColors(view, baseColorAttr, strokeColorAttr, strokeWidth, radius)

/** This template with each "{key}" replaced by its value in [values]. */
fun String.replacePlaceholders(values: Map<String, String>): String = TextFormatter.replacePlaceholders(this, values)
