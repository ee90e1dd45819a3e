/*
 * Forwards a click to one of four static HVDocsActivity handlers chosen by action: 0 capture, 1
 * close, 2 flash, any other value back. Each handler receives the activity and the clicked view.
 */
package unnamed;

import android.view.View;

import co.belrabex.hypersnapsdk.activities.HVDocsActivity;

public final class DocsClickListener implements View.OnClickListener {
   public final int action;
   public final HVDocsActivity activity;

   public DocsClickListener(HVDocsActivity activity, int action) {
      this.action = action;
      this.activity = activity;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      HVDocsActivity activity = this.activity;
      if(action != 0) {
         if(action != 1) {
            if(action != 2) {
               // Any action besides 0, 1 and 2, negatives included, lands here.
               HVDocsActivity.backClicked(activity, view);
            } else {
               HVDocsActivity.flashClicked(activity, view);
            }
         } else {
            HVDocsActivity.closeClicked(activity, view);
         }
      } else {
         HVDocsActivity.captureClicked(activity, view);
      }

   }
}
