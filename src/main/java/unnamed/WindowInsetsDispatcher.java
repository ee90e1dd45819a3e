/*
 * Passes window insets down a view's hierarchy and returns the insets that the view reports back.
 */
package unnamed;

import android.view.View;
import android.view.WindowInsets;

public abstract class WindowInsetsDispatcher {
   public static WindowInsets dispatchInsets(View view, WindowInsets insets) {
      int type = InsetsConstants.type;
      return view.dispatchApplyWindowInsets(insets);
   }
}
