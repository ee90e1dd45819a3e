/*
 * Animation listener that acts only when an animation ends, with a kind code choosing the effect.
 * Kind 0 dismisses a confirmation dialog at once, kind 1 hides a market row's trend flash view,
 * and any other kind hides an exchange row's highlight. Start and repeat callbacks do nothing
 * beyond a null check of the animation for kinds other than 0.
 */
package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.taldaria.wazirx.views.wallet.crypto.withdrawal.confirmation.ConfirmationDialogFragment;

public final class VisibilityAnimationListener implements Animation.AnimationListener {
    public final int kind;
    public final Object target;

    /**
     * i selects the branch in all three callbacks and must match target's type:
     * ConfirmationDialogFragment for 0, MarketExchangeViewHolder for 1, ExchangeViewHolder
     * otherwise.
     */
    public VisibilityAnimationListener(Object target, int i) {
        this.kind = i;
        this.target = target;
    }

    private final void ignoreAnimationRepeat(Animation animation) {}

    private final void ignoreAnimationStart(Animation animation) {}

    @Override
    public final void onAnimationEnd(Animation animation) {
        switch (this.kind) {
            case 0: {
                ConfirmationDialogFragment confirmationDialogFragment = (ConfirmationDialogFragment) this.target;
                ConfirmationDialogFragment.dismissImmediately(confirmationDialogFragment);
                break;
            }
            case 1: {
                animation.getClass();
                MarketExchangeViewHolder target = (MarketExchangeViewHolder) this.target;
                // INVISIBLE rather than GONE keeps the view's layout space, so the row does not
                // shift when the flash clears.
                target.binding.trendFlashView.setVisibility(View.INVISIBLE);
                break;
            }
            default: {
                animation.getClass();
                ExchangeViewHolder target3 = (ExchangeViewHolder) this.target;
                target3.binding.marketCurrencyRowHighlight.setVisibility(View.INVISIBLE);
                break;
            }
        }
    }

    @Override
    public final void onAnimationRepeat(Animation animation) {
        switch (this.kind) {
            case 0: {
                break;
            }
            case 1: {
                animation.getClass();
                break;
            }
            default: {
                animation.getClass();
                break;
            }
        }
    }

    @Override
    public final void onAnimationStart(Animation animation) {
        switch (this.kind) {
            case 0: {
                break;
            }
            case 1: {
                animation.getClass();
                break;
            }
            default: {
                animation.getClass();
                break;
            }
        }
    }
}
