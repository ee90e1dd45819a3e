/*
 * Wraps a TravelRulePendingDepositItem as a DepositBase. Two instances are equal exactly when
 * their items are equal, and they hash by that item.
 */
package unnamed

class TravelRulePendingDeposit(val item: TravelRulePendingDepositItem) : DepositBase() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TravelRulePendingDeposit) return false
        if (item != other.item) return false
        return true
    }

    override fun hashCode(): Int = item.hashCode()

    override fun toString(): String {
        return "Deposit(item=$item)"
    }
}
