/*
 * Creates a hidden overlay view for a root ViewGroup and holds the inset state and listeners tied
 * to it. The root's background colour is kept only when it is a ColorDrawable, otherwise 0. The
 * overlay starts with visibility GONE and drawing off, and it gets an insets listener and a bounds
 * tracker. Both current and last state start as EdgeInsets.NONE.
 */
package unnamed;

import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.WeakHashMap;

public final class OverlayController {
   public EdgeInsets currentState;
   public final OverlayView overlayView;
   public int backgroundColor;
   public EdgeInsets lastState;
   public final ArrayList listeners;

   public OverlayController(ViewGroup rootView) {
      Drawable background = rootView.getBackground();
      int color;
      if (background instanceof ColorDrawable) {
         color = ((ColorDrawable)background).getColor();
      } else {
         color = 0;
      }

      this.listeners = new ArrayList();
      EdgeInsets initialState = EdgeInsets.NONE;
      this.lastState = initialState;
      this.currentState = initialState;
      this.backgroundColor = color;
      this.overlayView = new OverlayView(this, rootView.getContext(), rootView);
      OverlayView view = this.overlayView;
      view.setVisibility(8);
      view.setWillNotDraw(true);
      OverlayInsetsListener callback = new OverlayInsetsListener(this);
      WeakHashMap viewMap = ViewCompatHelper2.tagMap;
      ViewCompatApi.setInsetsListener(view, callback);
      ViewCompatHelper2.setCallback(this.overlayView, new BoundsChangeTracker(this));
      int index = rootView.getChildCount() - 1;

      // Finds the last child whose attach state differs from the root's.
      View child;
      while(true) {
         if (index < 0) {
            child = null;
            break;
         }
         child = rootView.getChildAt(index);
         if (child.isAttachedToWindow() != rootView.isAttachedToWindow()) {
            break;
         }

         --index;
      }

      // With no child whose attach state differs from the root's, the overlay is added at once at
      // index 0. Otherwise an AttachListener on the found child is given the root, the overlay and
      // index 0.
      if (child == null) {
         rootView.addView(this.overlayView, 0);
      } else {
         child.addOnAttachStateChangeListener(new AttachListener(rootView, this.overlayView, 0));
      }

   }
}
