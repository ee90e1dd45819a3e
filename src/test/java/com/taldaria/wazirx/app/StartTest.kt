package com.taldaria.wazirx.app

import android.graphics.Bitmap
import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.LocalServerTest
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

/** The start: WazirApp, then the launcher HomeActivity with its home tab, against the local server. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : LocalServerTest() {

    @Test
    fun appStartsOnTheHomeTab() {
        assertTrue(RuntimeEnvironment.getApplication() is WazirApp)
        val activity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val home = activity.supportFragmentManager.findFragmentById(R.id.fragment_container)
        assertTrue(home is DashboardFragment)
        val list = home!!.requireView().findViewById<RecyclerView>(R.id.dashboard_list_view)
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if ((list.adapter?.itemCount ?: 0) > 0) break
            Thread.sleep(100)
        }
        assertTrue(list.adapter!!.itemCount > 0)
        val root = activity.window.decorView
        val shot = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(shot))
        File("target/screens").mkdirs()
        File("target/screens/home.png").outputStream().use { shot.compress(Bitmap.CompressFormat.PNG, 100, it) }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
