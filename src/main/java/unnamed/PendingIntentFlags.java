package unnamed;

import android.app.PendingIntent;
import android.os.Build;

public abstract class PendingIntentFlags {
    // PendingIntent.FLAG_MUTABLE on API 31 and newer, no flag before that
    public static final int mutableFlag;

    static {
        int flag;
        // Below API 31 the value is 0, so OR-ing it in changes nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            flag = PendingIntent.FLAG_MUTABLE;
        } else {
            flag = 0;
        }

        mutableFlag = flag;
    }
}
