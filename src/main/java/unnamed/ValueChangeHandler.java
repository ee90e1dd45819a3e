/*
 * One-argument callback whose behaviour is chosen by index. 0 applies a wallet fraction to a
 * buy/sell form. Any other index treats the argument as a frame time and advances a transition's
 * play time from it, doing nothing once the transition is complete.
 */
package unnamed;

import kotlin.math.MathKt;

import com.taldaria.wazirx.models.Wallet;
import com.taldaria.wazirx.views.exchange.spot.buysell.BuyNSellForm;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ValueChangeHandler
    implements Function1 {

    @Override
    public Object invoke(Object param) {
        switch(this.index) {
            case 0: {
                return BuyNSellForm.applyWalletFraction((BuyNSellForm) this.target, this.scale, (Wallet) param);
            }
            default:
                // The first frame time seen becomes the start time and sets the holder state to
                // true; later frames measure elapsed time from it.
                long position = ((Long)param).longValue();
                Observers transition = (Observers)this.target;
                long position2 = position;
                float interpolationRatio = this.scale;
                if (!transition.isComplete()) {
                    long index = transition.startTime.get();
                    // Long.MIN_VALUE means no start time has been recorded yet.
                    if (index == Long.MIN_VALUE) {
                        transition.startTime.set(position2);
                        ((SizeState)transition.holder.state).setValue(Boolean.TRUE);
                        index = transition.startTime.get();
                    }

                    position2 -= index;
                    // Elapsed time is divided by scale and rounded: 500 elapsed gives 250 at scale
                    // 2.0 and 1000 at scale 0.5. A zero scale skips the division, so elapsed time
                    // passes through unscaled.
                    if ((double)interpolationRatio != 0.0D) {
                        position2 = MathKt.roundToLong((double) position2 /(double) interpolationRatio);
                    }

                    // Play time is stored only while no pending target is set.
                    if (transition.pendingTarget == null) {
                        transition.playTime.set(position2);
                    }

                    // The first argument tells updatePlayTime whether scale is zero.
                    transition.updatePlayTime((double)this.scale == 0.0D, position2);
                }

                return Unit.INSTANCE;
        }
    }

    public final int index;
    public final float scale;
    public final Object target;

    public ValueChangeHandler(Object target, float scale, int index) {
        this.index = index;

        this.target = target;
        this.scale = scale;
    }

}
