package unnamed

/**
 * Where a feedback step stands in its list: [currentStep] of [totalSteps] (1-based), whether the
 * back button is hidden on the first step (nothing to go back to) and whether the last step's
 * button reads Submit (no further screen follows).
 */
class StepInfo(
    @JvmField val currentStep: Int,
    @JvmField val totalSteps: Int,
    @JvmField val hideBackOnFirstStep: Boolean,
    @JvmField val submitOnLastStep: Boolean
)
