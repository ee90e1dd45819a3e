/*
 * Layout configuration for a call-to-action that carries its text and an unchecked DynamicCTAInfo.
 * It reports mode 9 and rejects a null text in the constructor.
 */
package unnamed;

import com.taldaria.wazirx.models.DynamicCTAInfo;

public final class DynamicCtaAction extends LayoutConfig {
    public final String text;
    public final DynamicCTAInfo ctaInfo;

    public DynamicCtaAction(String text, DynamicCTAInfo info) {
        super(false, false);
        text.getClass();
        this.text = text;
        this.ctaInfo = info;
    }

    @Override
    public final int getMode() {
        return 9;
    }
}
