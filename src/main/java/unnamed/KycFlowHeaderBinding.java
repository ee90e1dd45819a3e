/*
 * Binds the header row layout of a KYC flow selection list. inflate creates the layout, finds the
 * accessory icon and the title by id, and wraps them together with the root view. Both
 * constructors only store references, and getRoot returns root for every variant value.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class KycFlowHeaderBinding implements androidx.viewbinding.ViewBinding {
   public final int variant;
   @NonNull
   public final ConstraintLayout root;
   @NonNull
   public final ConstraintLayout container;
   @NonNull
   public final TextViewPlus accessoryIcon;
   @NonNull
   public final TextView itemTitle;

   /**
    * Takes container as its second argument and always records variant 2, whereas the other
    * constructor takes accessoryIcon second.
    */
   public KycFlowHeaderBinding(@NonNull ConstraintLayout root, @NonNull ConstraintLayout container, @NonNull TextViewPlus accessoryIcon, @NonNull TextView itemTitle) {
      this.variant = 2;
      this.root = root;
      this.container = container;
      this.accessoryIcon = accessoryIcon;
      this.itemTitle = itemTitle;
   }

   public KycFlowHeaderBinding(@NonNull ConstraintLayout root, @NonNull TextViewPlus accessoryIcon, @NonNull ConstraintLayout container, @NonNull TextView itemTitle, int variant) {
      this.variant = variant;
      this.root = root;
      this.accessoryIcon = accessoryIcon;
      this.container = container;
      this.itemTitle = itemTitle;
   }

   @NonNull
   public static KycFlowHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent) {
      // With attachToRoot false, parent only supplies layout parameters, and the caller must
      // attach the returned view itself.
      View view = inflater.inflate(R.layout.list_item_kyc_flow_selection_header, parent, false);
      // missingId tracks the id currently being looked up, so the error message names the first
      // required view that was not found.
      int missingId = R.id.accessory_icon;
      TextViewPlus accessoryIcon = (TextViewPlus)ViewFinder.findById(view, R.id.accessory_icon);
      if (accessoryIcon != null) {
         // The inflated view itself must be a ConstraintLayout, because it serves as both root and
         // container.
         ConstraintLayout root = (ConstraintLayout)view;
         missingId = R.id.item_title;
         TextView itemTitle = (TextView)ViewFinder.findById(view, R.id.item_title);
         if (itemTitle != null) {
            return new KycFlowHeaderBinding(root, accessoryIcon, root, itemTitle, 1);
         }
      }

      ErrorReporter.report("Missing required view with ID: ".concat(view.getResources().getResourceName(missingId)));
      // Reached only after a required view was missing and the failure was reported.
      return null;
   }

   @Override
   @NonNull
   public final View getRoot() {
      switch (this.variant) {
         case 0:
            return this.root;
         case 1:
            return this.root;
         default:
            return this.root;
      }
   }
}
