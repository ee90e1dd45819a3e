/*
 * Zero-size ViewGroup that holds one PlaceholderView child, kept in both the items and pool lists,
 * and sets hide_in_inspector_tag to TRUE on itself. It measures to 0 by 0, positions nothing in
 * onLayout and ignores layout requests.
 */
package unnamed;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;

public final class PlaceholderGroupView extends ViewGroup {
   public final int maxItems;
   public final ArrayList items;
   public final ArrayList pool;
   public final RecyclerPool recycler;
   public int layoutPass;

   public PlaceholderGroupView(Context context) {
      super(context);
      this.maxItems = 5;
      this.items = new ArrayList();
      this.pool = new ArrayList();
      this.recycler = new RecyclerPool(13);
      // Clipping is off so that children can draw outside this group's zero-size bounds.
      this.setClipChildren(false);
      PlaceholderView placeholder = new PlaceholderView(context);
      this.addView(placeholder);
      this.items.add(placeholder);
      this.pool.add(placeholder);
      this.layoutPass = 1;
      this.setTag(ViewTagIds.hide_in_inspector_tag, Boolean.TRUE);
   }

   @Override
   public final void onLayout(boolean changed, int l, int t, int r, int b) {
   }

   @Override
   public final void onMeasure(int width, int height) {
      this.setMeasuredDimension(0, 0);
   }

   @Override
   public final void requestLayout() {
   }
}
