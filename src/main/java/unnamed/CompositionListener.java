/*
 * Callback that receives a loaded result and installs it on the held Lottie animation view; a
 * result that is not an AnimationComposition makes the cast throw.
 */
package unnamed;

import com.airbnb.lottie.LottieAnimationView;

public final class CompositionListener implements ResultListener {
    public final LottieAnimationView animationView;

    public CompositionListener(LottieAnimationView lottieAnimationView) {
        this.animationView = lottieAnimationView;
    }

    @Override
    public final void onResult(Object obj) {
        this.animationView.setComposition((AnimationComposition) obj);
    }
}
