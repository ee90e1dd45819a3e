package unnamed

/** The view side of the deposit address screen (DepositAddressFragment) that its presenter talks to. */
interface DepositAddressContract
