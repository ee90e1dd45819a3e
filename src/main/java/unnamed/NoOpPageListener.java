/*
 * Page-change callback whose scroll-state, scroll and selection methods all do nothing.
 */
package unnamed;

public final class NoOpPageListener extends PageChangeCallback {
    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    @Override
    public final void onPageScrolled(int i, float f, int i2) {
    }

    @Override
    public final void onPageSelected(int i) {
    }
}
