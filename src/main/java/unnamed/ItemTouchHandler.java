/*
 * Declares the callbacks a RecyclerView forwards touch events to: intercept checks, events after
 * interception, and requests to stop intercepting.
 */
package unnamed;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public interface ItemTouchHandler {
   void onTouchEvent(RecyclerView recyclerView, MotionEvent event);

   boolean onInterceptTouchEvent(RecyclerView recyclerView, MotionEvent event);

   void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept);
}
