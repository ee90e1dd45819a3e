/*
 * Lists the two external storage areas: the application's own storage and public storage.
 */
package zendesk.conversationkit.android.internal.downloads

enum class Storage {
    APPLICATION_EXTERNAL_STORAGE,
    PUBLIC_EXTERNAL_STORAGE,
}
