/*
 * Animation listener that, when the card animation ends, sets a 5-unit elevation on the card only
 * on API level 23, then posts an InAppMessageDisplayedLambda for the owner's current campaign to
 * its event bus. Owner state is read only at end time, so a null owner.s at that moment skips the
 * event. The start and repeat callbacks do nothing beyond a null check.
 */
package unnamed;

import android.os.Build;
import android.view.animation.Animation;

import androidx.cardview.widget.CardView;

public final class CardElevationListener implements Animation.AnimationListener {
    public final CardView cardView;
    public final CardController owner;

    public CardElevationListener(CardView cardView, CardController cardController) {
        this.cardView = cardView;
        this.owner = cardController;
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        // getClass() acts as a null check, so a null animation throws NullPointerException before
        // any work.
        animation.getClass();
        // SDK_INT must equal 23 exactly; on every other level the card keeps whatever elevation it
        // already had.
        if (Build.VERSION.SDK_INT == 23) {
            float elevation = DensityUtils.toPx(5);
            this.cardView.setCardElevation(elevation);
        }
        CardController cardController = this.owner;
        CardViewState cardViewState = cardController.s;
        if (cardViewState != null) {
            Processor processor = cardViewState.a;
            iq5 eventBus = (iq5) processor.d;
            ShownCampaign campaignPayload = processor.a;
            eventBus.getClass();
            campaignPayload.getClass();
            eventBus.a(new InAppMessageDisplayedLambda(campaignPayload));
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
        animation.getClass();
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        animation.getClass();
    }
}
