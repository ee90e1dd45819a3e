package unnamed;

import com.taldaria.wazirx.models.CurrencyConfig;

import java.math.BigDecimal;
import java.util.Date;

/**
 * The deposit bonus campaign as last fetched by DepositBonusRequest: its terms ({@link #info}) and
 * the user's bonus status ({@link #status}). The withdrawal flow asks it whether a bonus is running
 * or still unexpired, and the bonus texts fill their placeholders from it.
 */
public final class DepositBonusStore {
    private static DepositBonusStore sInstance;

    /** The campaign's terms (GET scheme/deposit_bonus/info). */
    public DepositBonusInfo info;
    /** The user's bonus status (POST scheme/deposit_bonus/status). */
    public DepositBonusStatus status;

    public static DepositBonusStore getInstance() {
        if (sInstance == null) {
            sInstance = new DepositBonusStore();
        }
        return sInstance;
    }

    /**
     * Replaces the two placeholders. A missing status shows zero at the default currency's wallet
     * precision, and missing info shows 0 percent.
     */
    public String formatBonusText(String text) {
        CurrencyConfig currency = ServiceLocator.getInstance().getCurrencyStore().getCurrency(ServiceLocator.getInstance().getDefaultCurrency());
        int walletPrecision = currency.getWalletPrecision();
        DepositBonusStatus status = this.status;
        String text2 = text.replace("#{TOTAL_BONUS_INR}", NumberFormatUtil.formatCurrency(status != null ? status.getTotalBonus() : BigDecimal.ZERO, walletPrecision, walletPrecision, true, true, currency));
        DepositBonusInfo info = this.info;
        return text2.replace("#{BONUS_PERCENT}", String.valueOf(info != null ? info.bonusPercent : 0));
    }

    /**
     * True only with a positive total bonus and bonus info whose end date is absent or, extended
     * by graceMinutes, not yet passed. For graceMinutes = 30 the end moves 30 * 60000 = 1,800,000
     * ms later.
     */
    public boolean hasUnexpiredBonus() {
        DepositBonusStatus status = this.status;
        if (status != null && status.getTotalBonus().compareTo(BigDecimal.ZERO) > 0) {
            DepositBonusInfo info = this.info;
            if (info != null) {
                Date endDate = info.endDate;
                if (endDate == null || endDate.getTime() + info.graceMinutes * 60000 >= new Date().getTime()) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Running means the start is strictly before now and the end at or after now, with a null
     * bound left open, and the status marked active.
     */
    public boolean isBonusRunning() {
        DepositBonusInfo info = this.info;
        if (info != null) {
            Date startDate = info.startDate;
            if (startDate == null || startDate.getTime() < new Date().getTime()) {
                Date endDate = info.endDate;
                if (endDate == null || endDate.getTime() >= new Date().getTime()) {
                    DepositBonusStatus status = this.status;
                    if (status != null && status.active) {
                        return true;
                    }
                }
            }
        }
        return false;
    }
}
