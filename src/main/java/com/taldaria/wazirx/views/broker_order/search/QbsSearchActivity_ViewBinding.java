/*
 * Connects the search screen's back button to the activity's backClicked handler through a click
 * listener that drops rapid repeat clicks, and detaches it on unbind. The view is kept in a field
 * so that unbind can remove the listener. A second unbind throws because the target is already
 * cleared.
 */
package com.taldaria.wazirx.views.broker_order.search;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public final class QbsSearchActivity_ViewBinding implements Unbinder {

   private QbsSearchActivity target;

   private View backButtonView;

   public QbsSearchActivity_ViewBinding(QbsSearchActivity target, View source) {
      this.target = target;
      View view = Utils.findRequiredView(source, 2131364415, "method \'backClicked\'");
      this.backButtonView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {

         @Override
         public void doClick(View clickedView) {
            target.backClicked();
         }
      });
   }

   @Override
   public void unbind() {
      if (this.target == null) {
         throw new IllegalStateException("Bindings already cleared.");
      } else {
         this.target = null;
         this.backButtonView.setOnClickListener(null);
         this.backButtonView = null;
      }
   }
}
