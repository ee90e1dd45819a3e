/*
 * Defines two server kinds, agent and bot, as fixed constants.
 */
package zendesk.conversationkit.android.internal.extension

internal enum class ServerType {
    AGENT,
    BOT
}
