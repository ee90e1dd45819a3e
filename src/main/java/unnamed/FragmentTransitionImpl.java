/*
 * Abstract bridge that lets fragment code drive transition objects of an opaque type through one
 * set of operations: cloning, merging, targeting views, and starting and tracking transitions.
 * Subclasses implement the abstract operations. The optional ones here do nothing or return null
 * by default, and runAnimationCallback simply runs the completion task. Two static helpers serve
 * callers: one computes a view's on-screen bounds for an epicenter, and one collects the views
 * that carry transition names.
 */
package unnamed;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.ArrayList;
import java.util.List;
import java.util.WeakHashMap;

public abstract class FragmentTransitionImpl {
   public abstract boolean canHandle(Object transition);

   public abstract Object cloneTransition(Object transition);

   public abstract Object composeTogether(Object transition1, Object transition2);

   public abstract Object mergeTransitions(Object transition1, Object transition2, Object transition3);

   public abstract void addTarget(Object transition, View view);

   public abstract void addTargets(Object transition, ArrayList views);

   public void beginDelayedTransition(Object transition) {
   }

   public abstract void beginTransition(ViewGroup sceneRoot, Object transition);

   public Object prepareDelayedTransition(ViewGroup sceneRoot, Object transition) {
      return null;
   }

   /**
    * By default the signal and callback are ignored, and the completion runnable, which must be a
    * CompletionTask, runs at once on the calling thread.
    */
   public void runAnimationCallback(Object transition, CancellationSignal2 animationsCompleteSignal, TaskRunnable callback, Runnable onCompleteRunnable) {
      ((CompletionTask)onCompleteRunnable).run();
   }

   public abstract void excludeTargets(Object transition, View view, ArrayList views);

   public abstract boolean hasTransition(Object transition);

   public abstract void removeTarget(Object transition, View target);

   public abstract void replaceTargets(Object transition, Object rootTransition, ArrayList newTransitions, Object sharedElementsTransition, ArrayList sharedElementsIn);

   public abstract void scheduleAnimationForFragment(androidx.fragment.app.o fragment, Object animation, CancellationSignal2 animationsCompleteSignal, Runnable startAnimationRunnable);

   public abstract void setEpicenterRect(Object transition, Rect rect);

   public abstract void setSharedElementTargets(Object transition, View nonExistentView, ArrayList names);

   public void setSignalCancel(Object transition, DispatchTask2 onCancelRunnable) {
   }

   public void setTransitionProgress(Object transition, float progress) {
   }

   public abstract void swapSharedElements(Object sharedElementsTransition, ArrayList sharedElementsOut, ArrayList sharedElementsIn);

   public abstract boolean supportsTransitions();

   public abstract Object wrapTransition(Object externalTransition);

   /**
    * Null and empty lists both count as empty.
    */
   public static boolean isNullOrEmpty(List list) {
      boolean empty;
      if (list != null && !list.isEmpty()) {
         empty = false;
      } else {
         empty = true;
      }

      return empty;
   }

   /**
    * Leaves epicenter unchanged when the view is not attached. Otherwise it maps the view's own
    * rectangle through its matrix and then climbs each View parent, removing that parent's scroll,
    * applying its matrix and adding its position. Finally it adds the root view's screen location
    * and rounds each edge to whole pixels.
    */
   public static void getBoundsOnScreen(View view, Rect epicenter) {
      if (!view.isAttachedToWindow()) {
         return;
      }
      RectF rect = new RectF();
      rect.set(0.0F, 0.0F, (float)view.getWidth(), (float)view.getHeight());
      view.getMatrix().mapRect(rect);
      rect.offset(view.getLeft(), view.getTop());
      ViewParent parent = view.getParent();
      while (parent instanceof View) {
         View parentView = (View)parent;
         // Scroll is removed before the parent's matrix is applied. Example: a child whose top is
         // 300 inside a parent scrolled down by 100 sits at 200 before that parent's transform.
         rect.offset(-(float)parentView.getScrollX(), -(float)parentView.getScrollY());
         parentView.getMatrix().mapRect(rect);
         rect.offset(parentView.getLeft(), parentView.getTop());
         parent = parentView.getParent();
      }
      int[] loc = new int[2];
      view.getRootView().getLocationOnScreen(loc);
      rect.offset((float)loc[0], (float)loc[1]);
      epicenter.set(Math.round(rect.left), Math.round(rect.top), Math.round(rect.right), Math.round(rect.bottom));
   }

   /**
    * Appends to transitionViews each named view in the subtree of view, walking breadth-first from
    * the entries it adds, and returns at once if view is already in the list. Only views with a
    * transition name are added, and only added views have their children examined, so an unnamed
    * group hides its whole subtree, including an unnamed root.
    */
   public static void gatherTransitionViews(View view, List transitionViews) {
      final int size = transitionViews.size();
      for (int start = 0; start < size; ++start) {
         if (transitionViews.get(start) == view) {
            return;
         }
      }
      WeakHashMap viewMap = ViewCompatHelper2.tagMap;
      if (view.getTransitionName() != null) {
         transitionViews.add(view);
      }
      // Entries before size were there on entry and are neither expanded nor added again; the loop
      // bound grows as children are appended, which drives the breadth-first walk.
      for (int index = size; index < transitionViews.size(); ++index) {
         final View transitionView = (View) transitionViews.get(index);
         if (transitionView instanceof ViewGroup) {
            final ViewGroup viewGroup = (ViewGroup) transitionView;
            final int childCount = viewGroup.getChildCount();
            for (int childIndex = 0; childIndex < childCount; ++childIndex) {
               final View child = viewGroup.getChildAt(childIndex);
               // Children already listed before this call are skipped.
               boolean listed = false;
               for (int match = 0; match < size; ++match) {
                  if (transitionViews.get(match) == child) {
                     listed = true;
                     break;
                  }
               }
               if (!listed && child.getTransitionName() != null) {
                  transitionViews.add(child);
               }
            }
         }
      }
   }
}
