package unnamed

/**
 * The KYC input form step as the form screen (DocInputValidationActivity) names it: the server's INPUT_FORM step,
 * which parseStep reads into [InputFormStep].
 */
typealias DocInputState = InputFormStep
