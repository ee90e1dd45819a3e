package unnamed

import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity

/**
 * The onboarding pager's page callback (OnBoardPagerAdapter.pageCallback): the newly selected
 * slide's page is filled with its slide.
 */
class OnboardPageCallback(@JvmField val activity: OnBoardActivity) : (Int) -> Any? {

    override fun invoke(position: Int): Any? {
        val fragments = activity.pagerAdapter?.fragments ?: return Unit
        (fragments.getOrNull(position) as? OnboardingPageFragment)?.populateSlide()
        return Unit
    }
}
