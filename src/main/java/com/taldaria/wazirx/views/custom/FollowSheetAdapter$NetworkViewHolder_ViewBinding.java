/*
 * Finds the social-media button and background view of one follow-sheet row and writes them into
 * the holder, and nulls them on unbind, which throws if called a second time. Both lookups throw
 * when the holder is created if the layout lacks the id.
 */
package com.taldaria.wazirx.views.custom;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class FollowSheetAdapter$NetworkViewHolder_ViewBinding implements Unbinder {

   private FollowSheetAdapter.NetworkViewHolder target;

   public FollowSheetAdapter$NetworkViewHolder_ViewBinding(FollowSheetAdapter.NetworkViewHolder target, View source) {
      this.target = target;
      target.socialMediabutton = Utils.findRequiredViewAsType(source, 2131362208, "field \'socialMediabutton\'", Button.class);
      target.bgView = Utils.findRequiredView(source, 2131364002, "field \'bgView\'");
   }

   @Override
   public void unbind() {
      FollowSheetAdapter.NetworkViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.socialMediabutton = null;
         target.bgView = null;
      }
   }
}
