/*
 * Handles an action on an input. It marks the input handled on its first handling, then calls the
 * repository's notifyClick, processPrompts, handleClickAction and sendClickRequest in that order.
 * It then passes the action's tag additions and removals to the tag sender and sends its outcomes
 * under the input's id.
 */
package unnamed

import org.json.JSONArray
import org.json.JSONObject

suspend fun sendTagsCoroutine(
    tagsParams: NotificationAction,
    tagsInput: CardModel,
    tagsRepository: InAppMessagesStore
) {
    // Only the first handling of the input is flagged as such
    val shouldSend = !tagsInput.isHandled
    if (shouldSend) {
        tagsInput.isHandled = true
    }
    tagsParams.isFirstHandling = shouldSend
    tagsRepository.notifyClick(tagsInput, tagsParams)
    val prompts = tagsParams.prompts
    tagsRepository.processPrompts(tagsInput, prompts)
    tagsRepository.handleClickAction(tagsParams)
    tagsRepository.sendClickRequest(tagsInput, tagsParams)
    val tagsSender = tagsRepository.tagsStore
    val tags = tagsParams.tags
    if (tags != null) {
        val tagAdds = tags.adds
        if (tagAdds != null) {
            val iterator = tagAdds.keys()
            val tagsToSend = LinkedHashMap<String, String>()
            while (iterator.hasNext()) {
                val key = iterator.next()
                try {
                    val value = tagAdds.opt(key)
                    // Example: adds {"a": null, "b": "", "c": 5, "d": [1]} become a="", b="",
                    // c="5", and d is skipped with a warning.
                    if (value is JSONArray || value is JSONObject) {
                        Logger.warn("Omitting key '" + key + "'! sendTags DO NOT supported nested values!")
                    } else if (tagAdds.isNull(key) || "" == value) {
                        tagsToSend[key] = ""
                    } else {
                        tagsToSend[key] = value.toString()
                    }
                } catch (e: Throwable) {
                }
            }
            (tagsSender as TagsSender).addTags(tagsToSend)
        }
        val tagRemoves = tags.removes
        if (tagRemoves != null) {
            // Removals are turned into a string set before they reach the sender.
            val tagsToRemove = JsonBundleConverter.toStringSet(tagRemoves)
            (tagsSender as TagsSender).removeTags(tagsToRemove)
        }
    }
    val tag = tagsInput.id
    val outcomes = tagsParams.outcomes
    tagsRepository.sendOutcomes(tag, outcomes)
}
