/*
 * Snap helper bound to a ViewPager2, whose findSnapView returns whatever the base class's
 * findSnapView picks for the given argument.
 */
package unnamed;

import android.view.View;

import androidx.viewpager2.widget.ViewPager2;

public final class ViewPagerSnapHelper extends SnapHelperBase {
    public final ViewPager2 pager;

    public ViewPagerSnapHelper(ViewPager2 viewPager2) {
        this.pager = viewPager2;
    }

    @Override
    public final View findSnapView(androidx.recyclerview.widget.f layoutManager) {
        Object obj = this.pager.n.b;
        return super.findSnapView(layoutManager);
    }
}
