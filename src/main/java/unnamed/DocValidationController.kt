package unnamed

import com.taldaria.wazirx.views.kyc.inputValidation.view.DocInputValidationActivity

/** Ties the document fields of a KYC review step to the screen that shows them and runs the picker. */
class DocValidationController(@JvmField val activity: DocInputValidationActivity?)
