/*
 * Feeds data-only push messages straight to the app's FCM service, then follows what a tap on the
 * notification does. The notification's content intent opens NotificationHandlerActivity, which
 * starts the home screen, which starts the action's handler. The first test also checks that the
 * source extra reaches the home screen. It also checks that rebuilding the home screen after a
 * quote change does not start the handler again. The second test posts two pushes and checks that
 * each tap runs its own action.
 */
package com.taldaria.wazirx.misc

import android.app.NotificationManager
import android.content.Context
import android.os.Looper
import com.google.firebase.messaging.RemoteMessage
import com.taldaria.wazirx.managers.third_party.notifications.FCMNotificationService
import com.taldaria.wazirx.models.action.OpenReportsAction
import com.taldaria.wazirx.models.action.OpenReportsHandler
import com.taldaria.wazirx.models.action.OpenSettingsAction
import com.taldaria.wazirx.models.action.OpenSettingsHandler
import com.taldaria.wazirx.views.home.HomeActivity
import com.taldaria.wazirx.views.home.NotificationHandlerActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.GsonUtils
import unnamed.ServiceLocator

/** A push message is shown as a notification; its tap opens the home screen, which runs the message's action. */
@RunWith(RobolectricTestRunner::class)
class PushNotificationTest : FlowTest() {

    @Test
    fun pushIsShownAndItsTapRunsTheAction() {
        signIn()
        home()
        // The action travels as a JSON string of its attributes in the message's data, next to the
        // title and body.
        val action = GsonUtils.toJson(OpenReportsAction(OpenReportsAction.ReportType.TRADING).toAttributes())
        val message = RemoteMessage.Builder("sender@fcm.googleapis.com")
            .addData("title", "Your trade report").addData("body", "Ready to download")
            .addData("category", "AppAction").addData("action", action).addData("source", "pn").build()
        // The service is created by Robolectric and onMessageReceived is called directly, so no
        // messaging backend is involved.
        Robolectric.buildService(FCMNotificationService::class.java).create().get().onMessageReceived(message)

        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single fails unless exactly one notification was posted.
        val shown = shadowOf(manager).allNotifications.single()
        assertEquals("Your trade report", shadowOf(shown).contentTitle.toString())
        assertEquals("Ready to download", shadowOf(shown).contentText.toString())
        // savedIntent is the intent inside the notification's PendingIntent, the one a tap would
        // send.
        val tap = shadowOf(shown.contentIntent).savedIntent
        assertEquals(NotificationHandlerActivity::class.java.name, tap.component?.className)
        launch<NotificationHandlerActivity>(tap)
        val opened = nextStarted()
        assertEquals(HomeActivity::class.java.name, opened.component?.className)
        assertEquals("pn", opened.getStringExtra("source"))
        launch<HomeActivity>(opened)
        launchNext(OpenReportsHandler::class.java)
        // a new preferred quote rebuilds the home screen, which does not run the tap's action again
        ServiceLocator.get().setPreferredQuote(if (ServiceLocator.get().preferredQuote == "usdt") "inr" else "usdt")
        shadowOf(Looper.getMainLooper()).idle()
        // Drains every activity started since, ending at the first null from the queue.
        val startedAfter = generateSequence { shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity }.map { it.component?.className }
        assertEquals(emptyList<String>(), startedAfter.filter { it == OpenReportsHandler::class.java.name }.toList())
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun eachPushTapRunsItsOwnAction() {
        signIn()
        home()
        val service = Robolectric.buildService(FCMNotificationService::class.java).create().get()
        val pushes = listOf("Your trade report" to OpenReportsAction(OpenReportsAction.ReportType.TRADING), "Your settings" to OpenSettingsAction())
        for ((title, action) in pushes) {
            // These pushes carry no source; each has its own action JSON.
            service.onMessageReceived(RemoteMessage.Builder("sender@fcm.googleapis.com").addData("title", title).addData("body", "Tap to open")
                .addData("category", "AppAction").addData("action", GsonUtils.toJson(action.toAttributes())).build())
        }
        val manager = RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // the earlier notification first: its tap runs its own action, not the later one's
        for ((title, handler) in listOf("Your trade report" to OpenReportsHandler::class.java, "Your settings" to OpenSettingsHandler::class.java)) {
            // Each title is unique, so single finds exactly that push's notification.
            val shown = shadowOf(manager).allNotifications.single { shadowOf(it).contentTitle.toString() == title }
            launch<NotificationHandlerActivity>(shadowOf(shown.contentIntent).savedIntent)
            // Each tap's home screen is launched in turn, so its handler start is the one
            // launchNext takes next.
            launch<HomeActivity>(nextStarted())
            launchNext(handler)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }
}
