package com.taldaria.wazirx.misc

import android.app.Application
import androidx.work.Configuration
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.workDataOf
import com.taldaria.wazirx.LocalServerTest
import io.zenvivel.sdk.service.LogoutWorker
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.SocketPolicy
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The chat SDK's logout worker, run by WorkManager with its input (the app's start does not set WorkManager up,
 * so the test does), logs the user's device out of that chat client on the local server.
 */
@RunWith(RobolectricTestRunner::class)
class ChatLogoutWorkerTest : LocalServerTest() {

    @Test
    fun workerLogsTheDeviceOutOfTheChatClient() {
        val context = RuntimeEnvironment.getApplication()
        // the process this runs in is the app's own: WorkManager runs work at once only there (its greedy scheduler)
        WorkManager.initialize(context, Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build())
        val work = OneTimeWorkRequest.Builder(LogoutWorker::class.java)
            .setInputData(workDataOf("CLIENT_ID" to "support-desk", "user_id" to "chat-user-7", "fcm_token" to "fcm-token-1"))
            .build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(work)

        awaitUntil("the logout") { server.store.chatLogouts().isNotEmpty() }
        val logout = mapOf("clientId" to "support-desk", "userId" to "chat-user-7", "deviceType" to "android", "fcmToken" to "fcm-token-1")
        assertEquals(listOf(logout), server.store.chatLogouts())
        awaitUntil("the work's end") { workManager.getWorkInfoById(work.id).get()?.state == WorkInfo.State.SUCCEEDED }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    /** The logout call fails (the connection drops): the work is left to be retried, not marked done. */
    @Test
    fun failedLogoutIsRetried() {
        val context = RuntimeEnvironment.getApplication()
        // WorkManager is one for the test run: the first test may have set it up already
        if (!WorkManager.isInitialized()) WorkManager.initialize(context, Configuration.Builder().setDefaultProcessName(Application.getProcessName()).build())
        val served = server.server.dispatcher
        server.server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.path!!.startsWith("/sdk/session/logout")) MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
                else served.dispatch(request)
        }
        val work = OneTimeWorkRequest.Builder(LogoutWorker::class.java)
            .setInputData(workDataOf("CLIENT_ID" to "support-desk", "user_id" to "chat-user-7", "fcm_token" to "fcm-token-1"))
            .build()
        val workManager = WorkManager.getInstance(context)
        workManager.enqueue(work)

        val info = { workManager.getWorkInfoById(work.id).get()!! }
        awaitUntil("the run's end") { info().let { it.state.isFinished || it.state == WorkInfo.State.ENQUEUED && it.runAttemptCount == 1 } }
        assertEquals(WorkInfo.State.ENQUEUED, info().state)
    }
}
