package unnamed;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager page listener whose scroll callback takes only the offset (fraction, then pixels);
 * selection and scroll-state changes are ignored unless overridden.
 */
public interface PageChangeListener extends ViewPager.OnPageChangeListener {

    void onPageScrolled(float positionOffset, int positionOffsetPixels);

    @Override
    default void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        onPageScrolled(positionOffset, positionOffsetPixels);
    }

    @Override
    default void onPageSelected(int position) {
    }

    @Override
    default void onPageScrollStateChanged(int state) {
    }
}
