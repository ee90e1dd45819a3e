package unnamed;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;

import com.taldaria.wazirx.views.trading.model.PlatformProperties;

import java.util.HashMap;
import java.util.TimeZone;

/**
 * What the older chart screen (ChartsFragment) hands the chart page at start besides the market:
 * the page features it turns off, and the platform it runs on.
 */
public final class ChartConfigs {

    private static final ChartConfigs INSTANCE = new ChartConfigs();

    public static ChartConfigs getInstance() {
        return INSTANCE;
    }

    /** The page's features to turn off: its drawing toolbar while the user has drawing tools off. */
    public HashMap getDisabledFeatures(Boolean drawingToolsEnabled) {
        HashMap<String, Boolean> features = new HashMap<>();
        features.put("left_toolbar", !Boolean.TRUE.equals(drawingToolsEnabled));
        return features;
    }

    public PlatformProperties getPlatformProperties() {
        Context context = AppContextProvider.getContext();
        String versionName = "";
        String versionCode = "";
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = String.valueOf(info.getLongVersionCode());
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return new PlatformProperties("android", Build.VERSION.RELEASE, versionName, versionCode, Build.MODEL,
                ServiceLocator.getInstance().getLanguage2(), TimeZone.getDefault().getID());
    }
}
