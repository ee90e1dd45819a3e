/*
 * Opens the Zendesk messaging screen, signing the user in first when they are logged in to the
 * app. For a logged-in user, performAction fetches a JWT and parses its "token" field. It then
 * passes the token to Zendesk loginUser, whose success callback opens the chat. Each failure on
 * this path builds a PopupState and goes through failed. A user who is not logged in gets the chat
 * screen directly.
 */
package com.taldaria.wazirx.models.action

import unnamed.GsonUtils
import unnamed.ServiceLocator
import unnamed.ApiGetRequest
import unnamed.HttpMethod
import zendesk.android.Zendesk
import unnamed.NotificationType
import unnamed.PopupState
import zendesk.android.ZendeskUser

class OpenCustomerSupportChatHandler :
    BaseActionHandler<OpenCustomerSupportChatAction, BaseActionResponse>() {

    private fun failed(error: PopupState) {
        // Completion is deferred to the lambda given to showMessage, which also marks the result
        // as canceled.
        showMessage(
            NotificationType.FAILURE, error.title
        ) {
            setResult(RESULT_CANCELED)
            completedAction(false, null)
        }
    }

    private fun openZendeskChatScreen() {
        Zendesk.getInstance()?.messaging?.showMessaging(this)
        // Completes with success right after asking Zendesk to show messaging.
        completedAction(true, null)
    }

    private fun receivedToken(token: ZendeskToken) {
        Zendesk.getInstance()?.loginUser(
            token.token,
            { _: ZendeskUser -> openZendeskChatScreen() },
            { _: Throwable ->
                val error = PopupState()
                // The login error callback and the null-instance branch use code -3, while an
                // unparsable token response uses -2.
                error.code = -3
                error.title = "Failed to perform operation"
                failed(error)
            }
        )
            ?: run {
                val error = PopupState()
                error.code = -3
                error.title = "Failed to perform operation"
                failed(error)
                return
            }
    }

    override fun performAction() {
        // Logged-in users sign in to Zendesk with a token before the chat opens
        if (ServiceLocator.instance.isUserLoggedIn()) {
            // GET of the user's messaging JWT (the support chat login token).
            ApiGetRequest(null).let {
                it.method = HttpMethod.GET
                it.url = "https://x.exchange.example/api/v2/zendesk/jwt/mobile"
                it.execute(onResponse = { jwt: String ->
                    val token = ZendeskToken.init(GsonUtils.fromJsonMap(jwt))
                    token?.let { receivedToken(it) } ?: run {
                        val error = PopupState()
                        error.code = -2
                        error.title = "An invalid response was received"
                        failed(error)
                    }
                }, onError = { error: PopupState, _: Boolean -> failed(error) })
            }
        } else {
            openZendeskChatScreen()
        }
    }

    class ZendeskToken(val token: String) {
        companion object {
            fun init(attributes: Map<String, Any?>?): ZendeskToken? {
                // A null map, a missing key or a non-String value all give null.
                val token = attributes?.get("token") as? String ?: return null
                return ZendeskToken(token)
            }
        }
    }
}
