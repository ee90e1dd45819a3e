/*
 * Condition key holding one string value, with an empty companion object.
 */
package unnamed

class StringValue(val value: String) : ConditionKey {
    companion object
}
