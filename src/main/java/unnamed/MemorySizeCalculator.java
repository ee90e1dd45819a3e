/*
 * Holds the context, the activity manager and the display metrics used to size memory. It also
 * holds a cache multiplier that starts at 4 below API 26 and at 1 from API 26 on. On API 26 or
 * later, a device the activity manager reports as low-RAM gets a multiplier of 0.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

public final class MemorySizeCalculator {
    public static final int defaultPoolSizeMultiplier;
    public final ActivityManager activityManager;
    public final Context context;
    public final TaggedHolder displayInfo;
    public float memoryCacheMultiplier;

    static {
        int multiplier;
        if (Build.VERSION.SDK_INT < 26) {
            multiplier = 4;
        } else {
            multiplier = 1;
        }
        defaultPoolSizeMultiplier = multiplier;
    }

    public MemorySizeCalculator(Context context) {
        this.memoryCacheMultiplier = (float) defaultPoolSizeMultiplier;
        this.context = context;
        // "activity" is the value of Context.ACTIVITY_SERVICE, so the cast to ActivityManager
        // matches the returned service.
        this.activityManager = (ActivityManager) context.getSystemService("activity");
        this.displayInfo = new TaggedHolder(context.getResources().getDisplayMetrics(), 3);
        if (Build.VERSION.SDK_INT >= 26 && activityManager.isLowRamDevice()) {
            this.memoryCacheMultiplier = 0.0F;
        }
    }
}
