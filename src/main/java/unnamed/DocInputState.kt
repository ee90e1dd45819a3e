package unnamed

import com.taldaria.wazirx.models.BaseUIField
import com.taldaria.wazirx.views.kyc.inputValidation.view.DocInputValidationActivity

/**
 * A KYC input-validation step: the form [fields] the user reviews (prefilled from the values the
 * earlier steps collected) before the step's data goes on (DocInputValidationActivity).
 */
class DocInputState : KycStepData() {
    var fields: List<BaseUIField>? = null

    override fun getActivityClass(): Class<*> = DocInputValidationActivity::class.java
}
