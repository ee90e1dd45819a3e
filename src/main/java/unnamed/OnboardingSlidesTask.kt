package unnamed

import com.taldaria.wazirx.models.OnboardingSlide

/**
 * Hands the onboarding screen its slides (OnBoardActivity.loadOnboardingSlides): the slides of the
 * static config whose feature flag is on, or that have none. A config without slides gives null;
 * one whose slides are all switched off gives an empty list. (Was kind 9 of the merged
 * MultiActionFunction.)
 */
class OnboardingSlidesTask(
    @JvmField val session: AppSessionManager,
    @JvmField val callback: OnboardingSlidesCallback
) : () -> Any? {

    override fun invoke(): Any? {
        val onboardingSlides = session.staticConfig.onboardingSlides
        if (onboardingSlides != null) {
            val list = ArrayList<OnboardingSlide>()
            for (slide in onboardingSlides) {
                val featureFlag = slide.featureFlag
                // Slides without a flag are shown; so are all slides while no device flags are
                // known.
                val enabled = if (featureFlag != null) {
                    session.getDeviceFlags()?.isFeatureFlagEnabled(featureFlag) ?: true
                } else {
                    true
                }
                if (enabled) {
                    list.add(slide)
                }
            }
            callback.invoke(list)
        } else {
            callback.invoke(null)
        }
        return Unit
    }
}
