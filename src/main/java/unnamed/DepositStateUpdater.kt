/*
 * When invoked, marks the owner's selection as non-default, stores the captured min and max
 * amounts, then calls onChanged if one is set.
 */
package unnamed

class DepositStateUpdater(
    val owner: DepositViewModel,
    val minAmount: Long,
    val maxAmount: Long,
    val config: DepositConfig
) : Function0<Unit> {

    override fun invoke() {
        owner.selection.isDefault = false
        owner.selection.minAmount = minAmount
        owner.selection.maxAmount = maxAmount
        config.params.onChanged?.invoke(owner.selection)
    }
}
