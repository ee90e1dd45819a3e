/*
 * Picks a ScrollHelper for a NestedScrollView by platform level, chosen once in the constructor
 * and never changed.
 */
package unnamed;

import android.os.Build;

import androidx.core.widget.NestedScrollView;

public final class ScrollHelperHolder {
   public final ScrollHelper scrollHelper;

   public ScrollHelperHolder(NestedScrollView nestedScrollView) {
      super();
      // API 35 and above get Api35ScrollHelper; older levels get an ActivityLock built with 23.
      if (Build.VERSION.SDK_INT >= 35) {
         this.scrollHelper = new Api35ScrollHelper(nestedScrollView);
      } else {
         this.scrollHelper = new ActivityLock(23);
      }
   }
}
