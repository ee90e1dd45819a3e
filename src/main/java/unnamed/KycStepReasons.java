package unnamed;

import java.util.ArrayList;

/**
 * The reasons a KYC declaration step offers (location mismatch): the listed reasons and whether
 * the user may give another one of their own.
 */
public final class KycStepReasons {
    public Boolean allowOtherReason;
    public ArrayList<ReasonItem> reasons;

    /** LocationMismatchPopup's name for allowOtherReason. */
    public Boolean getShowOther() {
        return allowOtherReason;
    }
}
