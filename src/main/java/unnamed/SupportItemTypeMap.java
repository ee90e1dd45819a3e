/*
 * Switch lookup table mapping each SupportCategoryType ordinal to a case number, 1 for ARTICLE and
 * 2 for SECTION, with 0 for any other constant.
 */
package unnamed;

import com.taldaria.wazirx.models.customerSupport.SupportItem;

public abstract class SupportItemTypeMap {
    public static final int[] $SwitchMap$com$wrx$wazirx$models$customerSupport$SupportItem$SupportCategoryType;

    static {
        int[] ordinals = new int[SupportItem.SupportCategoryType.values().length];
        try {
            ordinals[SupportItem.SupportCategoryType.ARTICLE.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SupportItem.SupportCategoryType.SECTION.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        // Published only once both entries are set, so readers never see a half-filled table.
        $SwitchMap$com$wrx$wazirx$models$customerSupport$SupportItem$SupportCategoryType = ordinals;
    }
}
