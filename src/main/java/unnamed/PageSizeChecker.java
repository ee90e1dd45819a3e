/*
 * Checks ViewPager2 pages as they are attached and warns when a page doesn't fill the pager.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

public final class PageSizeChecker implements ChildAttachStateListener {

    @Override
    public final void onViewDetached(View view) {
    }

    @Override
    public final void onViewAttached(View view) {
        // The cast throws ClassCastException if a page's layout params are of another type.
        ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParamsBase) view.getLayoutParams();
        // The value -1 is MATCH_PARENT, so a page must match its parent in both width and height
        // to avoid the warning.
        if (layoutParams.width != -1 || layoutParams.height != -1) {
            FailureThrower.warn("Pages must fill the whole ViewPager2 (use match_parent)");
        }
    }
}
