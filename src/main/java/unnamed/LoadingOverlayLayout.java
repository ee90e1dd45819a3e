/*
 * Base FrameLayout that places a centered ProgressBar over a given ConstraintLayout while
 * disabling a list of views, and can undo both. showOverlay sets parentLayout, progressBar and
 * overlayViews and raises overlayShown; hideOverlay restores the views, removes the bar and clears
 * that state. Calls must come in pairs, and an extra call in either direction is ignored. While
 * the view is attached to a window, two receivers stay registered with LocalBroadcastManager.
 */
package unnamed;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.content.Context;
import android.content.IntentFilter;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.ConstraintSet;

import java.util.ArrayList;
import java.util.List;

public abstract class LoadingOverlayLayout extends FrameLayout {
   /**
    * Both receivers are built the same way, with this view and 5; they differ only in the action
    * each is registered for.
    */
   public final ActionReceiver themeReceiver = new ActionReceiver(this,5);
   public final ActionReceiver languageReceiver = new ActionReceiver(this,5);

   /**
    * Prevents a second registration if onAttachedToWindow runs again without a detach in between.
    */
   public boolean receiversRegistered = false;

   public ConstraintLayout parentLayout;
   public ProgressBar progressBar;
   public ArrayList<View> overlayViews;
   public boolean overlayShown;

   public void onOverlayShow() {
   }

   public void onOverlayHide() {
   }

   /**
    * Calls the show hook and then the hide hook; both do nothing unless a subclass overrides them.
    */
   public void onOverlayChanged() {
      onOverlayShow();
      onOverlayHide();
   }

   public LoadingOverlayLayout(Context context) {
      super(context);
   }

   public LoadingOverlayLayout(Context context, AttributeSet attributeSet) {
      super(context, attributeSet);
   }

   public LoadingOverlayLayout(Context context, AttributeSet attributeSet, int defStyleAttr) {
      super(context, attributeSet, defStyleAttr);
   }

   @Override
   public void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (receiversRegistered) return;
      IntentFilter themeFilter = new IntentFilter("current_theme_udpated");
      LocalBroadcastManager.getInstance(getContext()).registerReceiver(themeReceiver, themeFilter);
      IntentFilter langFilter = new IntentFilter("current_language_udpated");
      LocalBroadcastManager.getInstance(getContext()).registerReceiver(languageReceiver, langFilter);
      receiversRegistered = true;
   }


   @Override
   public void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      if (receiversRegistered) {
         LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(themeReceiver);
         LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(languageReceiver);
         // allow registering again when the view is re-attached
         receiversRegistered = false;
      }
   }

   public final void hideOverlay() {
      // Returning early also protects removeView below, because only showOverlay sets parentLayout
      // and progressBar.
      if (!overlayShown) {
         return;
      }
      if (overlayViews != null) {
         for (View view : overlayViews) {
            // Every stored view is enabled and made visible again, including views that were only
            // disabled because moveGone was false.
            view.setEnabled(true);
            view.setVisibility(View.VISIBLE);
         }
      }
      overlayViews = null;
      parentLayout.removeView(progressBar);
      progressBar = null;
      overlayShown = false;
   }

   public final void hideKeyboard(Context context) {
      InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
      if (imm != null) {
         imm.hideSoftInputFromWindow(getWindowToken(), 0);
      }
   }

   /**
    * The list is kept by reference and cast to ArrayList, so any other List type throws
    * ClassCastException.
    */
   public final void showOverlay(ConstraintLayout parent, List<? extends View> overlayViews, boolean moveGone, int progressColor) {
      if (overlayShown) {
         return;
      }
      parentLayout = parent;
      progressBar = new ProgressBar(getContext());
      this.overlayViews = (ArrayList<View>) overlayViews;
      for (View view : overlayViews) {
         view.setEnabled(false);
         if (moveGone) {
            view.clearAnimation();
            view.setVisibility(View.INVISIBLE);
         }
      }
      // ConstraintSet works by view id, so the new bar needs a generated id before it can be
      // constrained.
      progressBar.setId(View.generateViewId());
      parentLayout.addView(progressBar);

      // A color of 0 keeps the bar's default tint.
      if (progressColor != 0) {
         progressBar.setIndeterminateTintList(ColorStateList.valueOf(progressColor));
      }

      // center the progress bar in the parent layout
      ConstraintSet constraintSetBuilder = new ConstraintSet();
      // Cloning copies the constraints of the parent's existing children, so applyTo keeps them.
      // Sides 3, 4, 6 and 7 are ConstraintSet's TOP, BOTTOM, START and END, which pin the bar to
      // all four edges of the parent.
      constraintSetBuilder.clone(parent);
      constraintSetBuilder.connect(progressBar.getId(), 3, parentLayout.getId(), 3, 0);
      constraintSetBuilder.connect(progressBar.getId(), 4, parentLayout.getId(), 4, 0);
      constraintSetBuilder.connect(progressBar.getId(), 6, parentLayout.getId(), 6, 0);
      constraintSetBuilder.connect(progressBar.getId(), 7, parentLayout.getId(), 7, 0);
      constraintSetBuilder.applyTo(parentLayout);

      overlayShown = true;
   }

}
