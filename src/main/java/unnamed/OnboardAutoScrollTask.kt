package unnamed

import androidx.viewpager.widget.ViewPager

/**
 * Moves the onboarding pager to the next slide (after the last, back to the first) and schedules
 * itself again, as long as the pager is on screen.
 */
class OnboardAutoScrollTask(
    @JvmField val pager: ViewPager,
    @JvmField val adapter: OnBoardPagerAdapter,
    @JvmField val handler: android.os.Handler
) : Runnable {

    override fun run() {
        // The screen is gone: stop moving.
        if (!pager.isAttachedToWindow) return
        val count = adapter.count
        if (count > 1) {
            pager.currentItem = (adapter.currentPosition + 1) % count
        }
        handler.postDelayed(this, INTERVAL_MS)
    }

    companion object {
        const val INTERVAL_MS = 10_000L
    }
}
