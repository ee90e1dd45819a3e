/*
 * Click listener that submits a multi-select step when action is nonzero, and otherwise passes the
 * view's feedback step to its listener's owner.
 */
package unnamed;

import android.view.View;

public final class ActionClickHandler implements View.OnClickListener {
   public final int action;
   public final MultiSelectStepView stepView;

   public ActionClickHandler(MultiSelectStepView stepView, int action) {
      this.action = action;
      this.stepView = stepView;
   }

   @Override
   public final void onClick(View view) {
      int action = this.action;
      MultiSelectStepView stepView = this.stepView;
      if (action != 0) {
         MultiSelectStepView.validateAndSubmit(stepView);
      } else {
         FeedbackStepListener holder = stepView.getListener();
         SelectInputAttribute step = stepView.getFeedbackStep();
         // These getClass calls throw NullPointerException if either value is null, before
         // owner.handle is reached.
         holder.getClass();
         step.getClass();
         holder.owner.handle(step);
      }
   }
}
