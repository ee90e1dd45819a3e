package co.belrabex.hypersnapsdk.helpers;

import com.airbnb.lottie.LottieAnimationView;

/** The capture screen's loader animation: its phases and the listener told when a phase ends. */
public final class HVLottieHelper {

    /** START opens the loader, TRANSITION moves between phases, END plays the closing result. */
    public enum State {
        START,
        TRANSITION,
        END
    }

    /** Told when the requested animation phase is over. */
    public interface Listener {
        void onEnd();
    }

    private HVLottieHelper() {
    }

    /** Stops the animation and rewinds it to its first frame, so the next show starts afresh. */
    public static void reset(LottieAnimationView view) {
        if (view == null) {
            return;
        }
        view.cancelAnimation();
        view.setProgress(0f);
    }
}
