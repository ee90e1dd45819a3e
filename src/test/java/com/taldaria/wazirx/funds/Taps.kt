package com.taldaria.wazirx.funds

import android.graphics.Rect
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.Checkable
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf

/** Whether [view] shows, whole, inside its window once scrolled to (as a user scrolls a form to reach it). */
fun onScreen(view: View): Boolean {
    view.requestRectangleOnScreen(Rect(0, 0, view.width, view.height), true)
    shadowOf(Looper.getMainLooper()).idle()
    val at = IntArray(2).also { view.getLocationInWindow(it) }
    return view.isShown && view.width > 0 && view.height > 0 && at[0] >= 0 && at[1] >= 0 &&
        at[0] + view.width <= view.rootView.width && at[1] + view.height <= view.rootView.height
}

private fun worded(v: View): Boolean = v.isShown && ((v as? TextView)?.let { it.text.isNotBlank() || !it.hint.isNullOrBlank() } == true ||
    (v as? ImageView)?.let { it.drawable != null || it.background != null } == true ||
    (v is ViewGroup && (0 until v.childCount).any { worded(v.getChildAt(it)) }))

/** Taps [view] as a finger does: it is on screen, carries a word, a symbol, an image (or its placeholder shape) or a field's hint, and something answers the tap. */
fun tap(view: View) {
    val name = view.resources.getResourceEntryName(view.id)
    assertTrue("$name on screen", onScreen(view))
    assertTrue("$name has a word", worded(view))
    val ticked = (view as? Checkable)?.isChecked
    assertTrue("$name answers", view.performClick() || (view as? Checkable)?.isChecked != ticked)
}

/** Types [text] into [field], a text field on screen. */
fun type(field: View, text: String) {
    assertTrue("${field.resources.getResourceEntryName(field.id)} takes text", field is EditText && field.isEnabled && onScreen(field))
    (field as EditText).setText(text)
}
