/*
 * Builds ActionCardAttributes from a loosely typed map. A default instance with a horizontal
 * layout and an empty option list is first passed to FeedbackStepBinder.bind. If that binding
 * gives a result, the layout and the options are then read straight from the map.
 */
package unnamed

import com.taldaria.wazirx.models.views.ActionCardMedia

object ActionCardParser  {
    fun parse(jsonMap: Map<*, *>): ActionCardAttributes? {
            // A null from bind makes parse return null. The layout keeps its bound value when the
            // map has no "optionsLayout" string, and an unknown layout string falls back to
            // HORIZONTAL.
            return FeedbackStepBinder.bind<ActionCardAttributes>(ActionCardAttributes().apply {
                optionsLayout = OptionsLayoutType.HORIZONTAL
                options = ArrayList<ActionCardOption>()
            }, jsonMap)?.apply {
                (jsonMap["optionsLayout"] as? String)?.let { layout ->
                    optionsLayout = OptionsLayoutType.values().firstOrNull { it.type == layout } ?: OptionsLayoutType.HORIZONTAL
                }
                // Options are rebuilt from the raw list, replacing whatever binding set. Non-map
                // entries are skipped, and a missing feedback key leaves feedback unset.
                options = ArrayList()
                (jsonMap["options"] as? List<*>)?.forEach { option ->
                        (option as? Map<*, *>)?.let {
                            ActionCardOption().apply {
                                (it["title"] as? String)?.let { title = it }
                                (it["value"] as? String)?.let { value = it }
                                (it["feedback"] as? String)?.let { feedback -> this.feedback = FeedbackType(feedback) }
                                // When ActionCardMedia.init gives null for the "image" entry,
                                // media is left unset.
                                ActionCardMedia.init(it["image"] as? Map<String?, Any?>)?.let { media = it }
                            }
                        }?.also { options?.add(it) }
                }
            }

        }
}
