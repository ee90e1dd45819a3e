/*
 * Looks up the six child views of one sort-list row inside the inflated row view and writes them
 * into the holder's fields, and nulls them again on unbind. The constructor must run before any
 * field is read. unbind may run only once, because a second call finds the target already null and
 * throws.
 */
package com.taldaria.wazirx.views.broker_order;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SortViewAdapter$SortViewHolder_ViewBinding implements Unbinder {

   private SortViewAdapter.SortViewHolder target;

   public SortViewAdapter$SortViewHolder_ViewBinding(SortViewAdapter.SortViewHolder target, View source) {
      this.target = target;
      // Each lookup throws if the id is missing from the layout, with the quoted field name in the
      // message, so a missing view fails when the holder is created rather than at first use.
      target.bgView = Utils.findRequiredView(source, 2131363213, "field \'bgView\'");
      target.sortByTitleTextView = Utils.findRequiredViewAsType(source, 2131364165, "field \'sortByTitleTextView\'", TextView.class);
      target.sortSelectedTextView = Utils.findRequiredViewAsType(source, 2131364164, "field \'sortSelectedTextView\'", TextView.class);
      target.itemContainer = Utils.findRequiredView(source, 2131363079, "field \'itemContainer\'");
      target.separatorView = Utils.findRequiredView(source, 2131364094, "field \'separatorView\'");
      target.extraSpaceTextView = Utils.findRequiredViewAsType(source, 2131362712, "field \'extraSpaceTextView\'", TextView.class);
   }

   @Override
   public void unbind() {
      SortViewAdapter.SortViewHolder target = this.target;
      if (target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         target.bgView = null;
         target.sortByTitleTextView = null;
         target.sortSelectedTextView = null;
         target.itemContainer = null;
         target.separatorView = null;
         target.extraSpaceTextView = null;
      }
   }
}
