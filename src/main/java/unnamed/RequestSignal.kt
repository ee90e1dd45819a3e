/*
 * Pairs a request number with a ChildEventCallback; being a data class, it compares by value.
 */
package unnamed

internal data class RequestSignal(val requestNo: Int, val signal: ChildEventCallback)
