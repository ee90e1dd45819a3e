package com.taldaria.wazirx.funds

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.R
import com.taldaria.wazirx.trading.layOut
import com.taldaria.wazirx.trading.started
import com.taldaria.wazirx.views.custom.WalletBalanceView
import com.taldaria.wazirx.views.home.HomeActivity
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import okhttp3.MediaType.Companion.toMediaType

/** The launcher screen, signed in, on its funds tab with the spot wallets listed. */
fun LocalServerTest.fundsTab(): HomeActivity {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    home.findViewById<View>(R.id.funds_tab).performClick()
    awaitUntil("wallet rows") { walletRow(home, "btc") != null }
    return home
}

/** The shown wallet row of [currency] in the screen's wallet lists, laid out at phone size. */
fun walletRow(screen: Activity, currency: String): WalletBalanceView? {
    fun find(v: View): WalletBalanceView? = when {
        v is WalletBalanceView && v.isShown && v.wallet?.currencyConfig?.currencyType == currency -> v
        v is RecyclerView && !v.isShown -> null
        v is RecyclerView -> {
            // every row is made by a tall layout pass; the list gets its own size back at the next frame
            layOut(v)
            v.requestLayout()
            (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        }
        v is ViewGroup -> (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) }
        else -> null
    }
    return find(screen.window.decorView)
}

/** Creates the screen of [type] that the app started last (an action's handler, or the screen a handler opens). */
fun <T : Activity> LocalServerTest.open(type: Class<T>): T =
    Robolectric.buildActivity(type, started(RuntimeEnvironment.getApplication(), type)).setup().get()

/** Opens the wallet details of [currency] from the funds tab, as a tap on its row does. */
fun LocalServerTest.walletDetails(currency: String): com.taldaria.wazirx.views.wallet.details.DetailsActivity {
    walletRow(fundsTab(), currency)!!.getChildAt(0).performClick()
    open(com.taldaria.wazirx.models.action.OpenWalletHandler::class.java)
    val details = open(com.taldaria.wazirx.views.wallet.details.DetailsActivity::class.java)
    awaitUntil("$currency wallet loaded") { details.wallet != null }
    return details
}

/** Taps the row of [list] that shows [text]. */
fun tapRowWithText(list: RecyclerView, text: String) {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
    if (list.childCount == 0) { layOut(list); list.requestLayout() }
    fun shows(v: View): Boolean = (v as? android.widget.TextView)?.text?.toString() == text ||
        (v is ViewGroup && (0 until v.childCount).any { shows(v.getChildAt(it)) })
    val row = (0 until list.childCount).map { list.getChildAt(it) }.first { shows(it) }
    fun clickable(v: View): View? = if (v.hasOnClickListeners()) v else
        (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { clickable(g.getChildAt(it)) } }
    clickable(row)!!.performClick()
}

/**
 * The app given [link] (with its home screen up): DeepLinkHandlerActivity, the home screen it hands the link to and each
 * screen started from there in turn, up to the last (or up to the first of class [until]).
 */
fun LocalServerTest.openLink(link: String, until: Class<out Activity>? = null): Activity {
    Robolectric.buildActivity(HomeActivity::class.java).setup()
    val app = RuntimeEnvironment.getApplication()
    while (org.robolectric.Shadows.shadowOf(app).nextStartedActivity != null) Unit // what the home screen started itself
    var activity: Activity = Robolectric.buildActivity(com.taldaria.wazirx.views.home.DeepLinkHandlerActivity::class.java,
        android.content.Intent(android.content.Intent.ACTION_VIEW, android.net.Uri.parse(link))).setup().get()
    while (true) {
        var next: android.content.Intent? = null
        try {
            awaitUntil("a screen started") { next = org.robolectric.Shadows.shadowOf(app).nextStartedActivity; next != null }
        } catch (e: AssertionError) {
            return activity
        }
        @Suppress("UNCHECKED_CAST")
        activity = Robolectric.buildActivity(Class.forName(next!!.component!!.className) as Class<Activity>, next).setup().get()
        if (until?.isInstance(activity) == true) return activity
    }
}

/** Saves a btc address with its destination (none when not [withDestination]) for the seed user through the server's own 2FA step (setup, not a job); its id. */
fun LocalServerTest.savedAddress(withDestination: Boolean = true): Long {
    val key = server.store.openSession(server.store.userByEmail("user@example.com"))["access_key"] as String
    fun call(path: String, body: okhttp3.RequestBody): String = okhttp3.OkHttpClient().newCall(
        okhttp3.Request.Builder().url(server.baseUrl() + path).header("access-key", key).post(body).build()).execute().use { it.body!!.string() }
    val answer = call("/api/v3/crypto_withdraw_address_books/create/init",
        okhttp3.RequestBody.create("application/json".toMediaType(),
            """{"address":"bc1qexampleaddress0000000000000000000000","network":"btc","currency":"btc","name":"Cold wallet",${if (withDestination) "\"providerId\":3,\"providerType\":\"private\"," else ""}"isUniversal":false}"""))
    val code = Regex("\"code\":\"([^\"]+)\"").find(answer)?.groupValues?.get(1) ?: throw AssertionError(answer)
    val saved = call("/api/v3/crypto_withdraw_address_books/create/verify",
        okhttp3.FormBody.Builder().add("code", code).add("token", server.store.pendingTwoFa(code).otp).build())
    return Regex("\"id\":(\\d+)").findAll(saved).last().groupValues[1].toLong() // the entry's own id comes after its provider's
}

/** Whether [view] is shown and drawn whole inside its window (not cut by the screen's edge or a parent). */
fun wholeOnScreen(view: View): Boolean =
    view.isShown && android.graphics.Rect().let { view.getGlobalVisibleRect(it) && it.width() == view.width && it.height() == view.height }
