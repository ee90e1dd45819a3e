/*
 * Carries the suspended state of ResumeHandler.resume. label records where to continue, and the
 * saved fields keep values across suspensions. invokeSuspend stores the incoming result and
 * re-enters resume with this same object.
 */
package unnamed

import java.io.Serializable
import kotlin.coroutines.CoroutineContext
import kotlin.jvm.internal.Ref

class ResumeContinuation3(@JvmField val owner: ResumeHandler, completion: ContinuationBase?) : ContinuationBase(completion) {
    @JvmField var result: Any? = null
    @JvmField var label: Int = 0
    @JvmField var savedValue: Any? = null
    @JvmField var savedKey: Serializable? = null
    @JvmField var savedState: ResumeState? = null
    @JvmField var resultRef: Ref.ObjectRef<*>? = null
    @JvmField var savedContext: CoroutineContext? = null
    @JvmField var savedRef: Ref.ObjectRef<*>? = null
    @JvmField var savedFlag: Boolean = false

    override fun invokeSuspend(result: Any?): Any? {
        this.result = result
        // The sign bit marks this call as a resumption of the suspended function.
        label = label or Integer.MIN_VALUE
        // Passing this object lets resume see the flagged label and continue from its saved fields
        // instead of starting over.
        return owner.resume(false, null, this)
    }
}
