/*
 * Switch lookup table that maps sender type ordinals to case numbers: 1 for INDIVIDUAL, 2 for
 * COMPANY, 0 for any other.
 */
package unnamed;

import com.taldaria.wazirx.models.TravelRuleSenderType;

public abstract class SenderTypeSwitchMap {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$TravelRuleSenderType;

    static {
        int[] ordinals = new int[TravelRuleSenderType.values().length];
        try {
            ordinals[TravelRuleSenderType.INDIVIDUAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[TravelRuleSenderType.COMPANY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$com$wrx$wazirx$models$TravelRuleSenderType = ordinals;
    }
}
