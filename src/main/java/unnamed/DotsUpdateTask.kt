/*
 * Runnable that brings a BaseDotsIndicator's dots back in step with its pager. Mode 1 fixes the
 * dot count, colours, widths and page listener in place, and any other mode hands the work to
 * refreshDots.
 */
package unnamed

import com.taldaria.wazirx.utilities.dotIndicator.DotsIndicator

class DotsUpdateTask(
    @JvmField val target: BaseDotsIndicator,
    @JvmField val mode: Int
) : Runnable {

    override fun run() {
        when (mode) {
            // In mode 1, 3 dots with a 5-page pager adds 2 dots, and 6 dots with a 4-page pager
            // removes the last 2.
            1 -> {
                val dots = target.dots
                // Bring the number of dots in line with the pager's page count
                if (dots.size < target.pager!!.count) {
                    target.addDots(target.pager!!.count - dots.size)
                } else if (dots.size > target.pager!!.count) {
                    val extraDots = dots.size - target.pager!!.count
                    // Each pass removes the last child view and the last dot, so the layout and
                    // the dots list shrink together and stay the same length.
                    for (i in 0 until extraDots) {
                        val indicator = target as DotsIndicator
                        val index = indicator.linearLayout.childCount - 1
                        indicator.linearLayout.removeViewAt(index)
                        val lastIndex = indicator.dots.size - 1
                        indicator.dots.removeAt(lastIndex)
                    }
                }
                target.refreshDotsColor()
                for (view in dots) {
                    // Every dot gets the current dotsSize as its width, and requestLayout makes
                    // the new width take effect.
                    view.layoutParams.width = target.dotsSize.toInt()
                    view.requestLayout()
                }
                val isPageSelected = target.pager!!.isNotEmpty
                // Only when the pager reports content is the listener replaced and the indicator
                // scrolled to the current item with zero offset.
                if (isPageSelected) {
                    target.pager!!.removeOnPageChangeListener()
                    val animator = ContextWrapper2(target as DotsIndicator)
                    target.pager!!.addOnPageChangeListener(animator)
                    val positionOffset = target.pager!!.currentItem
                    animator.scrollTo(0.0f, positionOffset)
                }
            }
            else -> {
                target.refreshDots()
            }
        }
    }
}
