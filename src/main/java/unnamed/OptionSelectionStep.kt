package unnamed

import com.taldaria.wazirx.views.kyc.optionSelection.view.OptionSelectionActivity

/** A KYC step where the user picks options (and fills the fields some options carry). */
class OptionSelectionStep : KycStepData() {
    var description: String? = null
    var properties: OptionSelectionProperties? = null
    var validations: MutableList<FieldValidation> = mutableListOf()

    override fun getActivityClass(): Class<*> = OptionSelectionActivity::class.java
}
