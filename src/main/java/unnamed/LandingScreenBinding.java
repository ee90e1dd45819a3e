/*
 * Binds the views of a landing screen layout to final fields: a toolbar with back button and
 * title, a title image and text, two messages with a separator, and a bottom area holding a skip
 * checkbox and a next button. The layout has no binding variables or observed fields, so the only
 * state is mDirtyFlags. Construction and invalidateAll set it to 1 and request a rebind,
 * executeBindings clears it, and hasPendingBindings reports whether it is nonzero.
 */
package unnamed;

import androidx.databinding.ViewDataBinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class LandingScreenBinding extends ViewDataBinding {
   // Maps view ids to their index in the bound views array
   public static final SparseIntArray sViewsWithIds = new SparseIntArray();
   public final ConstraintLayout bottomButtonContainer;
   public final ConstraintLayout checkboxContainer;
   public final ConstraintLayout containerLayout;
   public final TextView message1;
   public final TextView message2;
   public final View messageSeparator;
   public final Button nextButton;
   public final ConstraintLayout rootLayout;
   public final CheckBox skipLandingCheckBox;
   public final TextView title;
   public final ImageView titleImage;
   public final Toolbar toolbar;
   public final TextViewPlus toolbarBackButton;
   public final TextView toolbarTitle;
   public long mDirtyFlags;

   static {
      // Index 0 is not listed here; the constructor reads the root layout from views[0].
      sViewsWithIds.put(R.id.toolbar, 1);
      sViewsWithIds.put(R.id.toolbar_button_back, 2);
      sViewsWithIds.put(R.id.toolbar_title, 3);
      sViewsWithIds.put(com.taldaria.wazirx.R.id.container, 4);
      sViewsWithIds.put(R.id.container_view, 5);
      sViewsWithIds.put(R.id.title_image, 6);
      sViewsWithIds.put(com.taldaria.wazirx.R.id.title, 7);
      sViewsWithIds.put(R.id.message_1, 8);
      sViewsWithIds.put(R.id.message_separator, 9);
      sViewsWithIds.put(R.id.message_2, 10);
      sViewsWithIds.put(R.id.bottom_button_container, 11);
      sViewsWithIds.put(R.id.checkbox_container, 12);
      sViewsWithIds.put(R.id.skip_landing, 13);
      sViewsWithIds.put(R.id.next_btn, 14);
   }

   public LandingScreenBinding(View root) {
      // mapBindings fills a 15-slot array, one slot for each index 0 through 14, and the private
      // constructor casts each slot to its view type.
      this(root, mapBindings(null, root, 15, null, sViewsWithIds));
   }

   private LandingScreenBinding(View root, Object[] views) {
      super((Object) null, root, 0);
      // Marks every bit dirty while the fields are assigned, then is replaced by the single bit 1
      // below.
      this.mDirtyFlags = -1L;
      this.bottomButtonContainer = (ConstraintLayout)views[11];
      this.checkboxContainer = (ConstraintLayout)views[12];
      this.containerLayout = (ConstraintLayout)views[4];
      this.message1 = (TextView)views[8];
      this.message2 = (TextView)views[10];
      this.messageSeparator = (View)views[9];
      this.nextButton = (Button)views[14];
      this.rootLayout = (ConstraintLayout)views[0];
      // Clears the root's tag before setRootTag attaches this binding to the root view.
      this.rootLayout.setTag(null);
      this.skipLandingCheckBox = (CheckBox)views[13];
      this.title = (TextView)views[7];
      this.titleImage = (ImageView)views[6];
      this.toolbar = (Toolbar)views[1];
      this.toolbarBackButton = (TextViewPlus)views[2];
      this.toolbarTitle = (TextView)views[3];
      setRootTag(root);
      // In every method shown, each read or write of mDirtyFlags holds this object's lock.
      synchronized (this) {
         this.mDirtyFlags = 1L;
      }
      requestRebind();
   }

   @Override
   protected void executeBindings() {
      synchronized (this) {
         // Only clears the dirty bit; no view properties are set because the layout binds no
         // expressions.
         this.mDirtyFlags = 0L;
      }
   }

   @Override
   public boolean hasPendingBindings() {
      synchronized (this) {
         if (this.mDirtyFlags == 0L) {
            return false;
         }
      }
      return true;
   }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id, telling the caller that no variable was accepted.
        return false;
    }
}
