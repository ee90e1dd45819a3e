package com.taldaria.wazirx.misc

import android.content.Intent
import android.net.Uri
import com.taldaria.wazirx.R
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

/** Job 43: a share card (deposit address) is drawn and handed to the share sheet through the app's file provider. */
@RunWith(RobolectricTestRunner::class)
class ShareCardTest : FlowTest() {

    @Test
    fun depositAddressCardIsSharedAsAnImage() {
        val card = ShareDepositAddress("btc", "Bitcoin", "Bitcoin", "bc1qexampleaddress0000")
        OpenMediaShareAction(arrayListOf<BaseMediaShare>(card)).trigger(home())
        launchNext(OpenMediaShareHandler::class.java)
        val screen = launchNext(MediaShareActivity::class.java)
        screen.findViewById<android.view.View>(R.id.button_share).performClick()
        launchNext(OpenShareHandler::class.java)
        val chooser = nextStarted()
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals("image/*", send.type)
        val image = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        assertEquals("com.taldaria.wazirx.fileprovider", image.authority)
        // the provider's path "shared_images" is the app's cache folder of that name (res/xml/shared_image_paths)
        val png = java.io.File(RuntimeEnvironment.getApplication().cacheDir, "shared_images/" + image.lastPathSegment)
        assertTrue(png.length() > 100)
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
