/*
 * Holds a client's title, text and background colors, and live chat settings.
 */
package io.zenvivel.sdk.model

import androidx.annotation.Keep

@Keep
data class ClientInfo(
    var title: String?,
    var textColor: String?,
    var bgColor: String?,
    var livechatSettings: LivechatSettings?
)
