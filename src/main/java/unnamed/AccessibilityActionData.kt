/*
 * Holds an optional label and a Boolean-returning action, printed as AccessibilityAction.
 */
package unnamed

data class AccessibilityActionData(
    @JvmField val label: String?,
    @JvmField val action: Function<Boolean>?
) {
    override fun toString(): String = "AccessibilityAction(label=$label, action=$action)"
}
