/*
 * Finds the empty-state view's icon, title, message, description, image and action-button children
 * and stores them in its fields, and routes action-button clicks to actionButtonClicked. unbind
 * nulls every field and removes the click listener, and it may be called only once.
 */
package com.taldaria.wazirx.views.custom;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class EmptyStateView_ViewBinding implements Unbinder {

   private EmptyStateView target;

   private View actionButtonView;

   public EmptyStateView_ViewBinding(EmptyStateView target, View source) {
      this.target = target;
      target.iconImage = Utils.findRequiredViewAsType(source, 2131362616, "field \'iconImage\'", ImageView.class);
      target.icon = Utils.findRequiredViewAsType(source, 2131362615, "field \'icon\'", TextViewPlus.class);
      target.title = Utils.findRequiredViewAsType(source, 2131362621, "field \'title\'", TextViewPlus.class);
      target.message = Utils.findRequiredViewAsType(source, 2131362620, "field \'message\'", TextViewPlus.class);
      // The button is looked up once as a plain View and then cast to Button for the field, so one
      // view serves as both the field and the click source. A missing id or a view that is not a
      // Button throws, with the quoted names in the message.
      View view = Utils.findRequiredView(source, 2131362611, "field \'actionButton\' and method \'actionButtonClicked\'");
      target.actionButton = Utils.castView(view, 2131362611, "field \'actionButton\'", Button.class);
      // Kept separately so that unbind can still remove the listener after the target's fields are
      // nulled.
      this.actionButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {

         @Override
         public void doClick(View clickedView) {
            target.actionButtonClicked();
         }
      });
      target.imageView = Utils.findRequiredViewAsType(source, 2131362618, "field \'imageView\'", ImageView.class);
      target.messageDesc = Utils.findRequiredViewAsType(source, 2131362612, "field \'messageDesc\'", TextViewPlus.class);
   }

   @Override
   public void unbind() {
      EmptyStateView target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.iconImage = null;
         target.icon = null;
         target.title = null;
         target.message = null;
         target.actionButton = null;
         target.imageView = null;
         target.messageDesc = null;
         this.actionButtonView.setOnClickListener(null);
         this.actionButtonView = null;
      }
   }
}
