/*
 * Handles clicks on a FeedbackStepView according to a mode fixed at construction. Mode 0 passes
 * the view's feedback step to the listener's delegate, and any other mode commits the feedback.
 */
package unnamed;

import android.view.View;

public final class ClickHandler implements View.OnClickListener {
    public final int mode;
    public final FeedbackStepView owner;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        FeedbackStepView stepView = this.owner;
        switch (i) {
            case 0:
                DocCallback docCallback = stepView.listener;
                FeedbackStep feedbackStep = stepView.feedbackStep;
                // These getClass calls throw NullPointerException if the listener or the step is
                // null, before the delegate is called.
                docCallback.getClass();
                feedbackStep.getClass();
                ((ActionListener2) docCallback.delegate).onStepClicked(feedbackStep);
                return;
            default:
                FeedbackStepView.commitFeedback(stepView);
                return;
        }
    }

    public ClickHandler(FeedbackStepView feedbackStepView, int i) {
        this.mode = i;
        this.owner = feedbackStepView;
    }
}
