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

class LogoutWorker(appContext: Context, params: WorkerParameters) : Worker(appContext, params) {

    private val tag: String = "LogoutWorker"

    override fun doWork(): ListenableWorker.Result {
        val roomDomain: String? = inputData.getString("CLIENT_ID")
        val userId: String? = inputData.getString("user_id")
        val fcmToken: String? = inputData.getString("fcm_token")
        val isStaging: Boolean = inputData.getBoolean("is_staging", false)
        // Without a client id no request is sent, and the work still reports success.
        roomDomain?.let {
            // Staging clients are served from a separate host
            val baseUrl: String = if (isStaging) "https://$roomDomain.stage.chatvendor.example" else "https://$roomDomain.chatvendor.example"
            val mRetrofit = ApiClient.getClient(applicationContext, baseUrl, SessionApi::class.java).create(SessionApi::class.java)
            val logoutRequestBody = LogoutRequestBody(userId, "android", fcmToken)
            val jwtObservable = mRetrofit.logout(logoutRequestBody, roomDomain)
            jwtObservable.enqueue(object : HttpCallback {
                override fun onResponse(call: HttpCall, response: HttpResponse) {
                    Log.d(tag, "${response.body()}")
                }

                override fun onFailure(call: HttpCall, t: Throwable) {
                    Log.e(tag, "${t.message}")
                }
            })
        }
        // Success is returned as soon as the call is queued, before any response arrives. A failed
        // logout is therefore only logged, and WorkManager never retries it.
        return ListenableWorker.Result.success()
    }
}
