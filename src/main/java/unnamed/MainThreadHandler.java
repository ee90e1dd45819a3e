/*
 * Class loading sets initialIndex to 0, touches the shared linear interpolator and builds a
 * main-looper Handler with a MainHandlerCallback.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.view.animation.LinearInterpolator;

public abstract class MainThreadHandler {

    public static final int initialIndex;

    static {
        initialIndex = 0;
        LinearInterpolator interpolator = AnimationInterpolators.LINEAR_INTERPOLATOR;
        new Handler(Looper.getMainLooper(), new MainHandlerCallback(0));
    }
}
