package unnamed

import com.taldaria.wazirx.models.views.ActionCardMedia

/**
 * One option of a feedback rating card (ActionCardAttributes.options): its title, the value sent
 * when it is chosen, the follow-up feedback steps it leads to, its image and whether it is the
 * selected one.
 */
class ActionCardOption {
    @JvmField
    var title: String? = null

    @JvmField
    var value: String? = null

    /** The key of the follow-up feedback steps; null when the option has none. */
    @JvmField
    var feedback: FeedbackType? = null

    @JvmField
    var image: ActionCardMedia? = null

    @JvmField
    var isSelected: Boolean = false

    /** The image, under the name the parser uses. */
    var media: ActionCardMedia?
        get() = image
        set(value) {
            image = value
        }

    /** The selected flag, under the name the rating view uses. */
    var selected: Boolean
        get() = isSelected
        set(value) {
            isSelected = value
        }
}
