package com.taldaria.wazirx.app

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.StatusInfoView
import com.taldaria.wazirx.views.home.DeepLinkHandlerActivity
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.home.NotificationHandlerActivity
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
import unnamed.ServiceLocator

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
        val action = System.getProperty("start.action")
        if (link != null || action != null) {
            show(openLink(link, action), "link")
            return
        }
        assertTrue(RuntimeEnvironment.getApplication() is WazirApp)
        val activity = launchHome()
        // the process start: with its first screen shown the app is in the foreground (WazirApp's onStart ran)
        assertEquals(Lifecycle.State.RESUMED, ProcessLifecycleOwner.get().lifecycle.currentState)
        // the home markets card shows its page (signed out: the favourites page asks to add favourites)
        awaitUntil("the home markets card's page") { activity.findViewById<View?>(R.id.favorites_card)?.isShown == true }
        // the start fetches the status notices: the server's home notice shows above the cards, with its button
        awaitUntil("the home notice") { activity.findViewById<View>(R.id.app_status_view).isShown }
        val texts = show(activity, "home")
        assertTrue(texts.toString(), texts.containsAll(listOf(activity.getString(R.string.home), activity.getString(R.string.funds),
            "Scheduled maintenance", "Learn more")))
        assertEquals(emptyList<String>(), unreadableTexts(activity))
        // the card's Gainers page lists the markets of the home currency
        activity.findViewById<TabLayout>(R.id.dashboard_markets_tabs).getTabAt(1)!!.select()
        val pages = activity.findViewById<ViewPager2>(R.id.dashboard_markets_pager).getChildAt(0) as RecyclerView
        awaitUntil("the Gainers page's markets") {
            (pages.layoutManager!!.findViewByPosition(1)?.findViewById<RecyclerView>(R.id.favorites_list)?.adapter?.itemCount ?: 0) > 0
        }
        show(activity, "home_gainers")
        // at the end of the home list, the tweets card shows each tweet's author and words
        val list = activity.findViewById<RecyclerView>(R.id.dashboard_list_view)
        list.scrollToPosition(list.adapter!!.itemCount - 1)
        val tweets = show(activity, "home_tweets")
        assertTrue(tweets.toString(), tweets.containsAll(listOf("CoinHarbor", "@coinharbor", "Bitcoin deposits are back to normal. Thanks for your patience!")))
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The server's home notice as Warning or Positive (white text on the type's colour) reads in both themes. */
    @Test
    fun warningAndPositiveNoticesRead() {
        val session = ServiceLocator.getInstance()
        val started = session.themeResId
        val notice = ((server.store.seedSection("statusInfo") as Map<String, Any?>)["home"] as Map<String, Any?>)["android"] as MutableMap<String, Any?>
        val unreadable = mutableMapOf<String, List<String>>()
        try {
            for (theme in listOf(R.style.AppThemeBase_AppThemeWhiteKnight, R.style.AppThemeBase_AppThemeDarkKnight)) for (type in listOf("Warning", "Positive")) {
                session.themeResId = theme
                notice["type"] = type
                val activity = launchHome()
                val view = activity.findViewById<StatusInfoView>(R.id.app_status_view)
                awaitUntil("the $type notice") { view.isShown && view.statusInfo?.type?.value == type }
                val name = "home-notice-$type-" + activity.resources.getResourceEntryName(theme)
                show(activity, name)
                // the notice's own texts: its close, title, message and button
                val texts = listOf(R.id.status_info_action_view, R.id.status_info_title, R.id.status_info_message, R.id.status_info_action)
                    .map { view.findViewById<TextView>(it).text.toString() }
                unreadableTexts(activity).filter { it in texts }.takeIf { it.isNotEmpty() }?.let { unreadable[name] = it }
            }
        } finally {
            session.themeResId = started
        }
        assertEquals(emptyMap<String, List<String>>(), unreadable)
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
     * With the app running (its markets config loaded), the link goes to DeepLinkHandlerActivity, or an action (its JSON)
     * comes as a notification's tap to NotificationHandlerActivity; each screen it starts is created in turn, up to the last one.
     */
    private fun openLink(link: String?, action: String?): Activity {
        launchHome()
        var activity: Activity = if (link != null) Robolectric.buildActivity(DeepLinkHandlerActivity::class.java, Intent(Intent.ACTION_VIEW, Uri.parse(link))).setup().get()
            else Robolectric.buildActivity(NotificationHandlerActivity::class.java, Intent().putExtra("action", action)).setup().get()
        while (true) {
            var next: Intent? = null
            for (i in 0 until 60) {
                shadowOf(Looper.getMainLooper()).idle()
                next = shadowOf(activity).nextStartedActivity ?: shadowOf(activity.application).nextStartedActivity
                if (next != null) break
                Thread.sleep(50)
            }
            val started = next ?: return activity
            if (started.action == "android.content.pm.action.REQUEST_PERMISSIONS") {
                // the system asks the user for the permissions the screen needs: the user allows them
                val asked = started.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES")!!
                shadowOf(activity.application).grantPermissions(*asked)
                shadowOf(activity).receiveResult(started, Activity.RESULT_OK, Intent().putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", asked)
                    .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", IntArray(asked.size)))
                continue
            }
            @Suppress("UNCHECKED_CAST")
            val type = Class.forName(started.component!!.className) as Class<Activity>
            activity = Robolectric.buildActivity(type, started).setup().get()
        }
    }
}
