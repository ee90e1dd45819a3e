/*
 * Supplies log message text only when invoke is called, choosing the text by caseIndex and
 * appending the payload. Cases 0 to 4 use the payload's plain string form.
 */
package unnamed;

import kotlin.jvm.functions.Function0;

import org.json.JSONException;
import org.json.JSONObject;

public final class TriggerLogSupplier implements Function0 {
    public final int caseIndex;
    public final JSONObject payload;

    public TriggerLogSupplier(Object owner, JSONObject payload, int caseIndex) {
        this.caseIndex = caseIndex;
        this.payload = payload;
    }

    @Override
    public final Object invoke() {
        return switch (caseIndex) {
            // A null payload appears as null in cases 0 to 4, while the default case would throw
            // NullPointerException.
            case 0 -> "TriggerEvaluator_3.0.0_CampaignPathManager buildCampaignTriggeredPath() : trigger = " + payload;
            case 1 -> "TriggerEvaluator_3.0.0_CampaignPathManager buildTriggerCondition() : built condition " + payload;
            case 2 -> "TriggerEvaluator_3.0.0_CampaignPathManager buildPrimaryTriggeredPath() : trigger = " + payload;
            case 3 -> "TriggerEvaluator_3.0.0_CampaignPathManager buildSecondaryTriggeredPath() : trigger = " + payload;
            case 4 -> "TriggerEvaluator_3.0.0_CampaignPathManager buildTriggerCondition() : primaryCondition = " + payload;
            // Any index other than 0 to 4 pretty-prints the payload with an indent of 4.
            default -> {
                String jSONObject;
                try {
                    // toString(4) throws the checked JSONException, which is rethrown unchecked so
                    // invoke need not declare it.
                    jSONObject = this.payload.toString(4);
                } catch (JSONException e) {
                    throw sneakyThrow(e);
                }
                yield "Core_RemoteConfigHandler loadConfig() : Stored Config: ".concat(jSONObject);
            }
        };
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original exception object propagates
        // unchanged; the RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
