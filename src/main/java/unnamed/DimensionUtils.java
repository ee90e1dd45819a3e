package unnamed;
import androidx.compose.ui.unit.Density;

import android.content.Context;

import com.taldaria.wazirx.models.DeviceInfo;

/** Density conversions, and the device details read at start. */
public final class DimensionUtils {

    /** Set once at start (see AppStartupTask); null until then. */
    public static DeviceInfo deviceInfo;

    private DimensionUtils() {
    }

    /** dp to whole pixels, truncated. */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density);
    }

    public static int toPixels(Context context, float dp) {
        return dpToPx(context, dp);
    }

    public static int px(Context context, float dp) {
        return dpToPx(context, dp);
    }
}
