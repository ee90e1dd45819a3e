package unnamed

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import com.taldaria.wazirx.models.OnboardingSlide
import com.taldaria.wazirx.views.login.onBoard.OnBoardActivity
import com.taldaria.wazirx.views.login.onBoard.OnBoardView

/**
 * Receives the onboarding slides (OnboardingSlidesTask) and fills the onboarding pager with one
 * page per slide; a null list falls back to the default slides. The pager then moves on by itself
 * every 10 s. (Was the last branch of the merged CallbackDispatcher5.)
 */
class OnboardingSlidesCallback(@JvmField val onBoardView: OnBoardView) : (Any?) -> Any? {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(loadedSlides: Any?): Any? {
        val onBoardActivity = onBoardView as OnBoardActivity
        val slides = (loadedSlides as List<OnboardingSlide>?) ?: OnboardingSlide.defaultSlides(onBoardActivity)
        val pagerAdapter = onBoardActivity.pagerAdapter
        // Without an adapter, only the progress view is hidden.
        if (pagerAdapter != null) {
            val fragments = pagerAdapter.fragments
            // Fragments are rebuilt from scratch, one per slide, in slide order.
            fragments.clear()
            for (slide in slides) {
                val slideFragment = OnboardingPageFragment()
                val bundle = Bundle()
                bundle.putSerializable("onboard_item", GsonUtils.toJson(slide.toAttributes()))
                slideFragment.arguments = bundle
                slideFragment.slide = slide
                slideFragment.populateSlide()
                fragments.add(slideFragment)
            }
            pagerAdapter.autoScroll?.let { it.handler.removeCallbacks(it) }
            val handler = Handler(Looper.getMainLooper())
            val autoScroll = OnboardAutoScrollTask(onBoardActivity.binding.viewPager, pagerAdapter, handler)
            pagerAdapter.autoScroll = autoScroll
            handler.postDelayed(autoScroll, OnboardAutoScrollTask.INTERVAL_MS)
            pagerAdapter.slides = slides
            pagerAdapter.refresh()
        }
        onBoardActivity.hideProgressView()
        return Unit
    }
}
