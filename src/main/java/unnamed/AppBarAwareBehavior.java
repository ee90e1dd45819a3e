/*
 * Sizes and places a CoordinatorLayout child against the AppBarLayout returned by
 * ScrollingViewBehavior.z for parent.k(child). onMeasureChild stretches a MATCH_PARENT or
 * WRAP_CONTENT child to the app bar's scroll range plus the available height. onLayoutChild places
 * the child under the app bar's bottom edge, then shifts it up by getAppBarOffset. The two Rect
 * fields are scratch space rewritten on each layout pass. lastOffset records the gap that pass
 * left between the child's top and the app bar.
 */
package unnamed;
import androidx.core.view.WindowInsetsCompat;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.search.SearchBar;

public abstract class AppBarAwareBehavior extends OffsetBehavior {
   /**
    * Scratch bounds that each onLayoutChild call overwrites; their contents only mean something
    * during that call.
    */
   public final Rect childRect = new Rect();
   public final Rect outRect = new Rect();
   /**
    * Distance from the app bar's bottom to the child's top as Gravity placed it, before the upward
    * shift; set to 0 when no app bar is found.
    */
   public int lastOffset = 0;
   /**
    * Upper bound in pixels for the upward shift from getAppBarOffset; zero turns the shift off.
    */
   public int maxOffset;

   public AppBarAwareBehavior() {
   }

   public AppBarAwareBehavior(int unused) {
      super(0);
   }

   @Override
   public final boolean onMeasureChild(CoordinatorLayout parent, View child, int parentWidthMeasureSpec, int widthUsed, int parentHeightMeasureSpec) {
      int childLpHeight = child.getLayoutParams().height;
      // -1 and -2 are MATCH_PARENT and WRAP_CONTENT; a child with a fixed height gets false, which
      // leaves its measuring to CoordinatorLayout.
      if (childLpHeight == -1 || childLpHeight == -2) {
         AppBarLayout appBar = AppBarLayout.ScrollingViewBehavior.z(parent.k(child));
         if (appBar != null) {
            int availableHeight = View.MeasureSpec.getSize(parentHeightMeasureSpec);
            // A size of 0 falls back to the parent's current height. With an app bar that fits
            // system windows, the top and bottom insets are added back so the child can reach
            // under them.
            if (availableHeight > 0) {
               if (appBar.getFitsSystemWindows()) {
                  WindowInsetsCompat insets = parent.getLastWindowInsets();
                  if (insets != null) {
                     int topInset = insets.getInsetTop();
                     availableHeight += insets.getInsetBottom() + topInset;
                  }
               }
            } else {
               availableHeight = parent.getHeight();
            }

            // Example: available 1000, scroll range 200 and app bar height 300 give 1200 for the
            // SearchBar behavior, with the child moved up by 300. Every other behavior gets 900
            // with no translation.
            int height = appBar.getTotalScrollRange() + availableHeight;
            int appBarHeight = appBar.getMeasuredHeight();
            if (this instanceof SearchBar.ScrollingViewBehavior) {
               child.setTranslationY((float)(-appBarHeight));
            } else {
               child.setTranslationY(0.0F);
               height -= appBarHeight;
            }

            int childHeightSpec;
            // MATCH_PARENT gets MeasureSpec.EXACTLY (1073741824) and WRAP_CONTENT gets AT_MOST
            // (Integer.MIN_VALUE), both with the computed height.
            if (childLpHeight == -1) {
               childHeightSpec = 1073741824;
            } else {
               childHeightSpec = Integer.MIN_VALUE;
            }

            parent.s(child, parentWidthMeasureSpec, widthUsed, View.MeasureSpec.makeMeasureSpec(height, childHeightSpec));
            // true tells CoordinatorLayout that this behavior has measured the child.
            return true;
         }
      }

      return false;
   }

   @Override
   public final void onLayoutChild(CoordinatorLayout parent, View child, int layoutDirection) {
      View appBar = AppBarLayout.ScrollingViewBehavior.z(parent.k(child));
      if (appBar != null) {
         CoordinatorChildParams lp = (CoordinatorChildParams)child.getLayoutParams();
         int left = parent.getPaddingLeft() + lp.leftMargin;
         // The bounds start at the app bar's bottom and grow by the same amount at the bottom, so
         // their height stays the parent's height less padding and margins.
         int top = appBar.getBottom() + lp.topMargin;
         int right = parent.getWidth() - parent.getPaddingRight() - lp.rightMargin;
         int bottom = parent.getHeight() + appBar.getBottom() - parent.getPaddingBottom() - lp.bottomMargin;
         Rect childRect = this.childRect;
         childRect.set(left, top, right, bottom);
         WindowInsetsCompat insets = parent.getLastWindowInsets();
         // Horizontal insets are taken off only when the parent fits system windows and the child
         // does not.
         if (insets != null && parent.getFitsSystemWindows() && !child.getFitsSystemWindows()) {
            childRect.left += insets.getInsetLeft();
            childRect.right -= insets.getInsetRight();
         }

         int gravity = lp.gravity;
         if (gravity == 0) {
            // TOP | START
            gravity = 8388659;
         }

         int width = child.getMeasuredWidth();
         int height = child.getMeasuredHeight();
         Rect outRect = this.outRect;
         Gravity.apply(gravity, width, height, childRect, outRect, layoutDirection);
         // Top and bottom move up by the same amount, so the child keeps its measured size.
         int appBarOffset = this.getAppBarOffset(appBar);
         child.layout(outRect.left, outRect.top - appBarOffset, outRect.right, outRect.bottom - appBarOffset);
         this.lastOffset = outRect.top - appBar.getBottom();
      } else {
         // Without an app bar, the parent's r does the layout and no gap is recorded.
         parent.r(child, layoutDirection);
         this.lastOffset = 0;
      }

   }

   /**
    * Turns the app bar's scroll state into a shift between 0 and maxOffset, scaled by how far it
    * sits beyond the down pre-scroll range.
    */
   public final int getAppBarOffset(View child) {
      if (this.maxOffset == 0) {
         return 0;
      }

      float offsetRatio = 0.0F;
      if (child instanceof AppBarLayout) {
         AppBarLayout appBar = (AppBarLayout)child;
         int totalScrollRange = appBar.getTotalScrollRange();
         int downPreScrollRange = appBar.getDownNestedPreScrollRange();
         // offset is the value of BaseBehavior.y() when the app bar uses that behavior, otherwise
         // 0.
         ChildBehavior behavior = ((CoordinatorChildParams)appBar.getLayoutParams()).behavior;
         int offset;
         if (behavior instanceof AppBarLayout.BaseBehavior) {
            offset = ((AppBarLayout.BaseBehavior)behavior).y();
         } else {
            offset = 0;
         }

         // No overlap while the app bar is still within its down pre-scroll range.
         if (downPreScrollRange == 0 || totalScrollRange + offset > downPreScrollRange) {
            // Example: total 300, down 100, offset -100. Since 200 > 100, the ratio is -100/200 +
            // 1 = 0.5, and with maxOffset 40 the result is 20. At offset -200, 100 is not above
            // 100, so the ratio stays 0.
            int availScrollRange = totalScrollRange - downPreScrollRange;
            if (availScrollRange != 0) {
               offsetRatio = (float)offset / availScrollRange + 1.0F;
            }
         }
      }

      int maxOffset = this.maxOffset;
      // The product is truncated toward zero, then passed to clampInt with bounds 0 and maxOffset.
      return SemanticsTreeUtils.clampInt((int)(offsetRatio * maxOffset), 0, maxOffset);
   }
}
