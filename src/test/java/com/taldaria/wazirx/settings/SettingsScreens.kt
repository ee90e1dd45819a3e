package com.taldaria.wazirx.settings

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.OpenSettingsHandler
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.settings.SettingsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Runs the activity that [started] names (an action handler or a screen) as Android would start it. */
internal fun start(started: Intent?): Activity {
    assertNotNull("nothing was started", started)
    val type = Class.forName(started!!.component!!.className).asSubclass(Activity::class.java)
    val activity = Robolectric.buildActivity(type, started).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    return activity
}

/** Triggers [action] from the app, as a link or a notification does, and runs its handler; returns the handler. */
internal fun trigger(action: BaseAction<*>): Activity {
    val app = RuntimeEnvironment.getApplication()
    action.trigger(app)
    return start(shadowOf(app).nextStartedActivity)
}

/** The settings hub as a user reaches it: the launcher opens the home screen, whose menu button opens the settings. */
internal fun settingsFromLauncher(): SettingsActivity {
    val app = RuntimeEnvironment.getApplication()
    val home = Robolectric.buildActivity(HomeActivity::class.java, app.packageManager.getLaunchIntentForPackage(app.packageName)).setup().get()
    shadowOf(Looper.getMainLooper()).idle()
    while (shadowOf(app).nextStartedActivity != null) Unit // what the home screen starts by itself
    home.binding.menuButton.performClick()
    return next(next(home, OpenSettingsHandler::class.java), SettingsActivity::class.java)
}

/** The screen [from] started next, checked to be of [screen], started. */
internal fun <A : Activity> next(from: Activity, screen: Class<A>): A {
    val started = shadowOf(from).nextStartedActivity
    assertEquals(screen.name, started?.component?.className)
    @Suppress("UNCHECKED_CAST")
    return start(started) as A
}

/** The (first) list on [activity]'s screen. */
internal fun listOf(activity: Activity): RecyclerView = findList(activity.window.decorView) ?: throw AssertionError("no list on screen")

private fun findList(view: View): RecyclerView? = when (view) {
    is RecyclerView -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findList(view.getChildAt(it)) }
    else -> null
}

/**
 * Lays the list out tall enough for all its rows (at its width on the screen, so that what the screen shows next is
 * its rows as laid out there) and returns the row showing [title] (null if none).
 */
internal fun RecyclerView.row(title: String): View? {
    val w = if (width > 0) width else 1080
    measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY))
    layout(left, top, left + w, top + 6000)
    return (0 until childCount).map { getChildAt(it) }.firstOrNull { shows(it, title) }
}

/** Taps what shows [text] under [root] (a screen's or a dialog's view): the view itself or the nearest parent that takes clicks. */
internal fun clickText(root: View, text: String) {
    var view: View? = findShowing(root, text) ?: throw AssertionError("nothing shows '$text'")
    while (view != null && !view.hasOnClickListeners()) view = view.parent as? View
    (view ?: throw AssertionError("'$text' takes no clicks")).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

private fun findShowing(view: View, text: String): View? = when {
    view is TextView && view.text?.toString() == text -> view
    view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findShowing(view.getChildAt(it), text) }
    else -> null
}

private fun shows(view: View, title: String): Boolean = when (view) {
    is TextView -> view.text?.toString() == title
    is ViewGroup -> (0 until view.childCount).any { shows(view.getChildAt(it), title) }
    else -> false
}

/** Taps the row showing [title], as a user does. */
internal fun RecyclerView.clickRow(title: String) {
    val row = row(title) ?: throw AssertionError("no row '$title'")
    (row.findViewById<View>(R.id.item_background) ?: row).performClick()
    shadowOf(Looper.getMainLooper()).idle()
}

/** The switch of the row showing [title]. */
internal fun RecyclerView.switchOf(title: String): SwitchCompat {
    val row = row(title) ?: throw AssertionError("no row '$title'")
    return find(row) ?: throw AssertionError("row '$title' has no switch")
}

private fun find(view: View): SwitchCompat? = when (view) {
    is SwitchCompat -> view
    is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { find(view.getChildAt(it)) }
    else -> null
}
