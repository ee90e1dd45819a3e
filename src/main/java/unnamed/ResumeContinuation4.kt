/*
 * Holds the saved state of a suspended call into owner. invokeSuspend stores the resumed result
 * and sets the top bit of label while keeping its lower bits. It then re-enters owner.resume with
 * this continuation.
 */
package unnamed

import kotlin.jvm.internal.Ref

class ResumeContinuation4(
    private val owner: ResumeOwner,
    continuation: pj2?,
) : pj2(continuation) {
    var transform: ((Any?) -> Any?)? = null
    var scope: ScopeHandle? = null
    var startTime: Long = 0
    var lock: ScopedDelayTracker? = null
    var key: String? = null
    var refHolder: Ref.b? = null
    var closeable: AutoCloseable? = null
    var result: Any? = null
    var label: Int = 0

    override fun invokeSuspend(dummy: Any?): Any? {
        result = dummy
        label = label or Int.MIN_VALUE
        return owner.resume(null, null, null, this)
    }
}
