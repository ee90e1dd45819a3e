package unnamed

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.taldaria.wazirx.models.OnboardingSlide

/**
 * The onboarding slides pager: one fragment per slide (filled by the slides callback, which also sets slides and
 * calls refresh()). It listens to its own pager, keeps the page shown in currentPosition and hands each newly
 * selected page to pageCallback.
 */
class OnBoardPagerAdapter(
    fragmentManager: FragmentManager,
    @JvmField val pageCallback: (Int) -> Any?
) : FragmentStatePagerAdapter(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT), ViewPager.OnPageChangeListener {

    @JvmField
    val fragments: MutableList<Fragment> = ArrayList()

    @JvmField
    var slides: List<OnboardingSlide> = emptyList()

    @JvmField
    var currentPosition: Int = 0

    /** The running auto-advance of the pager, replaced (not doubled) when the slides are refilled. */
    @JvmField
    var autoScroll: OnboardAutoScrollTask? = null

    override fun getCount(): Int = fragments.size

    override fun getItem(position: Int): Fragment = fragments[position]

    // Slides are rebuilt as new fragments, so every page is recreated on refresh
    override fun getItemPosition(item: Any): Int = PagerAdapter.POSITION_NONE

    fun refresh() {
        notifyDataSetChanged()
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
        pageCallback.invoke(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
    }
}
