package unnamed;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

/**
 * Posted to the dashboard markets card's current page once it is laid out: the pager takes the
 * page's own height (its pages are lists of different lengths), at once or, when animated, over a
 * short height animation. Nothing changes when the heights already match. kind is the card's slot
 * (0, the markets card).
 * GUESS: the page is measured at the pager's width with an unspecified height.
 */
public final class CenterItemRunnable implements Runnable {
    public final View page;
    public final boolean animated;
    public final ViewPager2 pager;
    public final int kind;

    public CenterItemRunnable(View page, boolean animated, ViewPager2 pager, int kind) {
        this.page = page;
        this.animated = animated;
        this.pager = pager;
        this.kind = kind;
    }

    @Override
    public void run() {
        int widthSpec = View.MeasureSpec.makeMeasureSpec(pager.getWidth(), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        page.measure(widthSpec, heightSpec);
        int target = page.getMeasuredHeight();
        ViewGroup.LayoutParams params = pager.getLayoutParams();
        if (params == null || params.height == target) {
            return;
        }
        if (!animated) {
            params.height = target;
            pager.setLayoutParams(params);
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(pager.getHeight(), target);
        animator.addUpdateListener(animation -> {
            ViewGroup.LayoutParams lp = pager.getLayoutParams();
            lp.height = (Integer) animation.getAnimatedValue();
            pager.setLayoutParams(lp);
        });
        animator.start();
    }
}
