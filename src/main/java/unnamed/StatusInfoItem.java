package unnamed;

import com.taldaria.wazirx.models.StatusInfo;

/** The status banner row of a funds list (view type 1); the status may be missing. */
public final class StatusInfoItem extends LayoutConfig {
    public final StatusInfo statusInfo;

    public StatusInfoItem(StatusInfo statusInfo) {
        super(false, false);
        this.statusInfo = statusInfo;
    }

    @Override
    public final int getMode() {
        return 1;
    }
}
