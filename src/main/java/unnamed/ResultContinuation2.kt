/*
 * A continuation with an empty context. When resumed, it drops its delegate and stores the whole
 * Result, success or failure, in value for later reading.
 */
package unnamed

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext

class ResultContinuation2 : DefaultArgsBase(), Continuation<Any?> {
    override val context: CoroutineContext
        get() = EmptyCoroutineContext

    lateinit var result: Unit
    lateinit var owner: ReadJsonElementContinuation
    var value: Any? = null
    var delegate: Continuation<Any?>? = null
    override fun resumeWith(res: Result<Any?>) {
        this.delegate = null
        this.value = res
    }

}
