/*
 * Builds the JSON body of a first-impression record: the app, player and variant ids, the device
 * type read from the holder's device provider, and first_impression set to true.
 */
package unnamed;

import org.json.JSONObject;

public final class ImpressionJsonPayload extends JSONObject {
    public ImpressionJsonPayload(String appId, String playerId, String variantId, ImpressionSource holder) {
        try {
            put("app_id", appId);
            put("player_id", playerId);
            put("variant_id", variantId);
            put("device_type", ((DeviceTypeProvider) holder.deviceProvider).getDeviceType().getValue());
            put("first_impression", true);
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows the original exception unchanged, without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
