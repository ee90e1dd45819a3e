/*
 * Ordinal-to-case table for switch statements over TravelRuleSenderType: INDIVIDUAL maps to 1,
 * COMPANY to 2, and any other constant stays 0, which selects the default case. NoSuchFieldError
 * is caught so that a missing constant leaves its slot at 0 instead of failing class
 * initialization.
 */
package unnamed;

import com.taldaria.wazirx.models.TravelRuleSenderType;

public abstract class TravelRuleSenderTypeSwitchMap {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$TravelRuleSenderType;
    static {
        // ordinal lookup table for switches over TravelRuleSenderType
        int[] mapping = new int[TravelRuleSenderType.values().length];
        try {
            mapping[TravelRuleSenderType.INDIVIDUAL.ordinal()] = 1;
        } catch (NoSuchFieldError ignored) {
        }
        try {
            mapping[TravelRuleSenderType.COMPANY.ordinal()] = 2;
        } catch (NoSuchFieldError ignored) {
        }
        $SwitchMap$com$wrx$wazirx$models$TravelRuleSenderType = mapping;
    }
}
