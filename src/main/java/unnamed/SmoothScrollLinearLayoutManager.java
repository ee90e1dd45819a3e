/*
 * LinearLayoutManager that asks for one full host content view's width or height of extra layout
 * space on each side, and smooth-scrolls with a CarouselSmoothScroller.
 */
package unnamed;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class SmoothScrollLinearLayoutManager extends LinearLayoutManager {
   /**
    * Chooses width (0) or height for the extra space; it is kept apart from the orientation given
    * to the superclass.
    */
   public final int orientation;
   public final ScrollHost host;

   public SmoothScrollLinearLayoutManager(ScrollHost host, int baseOrientation, int orientation) {
      super(baseOrientation);
      this.host = host;
      this.orientation = orientation;
   }

   @Override
   public final void calculateExtraLayoutSpace(ItemState state, int[] extraLayoutSpace) {
      View contentView = this.host.contentView;
      if (this.orientation == 0) {
         // Example: a content view 1080 pixels wide puts 1080 in both slots of extraLayoutSpace.
         extraLayoutSpace[0] = contentView.getWidth();
         extraLayoutSpace[1] = this.host.contentView.getWidth();
      } else {
         extraLayoutSpace[0] = contentView.getHeight();
         extraLayoutSpace[1] = this.host.contentView.getHeight();
      }

   }

   @Override
   public final void smoothScrollToPosition(RecyclerView recyclerView, ItemState state, int position) {
      // A new scroller is built on each call, and its target position is set before it is started.
      SmoothScrollerBase smoothScroller = new CarouselSmoothScroller(recyclerView.getContext(), 2);
      smoothScroller.setTargetPosition(position);
      this.startSmoothScroll(smoothScroller);
   }
}
