/*
 * Reads an AnimatorSet's total duration through one shared stateless instance that hands the call
 * straight to getTotalDuration.
 */
package unnamed;

import android.animation.AnimatorSet;

import org.jetbrains.annotations.NotNull;

public final class AnimatorSetDurations {
    public static final AnimatorSetDurations INSTANCE = new AnimatorSetDurations();

    public final long totalDuration(@NotNull AnimatorSet animatorSet) {
        return animatorSet.getTotalDuration();
    }
}
