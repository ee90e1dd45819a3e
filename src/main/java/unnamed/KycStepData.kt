package unnamed

import java.util.LinkedHashMap

/**
 * One step of a KYC journey, as the server describes it (see StepParserKt.parseStep): the base fields of
 * [MessageModel] and the screen that runs the step.
 */
abstract class KycStepData : MessageModel() {

    /** The screen that runs this step. */
    abstract fun getActivityClass(): Class<*>

    override fun modelClass(): Class<*> = getActivityClass()

    fun activityClass(): Class<*> = getActivityClass()

    /** The step's status as the journey gives it ("status"; StepParserKt.fillStepFields). */
    private var stepStatus: String? = null

    fun getStatus(): String? = stepStatus

    fun setStatus(status: String?) {
        stepStatus = status
    }

    /** The step's "properties" as the journey gave them (StepParserKt.fillStepFields). */
    var sourceProperties: Any? = null

    /** The step's map, with its status and properties so they survive the JSON hand-over between screens. */
    override fun toMap(): LinkedHashMap<String, Any> = super.toMap().also { map ->
        stepStatus?.let { map["status"] = it }
        sourceProperties?.let { map["properties"] = it }
    }

    /** The line the step's screen shows under its title: the step's message. */
    val subtitle: String?
        get() = message

    /** The step's attributes for analytics events: its map, which subclasses extend with their properties. */
    open fun buildProperties(): LinkedHashMap<String, Any> = toMap()
}
