/*
 * Data binding for the selfie review screen that resolves its views once and tracks pending
 * rebinds in a dirty-flag word. The static table maps view ids to slots 2 to 12 of a 13-slot
 * array, while slot 0 holds the root layout and slot 1 the footer. The toolbar and progress slots
 * hold included layouts, which are wrapped in their own bindings only when present. Every access
 * to mDirtyFlags outside the constructor's first write is synchronized on the binding.
 */
package unnamed;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.RoundedCornerImageView;

public final class SelfieReviewBinding extends BaseDataBinding {
   /**
    * Filled once in the static block; keys are layout view ids and values are slot indexes in the
    * mapping array.
    */
   public static final SparseIntArray viewIdIndex = new SparseIntArray();
   public final LinearLayout footerLayout;
   public final Button continueButton;
   public final LinearLayout indicatorLayout;
   public final Button nextButton;
   public final ProgressBinding progressView;
   public final TextView reasonText;
   public final Button retakeButton;
   public final TextView reviewMessage;
   public final TextView reviewTitle;
   public final ConstraintLayout rootLayout;
   public final ScrollView scrollContainer;
   public final RoundedCornerImageView selfieImage;
   public final FragmentBinding toolbar;
   public long mDirtyFlags;

   static {
      viewIdIndex.put(R.id.toolbar, 2);
      viewIdIndex.put(R.id.progressbar_view, 3);
      viewIdIndex.put(R.id.scroll_container, 4);
      viewIdIndex.put(R.id.indicator_layout, 5);
      viewIdIndex.put(R.id.review_title, 6);
      viewIdIndex.put(R.id.review_message, 7);
      viewIdIndex.put(R.id.reason_textview, 8);
      viewIdIndex.put(R.id.selfie_image, 9);
      viewIdIndex.put(R.id.retake_button, 10);
      viewIdIndex.put(R.id.next_button, 11);
      viewIdIndex.put(R.id.continue_button, 12);
   }

   public SelfieReviewBinding(View view) {
      super(view, null, 0);
      Object[] mappings = BaseDataBinding.mapBindings(view, 13, viewIdIndex);
      footerLayout = (LinearLayout) mappings[1];
      continueButton = (Button) mappings[12];
      indicatorLayout = (LinearLayout) mappings[5];
      nextButton = (Button) mappings[11];
      // The progress and toolbar slots may be null, so each is checked before its binding is
      // created.
      Object progress = mappings[3];
      progressView = progress != null ? ProgressBinding.bind((View) progress) : null;
      reasonText = (TextView) mappings[8];
      retakeButton = (Button) mappings[10];
      reviewMessage = (TextView) mappings[7];
      reviewTitle = (TextView) mappings[6];
      rootLayout = (ConstraintLayout) mappings[0];
      scrollContainer = (ScrollView) mappings[4];
      selfieImage = (RoundedCornerImageView) mappings[9];
      Object toolbarView = mappings[2];
      toolbar = toolbarView != null ? FragmentBinding.bind((View) toolbarView) : null;
      mDirtyFlags = -1L;
      footerLayout.setTag((Object)null);
      rootLayout.setTag((Object)null);
      setRootTag(view);
      // Setting the flag to 1 and then requesting a rebind leaves the new binding pending until
      // clearDirtyFlags resets the word to 0.
      synchronized (this) {
         mDirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         // Any non-zero bit counts as pending.
         if (mDirtyFlags != 0L) {
            return true;
         } else {
            return false;
         }
      }
   }

   @Override
   public void clearDirtyFlags() {
      synchronized (this) {
         mDirtyFlags = 0L;
      }
   }

}
