package com.taldaria.wazirx.trading

import android.content.ContextWrapper
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.views.custom.SlideToActionControl
import org.robolectric.Shadows.shadowOf

/** The first activity of [cls] that [from] (a screen, or the app) started, waiting for it (actions start their handlers, handlers their screens). */
fun LocalServerTest.started(from: ContextWrapper, cls: Class<*>): Intent {
    var found: Intent? = null
    awaitUntil("${cls.simpleName} to start") {
        found = generateSequence { shadowOf(from).nextStartedActivity }.firstOrNull { it.component?.className == cls.name }
        found != null
    }
    return found!!
}

/** Lays a list out at phone size, so that its rows exist to be tapped. */
fun layOut(view: View) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, 1080, 4000)
}

/** Drags a confirmation slider's handle (child 1) to the end of its track, as a finger does. */
fun slide(control: SlideToActionControl) {
    val handle = control.getChildAt(1)
    val end = control.width.toFloat() + handle.width
    listOf(MotionEvent.ACTION_DOWN to handle.left + handle.width / 2f, MotionEvent.ACTION_MOVE to end, MotionEvent.ACTION_UP to end)
        .forEach { (a, x) -> control.dispatchTouchEvent(MotionEvent.obtain(0, 0, a, x, control.height / 2f, 0)) }
}
