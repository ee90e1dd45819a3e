/*
 * Wraps a FrameScheduler as a FrameEndCallbackScheduler by exposing a method reference to its
 * scheduleFrameEndCallback, and equality and hashing both go through that reference.
 */
package unnamed

/** Adapter around a reference to [FrameScheduler]'s scheduleFrameEndCallback; equality compares the references. */
public class ScheduleFrameEndReference(@JvmField val function: FrameScheduler) : FrameEndCallbackScheduler, ReferenceAdapter {
    override fun getReference(): AccessibilityActionHandler = MethodReference(
        this.function,
        "scheduleFrameEndCallback",
        1,
        "scheduleFrameEndCallback(Lkotlin/jvm/functions/Function0;)Landroidx/compose/runtime/CancellationHandle;",
        0,
        FrameScheduler::class.java
    )

    /**
     * Any object implementing both interfaces is compared by its reference, not only instances of
     * this class.
     */
    override fun equals(other: Any?): Boolean {
        if (other is FrameEndCallbackScheduler && other is ReferenceAdapter) {
            return this.getReference() == other.getReference()
        } else {
            return false
        }
    }

    override fun hashCode(): Int {
        return this.getReference().hashCode()
    }
}
