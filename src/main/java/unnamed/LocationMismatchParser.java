package unnamed;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Reads a location-mismatch step: the base step fields and, under "properties", whether an own
 * reason may be given ("allowOtherReason") and the reasons to choose from ("reasons": id, message).
 */
public final class LocationMismatchParser {
    private LocationMismatchParser() {
    }

    /**
     * Returns null when fields is null or names no known step type. A step without "properties"
     * has no reasons.
     */
    public static DeclarationStepAnalytics parseLocationMismatch(Map fields) {
        if (fields == null) {
            return null;
        }
        KycStepData filled = StepParserKt.fillStepFields(new DeclarationStepAnalytics(), fields);
        if (!(filled instanceof DeclarationStepAnalytics)) {
            return null;
        }
        DeclarationStepAnalytics step = (DeclarationStepAnalytics) filled;
        Object propertiesData = fields.get("properties");
        if (!(propertiesData instanceof Map)) {
            return step;
        }
        Map properties = (Map) propertiesData;
        KycStepReasons reasons = new KycStepReasons();
        Object allowOther = properties.get("allowOtherReason");
        if (allowOther instanceof Boolean) {
            reasons.allowOtherReason = (Boolean) allowOther;
        }
        ArrayList<ReasonItem> items = new ArrayList<>();
        Object reasonsData = properties.get("reasons");
        if (reasonsData instanceof List) {
            for (Object item : (List) reasonsData) {
                if (!(item instanceof Map)) {
                    continue;
                }
                Object id = ((Map) item).get("id");
                Object message = ((Map) item).get("message");
                // Numbers from JSON arrive as Double; an entry without an id or a message is skipped.
                if (id instanceof Number && message instanceof String) {
                    items.add(new ReasonItem(((Number) id).intValue(), (String) message));
                }
            }
        }
        reasons.reasons = items;
        step.declarationReasons = reasons;
        return step;
    }
}
