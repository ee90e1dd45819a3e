/*
 * Sends a single logout request as a WorkManager job. It reads a client id, user id, push token
 * and staging flag from the input data and builds a session API client for the matching host. It
 * then enqueues the logout call with the client id and blocks on a latch until the asynchronous
 * callback releases it. Because of this, the job's result reflects how the call ended.
 */
package io.zenvivel.sdk.service

import api.ApiClient
import api.SessionApi
import http.HttpCall
import http.HttpCallback
import http.HttpResponse
import android.content.Context
import android.util.Log
import androidx.work.ListenableWorker
import androidx.work.Worker
import androidx.work.WorkerParameters
import io.zenvivel.sdk.model.LogoutRequestBody
import java.util.concurrent.CountDownLatch

class LogoutWorker(appContext: Context, params: WorkerParameters) : Worker(appContext, params) {

    private val tag: String = "LogoutWorker"

    override fun doWork(): ListenableWorker.Result {
        val roomDomain: String? = inputData.getString("CLIENT_ID")
        val userId: String? = inputData.getString("user_id")
        val fcmToken: String? = inputData.getString("fcm_token")
        val isStaging: Boolean = inputData.getBoolean("is_staging", false)
        // Written on the callback thread and read after await. The latch's countDown and await
        // pair makes that write visible here.
        var failed = false
        val done = CountDownLatch(1)
        // With no client id, no request is made, failed stays false and the job reports success.
        roomDomain?.let {
            // Staging clients are served from a separate host
            val baseUrl: String = if (isStaging) "https://$roomDomain.stage.chatvendor.example" else "https://$roomDomain.chatvendor.example"
            val mRetrofit = ApiClient.getClient(applicationContext, baseUrl, SessionApi::class.java).create(SessionApi::class.java)
            val logoutRequestBody = LogoutRequestBody(userId, "android", fcmToken)
            val jwtObservable = mRetrofit.logout(logoutRequestBody, roomDomain)
            jwtObservable.enqueue(object : HttpCallback {
                override fun onResponse(call: HttpCall, response: HttpResponse) {
                    Log.d(tag, "${response.body()}")
                    done.countDown()
                }

                override fun onFailure(call: HttpCall, t: Throwable) {
                    Log.e(tag, "${t.message}")
                    failed = true
                    done.countDown()
                }
            })
            // Blocks the worker thread until one of the callbacks counts down. onResponse never
            // sets failed, so any delivered response ends in success.
            done.await()
        }
        // The worker waits for the call to complete. A failed logout is logged and
        // WorkManager is asked to retry it.
        return if (failed) ListenableWorker.Result.retry() else ListenableWorker.Result.success()
    }
}
