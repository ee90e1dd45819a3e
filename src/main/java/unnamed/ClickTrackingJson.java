/*
 * Builds a click-tracking JSON payload at construction time from the app, player, click and
 * variant ids plus the device type read from the environment. first_click is written only when
 * true, so a false value leaves the key absent. A JSONException from put escapes unchecked through
 * sneakyThrow instead of being declared.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

public final class ClickTrackingJson extends JSONObject {

  public ClickTrackingJson(
      String appId,
      DeviceEnvironment environment,
      String playerId,
      String clickId,
      String variantId,
      boolean firstClick) {
    super();
    try {
      put("app_id", appId);
      put("device_type", ((DeviceTypeProvider) environment.deviceTypeSource).getDeviceType().getValue());
      put("player_id", playerId);
      put("click_id", clickId);
      put("variant_id", variantId);
      if (firstClick) {
        put("first_click", true);
      }
    } catch (JSONException e) {
      throw sneakyThrow(e);
    }
  }

  // Rethrows a checked exception without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
    throw (T) thrown;
  }
}
