package unnamed

import java.util.LinkedHashMap

/**
 * One step of a feedback form: its texts, the options to choose from and whether a free text
 * answer is taken (with [placeholder] as its hint). [inputText] holds the text the user typed.
 */
class FeedbackStep : BaseFeedbackStep() {
    @JvmField
    var options: MutableList<ChoiceOption> = mutableListOf()

    @JvmField
    var allowTextInput: Boolean = false

    @JvmField
    var placeholder: String? = null

    @JvmField
    var inputText: String? = null

    val showTextInput: Boolean
        get() = allowTextInput

    val inputHint: String?
        get() = placeholder

    override fun toAttributes(): LinkedHashMap<Any?, Any?> {
        @Suppress("UNCHECKED_CAST")
        val map = LinkedHashMap(super.toAttributes() as Map<Any?, Any?>)
        map["allowTextInput"] = allowTextInput
        placeholder?.let { map["placeholder"] = it }
        map["options"] = options.map { it.toMap() }
        return map
    }
}
