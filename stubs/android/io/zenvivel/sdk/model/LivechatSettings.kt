// Stand-in for the chat SDK's LivechatSettings (io.zenvivel.sdk.model, an outside SDK's class not in the tree): a chat client's live-chat settings, used here only as ClientInfo's property type.
package io.zenvivel.sdk.model

class LivechatSettings
