package unnamed;

import java.io.Serializable;
import java.util.Date;

/**
 * The terms of the deposit bonus campaign: the bonus percent and the campaign window, whose end
 * still counts for graceMinutes after it passes. A null start or end leaves that side open.
 */
public final class DepositBonusInfo implements Serializable {
    public int bonusPercent;
    public Date startDate;
    public Date endDate;
    public long graceMinutes;
}
