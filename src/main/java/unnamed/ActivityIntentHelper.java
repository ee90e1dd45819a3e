/*
 * Builds an AppRestartHelper for an activity from a JSON payload. IntentDataParser pulls an
 * optional launch URI, which AndroidUtils turns into an Intent. The notification-open flag is set
 * only when NotificationOpenChecker allows the parsed data and there is no launch URI.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.onesignal.common.AndroidUtils;

import org.json.JSONException;
import org.json.JSONObject;

public final class ActivityIntentHelper {


  public static final ActivityIntentHelper INSTANCE;

  private ActivityIntentHelper() {}

  public static AppRestartHelper createResult(Activity activity, JSONObject jsonObject) throws JSONException {

    IntentDataParser parser = new IntentDataParser(activity,jsonObject);
    Uri uri = parser.getLaunchUri();
    Intent intent = uri == null ? null : AndroidUtils.i(uri);
    // The flag is false whenever a launch URI was found, even if the checker allows the data, so a
    // URI always wins over plain notification opening.
    boolean isNotificationOpenAllowed = NotificationOpenChecker.isNotificationOpenAllowed(parser.data) && parser.getLaunchUri() == null;
    AppRestartHelper result = new AppRestartHelper(activity, intent, isNotificationOpenAllowed);
    return result;
  }

  static  {
    INSTANCE = new ActivityIntentHelper();
  }
}
