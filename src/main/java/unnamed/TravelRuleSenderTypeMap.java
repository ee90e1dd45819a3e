/*
 * Builds an int array indexed by TravelRuleSenderType ordinal for switch statements: INDIVIDUAL
 * maps to 1, COMPANY to 2, and any other constant keeps the default 0.
 */
package unnamed;

import com.taldaria.wazirx.models.TravelRuleSenderType;

public abstract class TravelRuleSenderTypeMap {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$TravelRuleSenderType;
    static {
        int[] iArr = new int[TravelRuleSenderType.values().length];
        try {
            iArr[TravelRuleSenderType.INDIVIDUAL.ordinal()] = 1;
        } catch (NoSuchFieldError unused) {
        }
        try {
            iArr[TravelRuleSenderType.COMPANY.ordinal()] = 2;
        } catch (NoSuchFieldError unused2) {
        }
        $SwitchMap$com$wrx$wazirx$models$TravelRuleSenderType = iArr;
    }
}
