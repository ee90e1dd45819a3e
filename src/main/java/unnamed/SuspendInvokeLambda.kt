/*
 * Sends action's value to callback in one launched task. It then suspends until value yields a
 * result and sends that, cast to Boolean, in a second task on the same scope.
 */
package unnamed

class SuspendInvokeLambda(
    val scope: CoroutineScope,
    val callback: ValueSink
) : suspend (PointerInputWrapper, DurationResult) -> Unit {
    override suspend fun invoke(value: PointerInputWrapper, action: DurationResult) {
        val is8Bytes = action.value
        CoroutineLauncher.launch(this.scope, null, null, LongValueTask(this.callback, is8Bytes, null), 3)
        val booleanValue = value.awaitResult() as Boolean
        CoroutineLauncher.launch(this.scope, null, null, BooleanValueTask(this.callback, booleanValue, null), 3)
    }
}
