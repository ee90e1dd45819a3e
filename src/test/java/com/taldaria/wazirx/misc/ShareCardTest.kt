/*
 * Drives the media-share flow under Robolectric: an action carrying share cards is triggered from
 * the home screen, and each screen it starts is launched in turn. The first test follows one
 * deposit-address card to the share button. It checks the result as a chooser wrapping an image
 * send whose PNG sits in the app cache behind a content URI. The second builds three cards from
 * raw attribute maps through the action parser and reads each card's text back from the list. Both
 * require that no crash was recorded during the run.
 */
package com.taldaria.wazirx.misc

import android.content.Intent
import android.net.Uri
import com.taldaria.wazirx.R
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.OpenMediaShareAction
import com.taldaria.wazirx.models.action.OpenMediaShareHandler
import com.taldaria.wazirx.models.action.OpenShareHandler
import com.taldaria.wazirx.models.mediaCards.BaseMediaShare
import com.taldaria.wazirx.models.mediaCards.depositAddress.ShareDepositAddress
import com.taldaria.wazirx.views.mediaShare.MediaShareActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * A share card (deposit address) is drawn and handed to the share sheet through the app's file provider; cards
 * sent as an action (P&L, gift, address with memo) each show their content.
 */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
class ShareCardTest : FlowTest() {

    @Test
    fun depositAddressCardIsSharedAsAnImage() {
        val card = ShareDepositAddress("btc", "Bitcoin", "Bitcoin", "bc1qexampleaddress0000")
        // The action takes a list typed as the base card type, so the single card is wrapped.
        // Triggering it from home starts the handler launched on the next line.
        OpenMediaShareAction(arrayListOf<BaseMediaShare>(card)).trigger(home())
        launchNext(OpenMediaShareHandler::class.java)
        val screen = launchNext(MediaShareActivity::class.java)
        show(screen, "media-share")
        // The share click starts a second handler, and that handler's own start is the chooser
        // intent read next.
        screen.findViewById<android.view.View>(R.id.button_share).performClick()
        launchNext(OpenShareHandler::class.java)
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser carries the real send intent in EXTRA_INTENT; the `!!` fails the test here
        // if it is absent.
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", send.type)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.taldaria.wazirx.fileprovider", image.authority)
        // the provider's path "shared_images" is the app's cache folder of that name (res/xml/shared_image_paths)
        val png = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "shared_images/" + image.lastPathSegment)
        // A file of more than 100 bytes only shows that a non-empty image was written at the URI's
        // last path segment.
        assertTrue(png.length() > 100)
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun cardsSentAsAnActionShowTheirContent() {
        // Each map names its card through "type"; the other keys are the attributes the assertions
        // below read back.
        val pnl = mapOf("type" to "PnlLarge2", "portfolioGain" to "+₹1,200", "portfolioGainInPercent" to "+12%",
            "currencies" to listOf(mapOf("name" to "Bitcoin", "icon" to server.baseUrl() + "/icons/btc.png", "gain" to 1200.0, "gainInPercent" to 12.5)))
        val gift = mapOf("type" to "giftCardLarge1", "senderName" to "Asha", "amount" to "0.001", "currencyCode" to "btc", "artworkUrl" to "")
        val memo = mapOf("type" to "CryptoDepositAddressWithMemo", "currencyCode" to "XRP", "currencyName" to "Ripple",
            "network" to "Ripple", "address" to "rExampleAddress000", "memo" to "123456")
        // parseAction's result is nullable, so `!!` turns a map it cannot parse into an immediate
        // failure here.
        BaseAction.parseAction(mapOf("type" to "OpenMediaShare", "media" to listOf(pnl, gift, memo)))!!.trigger(home())
        launchNext(OpenMediaShareHandler::class.java)
        val list = launchNext(MediaShareActivity::class.java).findViewById<RecyclerView>(R.id.media_share_list_view)
        // The RecyclerView binds only rows near the viewport, so each position is scrolled to and
        // awaited before its view holder is read; a row that never binds fails the awaitTrue
        // assertion.
        fun card(position: Int): android.view.View {
            list.scrollToPosition(position)
            assertTrue(awaitTrue { list.findViewHolderForAdapterPosition(position) != null })
            return list.findViewHolderForAdapterPosition(position)!!.itemView
        }
        fun android.view.View.text(id: Int) = findViewById<TextView>(id).text.toString()
        // Card 0 is the P&L map: its percentage label shows the portfolio percent string as given,
        // and the first currency row shows the first currency's name.
        assertEquals("+12%", card(0).text(R.id.portfolio_percentage_lable))
        assertEquals("Bitcoin", card(0).text(R.id.currency_1_name_lable))
        assertEquals("Asha", card(1).text(R.id.gift_sender_name))
        // The gift amount and its currency code are joined with a space, with the code
        // upper-cased: "0.001" and "btc" give "0.001 BTC".
        assertEquals("0.001 BTC", card(1).text(R.id.gift_price))
        assertEquals("rExampleAddress000", card(2).text(R.id.address_value))
        assertEquals("123456", card(2).text(R.id.memo_value))
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
