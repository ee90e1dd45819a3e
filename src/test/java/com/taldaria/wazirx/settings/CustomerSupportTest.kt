package com.taldaria.wazirx.settings

import android.Manifest
import android.content.Intent
import com.taldaria.wazirx.LocalServerTest
import com.taldaria.wazirx.models.action.DialPhoneNumberHandler
import com.taldaria.wazirx.models.action.OpenCustomerSupportAction
import com.taldaria.wazirx.models.action.OpenCustomerSupportChatHandler
import com.taldaria.wazirx.models.action.OpenCustomerSupportHandler
import com.taldaria.wazirx.models.action.OpenMailClientOptionsHandler
import com.taldaria.wazirx.views.settings.customerSupport.CustomerSupportActivity
import com.taldaria.wazirx.views.settings.customerSupport.CustomerSupportSectionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog

/** Job 40: the help centre pages from the server and their contact buttons (support chat, phone, mail). */
@RunWith(RobolectricTestRunner::class)
class CustomerSupportTest : LocalServerTest() {

    private fun helpCentre(): CustomerSupportActivity {
        val support = next(trigger(OpenCustomerSupportAction(null, null)), CustomerSupportActivity::class.java)
        awaitUntil { support.binding.recyclerView.row("Chat with us") != null }
        return support
    }

    @Test
    fun chatWithUsSignsIntoTheSupportChat() {
        signIn()
        val support = helpCentre()
        clickText(support.binding.recyclerView, "Chat with us")

        next(support, OpenCustomerSupportChatHandler::class.java)
        awaitUntil { ShadowLog.getLogsForTag("Messaging").isNotEmpty() }
        assertEquals(listOf("U1000"), server.store.supportChatTokens.values.toList())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun sectionShowsItsEntries() {
        val support = helpCentre()
        clickText(support.binding.recyclerView, "Deposits and withdrawals")

        val section = next(next(support, OpenCustomerSupportHandler::class.java), CustomerSupportSectionActivity::class.java)
        awaitUntil { section.binding.recyclerView.row("Why is my withdrawal pending?") != null }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun callAndWriteButtonsDialAndOpenTheMailPage() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CALL_PHONE)
        val support = helpCentre()
        clickText(support.binding.recyclerView, "Call us")
        val call = shadowOf(next(support, DialPhoneNumberHandler::class.java)).nextStartedActivity
        assertEquals(Intent.ACTION_CALL, call.action)
        assertEquals("tel:+911800000000", call.data.toString())

        clickText(support.binding.recyclerView, "Write to us")
        val mail = shadowOf(next(support, OpenMailClientOptionsHandler::class.java)).nextStartedActivity
        assertEquals("https://mail.exchange.example/compose?to=support", mail.data.toString())
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
