package com.taldaria.wazirx.misc

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.models.DynamicConfig
import com.taldaria.wazirx.views.home.HomeActivity
import org.junit.Before
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.ServiceLocator

/** Follows a flow from screen to screen as the system would: each started intent is launched in turn. */
abstract class FlowTest : LocalServerTest() {

    /** The session object outlives the test's application: each flow starts, as the app does, with no markets config. */
    @Before
    fun forgetMarketsConfig() {
        ServiceLocator.get().dynamicConfig = DynamicConfig()
    }

    /** Idles the main looper until [condition] holds (network answers come on other threads), at most 5 s. */
    fun awaitTrue(condition: () -> Boolean): Boolean {
        for (i in 0 until 100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(50)
        }
        return false
    }

    /** The next activity the app started (from any context), waiting for it if it comes from a network answer. */
    fun nextStarted(): Intent {
        var next: Intent? = null
        awaitTrue { next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity; next != null }
        return next ?: throw AssertionError("no activity was started")
    }

    /** Launches [intent] (as started by the app) through create/start/resume. */
    @Suppress("UNCHECKED_CAST")
    fun <T : Activity> launch(intent: Intent): T {
        val type = Class.forName(intent.component!!.className) as Class<T>
        val activity = Robolectric.buildActivity(type, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Launches the next started activity of [type]. Starts of other activities before it are passed over: the app
     * also runs background actions through handler activities (e.g. the cache clean-up at sign-in).
     */
    fun <T : Activity> launchNext(type: Class<T>): T {
        var next: Intent? = null
        awaitTrue {
            next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            while (next != null && next!!.component?.className != type.name) next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
            next != null
        }
        return launch(next ?: throw AssertionError(type.simpleName + " was not started"))
    }

    /** The launcher screen as the host of a flow; what it starts by itself at launch is set aside. */
    fun home(): HomeActivity {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        while (shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity != null) Unit
        return home
    }
}
