/*
 * Pairs a deposit with its display value and date, and gives value equality, hashing and text over
 * all three fields, in the way a Kotlin data class would.
 */
package unnamed

import com.taldaria.wazirx.models.Deposit

class TravelRulePendingDepositItem(
    val deposit: Deposit,
    val formattedValue: String?,
    val formattedDate: String
) {

    override fun equals(
        other: Any?
    ): Boolean {
        if (this === other) {
            return true
        }

        if (other !is TravelRulePendingDepositItem) {
            return false
        }

        if (deposit != other.deposit) {
            return false
        }

        if (formattedValue != other.formattedValue) {
            return false
        }

        return formattedDate == other.formattedDate
    }

    /**
     * Folds the fields with multiplier 31, counting a null formattedValue as 0, over the same
     * fields equals compares.
     */
    override fun hashCode(): Int {
        var result = deposit.hashCode()
        result = 31 * result + (formattedValue?.hashCode() ?: 0)
        result = 31 * result + formattedDate.hashCode()
        return result
    }

    override fun toString(): String {
        return "TravelRulePendingDepositItem(deposit=$deposit, formattedValue=$formattedValue, formattedDate=$formattedDate)"
    }

}
