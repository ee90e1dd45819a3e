/*
 * Runs a two-step fade. Kind 0 hides binding.i and resets its alpha, shows binding.g at alpha 0,
 * then posts kind 1 through g. Kind 1 fades g to full alpha over 150 ms and then runs
 * TpSlFieldEndAction with the field and 1.
 */
package unnamed;

import android.view.View;

import com.taldaria.wazirx.views.exchange.futures.TpSl.FuturesTpSlField;

public final class TpSlFieldAnimator implements Runnable {
    public final int kind;
    public final FuturesTpSlField field;
    public final FuturesTpSlFieldBinding holder;

    public TpSlFieldAnimator(FuturesTpSlFieldBinding binding, FuturesTpSlField futuresTpSlField, int i) {
        this.kind = i;
        this.holder = binding;
        this.field = futuresTpSlField;
    }

    @Override
    public final void run() {
        int i = this.kind;
        FuturesTpSlField futuresTpSlField = this.field;
        FuturesTpSlFieldBinding binding = this.holder;
        switch (i) {
            case 0:
                int i2 = FuturesTpSlField.DEFAULT_INDEX;
                // 8 is View.GONE and 0 is View.VISIBLE.
                binding.i.setVisibility(8);
                // Resetting alpha to 1 means i is opaque when it is shown again.
                binding.i.setAlpha(1.0f);
                View view = binding.g;
                view.setAlpha(0.0f);
                view.setVisibility(0);
                // Posting puts the fade on g's message queue, so it starts only after the
                // visibility change above.
                view.post(new TpSlFieldAnimator(binding, futuresTpSlField, 1));
                break;
            default:
                int i3 = FuturesTpSlField.DEFAULT_INDEX;
                binding.g.animate().alpha(1.0f).setDuration(150L).withEndAction(new TpSlFieldEndAction(futuresTpSlField, 1)).start();
                break;
        }
    }
}
