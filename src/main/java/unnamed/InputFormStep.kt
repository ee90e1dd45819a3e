package unnamed

import com.taldaria.wazirx.models.BaseUIField
import com.taldaria.wazirx.views.kyc.inputValidation.view.DocInputValidationActivity
import java.util.LinkedHashMap

/**
 * A KYC step that is a form of titled sections of fields (the server's INPUT_FORM step); it runs
 * on the KYC input form screen.
 */
class InputFormStep : KycStepData() {
    val sections: ArrayList<InputFormSection> = ArrayList()

    /** The fields the form screen lists: those of every section, in order. */
    val fields: List<BaseUIField>
        get() = sections.flatMap { it.fields }

    override fun getActivityClass(): Class<*> = DocInputValidationActivity::class.java

    /** The step's map with its sections, so the step round-trips as the server sent it. */
    override fun toMap(): LinkedHashMap<String, Any> {
        val map = super.toMap()
        map["sections"] = sections.map { it.toAttributes() }
        return map
    }
}
