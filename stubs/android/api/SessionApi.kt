// Stand-in for the chat SDK's SessionApi (package api, an outside SDK's class not in the tree): the session calls of a chat client.
package api

import http.HttpCall
import io.zenvivel.sdk.model.LogoutRequestBody
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface SessionApi {

    /** Logs a user's device out of the chat client [roomDomain]: it stops getting that client's pushes. */
    @POST("sdk/session/logout")
    fun logout(@Body body: LogoutRequestBody, @Header("Client-Id") roomDomain: String?): HttpCall
}
