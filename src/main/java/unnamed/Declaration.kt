package unnamed

import com.taldaria.wazirx.views.kyc.declaration.view.DeclarationStepActivity

/**
 * A KYC declaration step (type DECLARATION, parsed by PropertiesParser): the user picks one of the
 * [properties]' option texts, which is stored under the step's key together with the user's
 * location under the keys the properties name.
 */
class Declaration : KycStepData() {
    @JvmField
    var properties: DeclarationProperties? = null

    override fun getActivityClass(): Class<*> = DeclarationStepActivity::class.java
}
