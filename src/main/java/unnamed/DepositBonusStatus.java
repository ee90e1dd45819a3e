package unnamed;

import java.io.Serializable;
import java.math.BigDecimal;

/** The user's standing in the deposit bonus campaign: whether it is active and the bonus earned. */
public final class DepositBonusStatus implements Serializable {
    public boolean active;
    private BigDecimal totalBonus;

    /** The bonus earned so far; zero when the server sent none. */
    public BigDecimal getTotalBonus() {
        return this.totalBonus != null ? this.totalBonus : BigDecimal.ZERO;
    }

    public void setTotalBonus(BigDecimal totalBonus) {
        this.totalBonus = totalBonus;
    }
}
