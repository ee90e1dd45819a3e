/*
 * A page change listener that forwards only scroll progress to ContextWrapper2.onScrolled and
 * ignores page selection and scroll state changes.
 */
package unnamed;

public final class PageScrollListener implements PageChangeListener {

    public final ContextWrapper2 viewPager;

    public PageScrollListener(ContextWrapper2 contextWrapper2) {
        this.viewPager = contextWrapper2;
    }

    @Override
    public final void onPageScrolled(float positionOffset, int scrollX) {
        viewPager.onScrolled(positionOffset, scrollX);
    }

    @Override
    public final void onPageSelected(int position) {
    }

    @Override
    public final void onScrollStateChanged(int state) {
    }
}
