package unnamed

/**
 * Presenter of the KYC screens: the tab screen (country, KYC type and subtype it was opened for) and the step
 * screens, told apart by [kind] (0 input validation, 1 flow selection, 2 option selection).
 */
open class KycPresenter @JvmOverloads constructor(@JvmField val kind: Int = -1) : Presenter2() {
    @JvmField var countryCode: String? = null
    @JvmField var kycType: String? = null
    @JvmField var kycSubType: String? = null
}
