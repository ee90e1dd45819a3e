package unnamed

import com.taldaria.wazirx.views.kyc.flowSelection.view.FlowSelectionActivity

/** A KYC step where the user picks the flow (document) to go on with; each value leads to its own steps. */
class FlowSelectionStep : KycStepData() {
    var properties: FlowSelectionData? = null

    override fun getActivityClass(): Class<*> = FlowSelectionActivity::class.java
}
