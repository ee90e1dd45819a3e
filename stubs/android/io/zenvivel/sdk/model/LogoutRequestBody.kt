// Stand-in for the chat SDK's LogoutRequestBody (io.zenvivel.sdk.model, an outside SDK's class not in the tree): who logs out, sent as JSON.
package io.zenvivel.sdk.model

data class LogoutRequestBody(
    val userId: String?,
    val deviceType: String,
    val fcmToken: String?
)
