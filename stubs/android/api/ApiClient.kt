// Stand-in for the chat SDK's ApiClient (package api, an outside SDK's class not in the tree): the Retrofit of a chat client's base URL, its OkHttp client carrying the app's server setting.
package api

import android.content.Context
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.converter.scalars.ScalarsConverterFactory
import unnamed.ServerOverrideInterceptor

object ApiClient {

    /** A Retrofit for [baseUrl]: request models go out as JSON, answers come back as text. */
    fun getClient(context: Context, baseUrl: String, service: Class<*>): Retrofit =
        Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(OkHttpClient.Builder().addInterceptor(ServerOverrideInterceptor()).build())
            .addConverterFactory(ScalarsConverterFactory.create())
            .addConverterFactory(GsonConverterFactory.create())
            .build()
}
