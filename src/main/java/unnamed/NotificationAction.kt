/*
 * Parses an in-app message action from JSON in a single init pass: id, url and url target first,
 * then optional outcomes, tags and prompts. The prompts are built from services held by the
 * bridge.
 */
package unnamed

import org.json.JSONException
import org.json.JSONObject

/**
 * Throws JSONException when outcomes, tags or prompts are present with the wrong JSON type; a
 * non-object outcome entry fails its cast instead.
 */
class NotificationAction @Throws(JSONException::class) constructor(json: JSONObject, bridge: Bridge) {
    val outcomes = ArrayList<NotificationOutcome>()
    val prompts = ArrayList<InAppMessagePrompt?>()

    val id: String?
    var tags: OSInAppMessageTag? = null

    val url: String?
    var urlTarget: UrlTarget?
    var isConsumed = false

    init {
        this.id = json.optString("id", null)
        json.optString("name", null)
        this.url = json.optString("url", null)
        json.optString("pageId", null)
        val target = json.optString("url_target", null)
        // The target text is matched case-insensitively against each UrlTarget's text; a missing
        // or unknown value falls back to IN_APP_WEBVIEW.
        this.urlTarget = UrlTarget.values().firstOrNull {
            it.text.equals(target, ignoreCase = true)
        } ?: UrlTarget.IN_APP_WEBVIEW
        json.optBoolean("close", true)

        if (json.has("outcomes")) {
            val outcomes = json.getJSONArray("outcomes")
            for (i in 0 until outcomes.length()) {
                val `object` = outcomes[i] as JSONObject
                this.outcomes.add(
                    NotificationOutcome(`object`)
                )
            }
        }
        if (json.has("tags")) {
            val tagsObject = json.getJSONObject("tags")
            this.tags = OSInAppMessageTag(tagsObject)
        }
        if (json.has("prompts")) {
            val promptsLength = json.getJSONArray("prompts")
            for (promptIndex in 0 until promptsLength.length()) {
                val promptKey = promptsLength.getString(promptIndex)
                // bridge must be a BridgeImpl or the first prompt key throws ClassCastException;
                // an empty prompts array never reaches this cast.
                val promptFactory = bridge as BridgeImpl
                // Only push and location produce prompts; any other key yields null and is
                // skipped, and a repeated key adds a second prompt.
                val prompt: InAppMessagePrompt? = when (promptKey) {
                    "push" -> {
                        PushPermissionRequester(promptFactory.pushService)
                    }
                    "location" -> {
                        LocationPrompt(promptFactory.locationService)
                    }
                    else -> null
                }
                prompt?.let { this.prompts.add(it) }
            }
        }
    }

    companion object
}
