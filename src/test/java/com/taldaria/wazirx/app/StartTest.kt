package com.taldaria.wazirx.app

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.home.DeepLinkHandlerActivity
import com.taldaria.wazirx.views.home.HomeActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import unnamed.DashboardFragment
import java.io.File

/**
 * The start (README): WazirApp, then HomeActivity from the launcher intent with its home tab loaded from the local
 * server; the screen is saved as a PNG and its texts are printed. With -Dstart.link=URL the program starts from that
 * link through DeepLinkHandlerActivity instead, and the screen the link opens is shown.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : LocalServerTest() {

    @Test
    fun appStartsOnTheHomeTab() {
        val link = System.getProperty("start.link")
        if (link != null) {
            show(openLink(link), "link")
            return
        }
        assertTrue(RuntimeEnvironment.getApplication() is WazirApp)
        val activity = launchHome()
        val texts = show(activity, "home")
        assertTrue(texts.containsAll(listOf(activity.getString(R.string.home), activity.getString(R.string.funds))))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** HomeActivity from the launcher intent, once its home tab has loaded from the server. */
    private fun launchHome(): HomeActivity {
        val launch = RuntimeEnvironment.getApplication().packageManager.getLaunchIntentForPackage("com.taldaria.wazirx")!!
        val activity = Robolectric.buildActivity(HomeActivity::class.java, launch).setup().get()
        val home = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(home is DashboardFragment)
        val list = home!!.requireView().findViewById<RecyclerView>(R.id.dashboard_list_view)
        awaitUntil { (list.adapter?.itemCount ?: 0) > 0 }
        return activity
    }

    /**
     * With the app running (its markets config loaded), the link goes to DeepLinkHandlerActivity; each screen it starts is
     * created in turn, up to the last one.
     */
    private fun openLink(link: String): Activity {
        launchHome()
        var activity: Activity = Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
        while (true) {
            var next: Intent? = null
            for (i in 0 until 60) {
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
                if (next != null) break
                Thread.sleep(50)
            }
            val started = next ?: return activity
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(started.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, started).setup().get()
        }
    }

    /** Saves the screen as target/screens/<name>.png, prints that path and the texts shown; returns the texts. */
    private fun show(activity: Activity, name: String): List<String> {
        shadowOf(Looper.getMainLooper()).idle()
        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(shot))
        val file = File("target/screens/$name.png").absoluteFile
        file.parentFile.mkdirs()
        file.outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        val texts = mutableListOf<String>()
        fun collect(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.text.isNotBlank()) texts += view.text.toString()
            if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i))
        }
        collect(root)
        println("${activity.javaClass.simpleName}: screen saved to $file\ntexts shown: $texts")
        return texts
    }
}
