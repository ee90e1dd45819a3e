package unnamed

import kotlin.Result
import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine

class DensityDelegate(
    val node: lsb,
    val continuation: Continuation<Any?>
) : de3, Continuation<Any?> {
    // It also behaves like a proxy density, to simplify the usage.
    override val context: CoroutineContext
        get() = EmptyCoroutineContext
    var priority: mf9 = mf9.Main
    val density = node
    var pendingContinuation: CancellableContinuation<Any?>? = null

    override fun resumeWith(result: Result<Any?>) {
        // node.f.j(this) runs while holding node.g's lock, and the wrapped continuation is resumed
        // only after the lock is released.
        synchronized(node.g) { node.f.j(this) }
        continuation.resumeWith(result)
    }


    /**
     * Suspend the current coroutine until [pendingContinuation] is resumed, recording the
     * requested [priority].
     *
     * @param priority the priority recorded for the suspended coroutine
     */
    suspend fun suspendWithPriority(priority: mf9): Any? =
        suspendCancellableCoroutine<Any?> {
            // The priority and continuation are stored before suspending; the caller stays
            // suspended until pendingContinuation is resumed.
            this.priority = priority
            pendingContinuation = it
        }


    /**
     * Return half of the amount by which the configured minimum size exceeds the node's size
     * on each axis, packed into a single offset value.
     */
    fun getCenteredOffset(): Long {
        val myBoundsSize = i12.d(rc3.g(node).z.d(), node)
        val wrappedSize = node.j

        // Each half of myBoundsSize holds a Float's raw bits, while wrappedSize holds Ints. For
        // example, minimum width 100f and node width 60 give deltaX = 20f. A node larger than the
        // minimum gives 0, never a negative value.
        val deltaX = Math.max(0f, Float.fromBits((myBoundsSize shr 32).toInt()) - (wrappedSize shr 32).toInt()) / 2f
        val deltaY = Math.max(0f, Float.fromBits((myBoundsSize and 0xffffffffL).toInt()) - (wrappedSize and 0xffffffffL).toInt()) / 2f

        // deltaX goes into the high 32 bits and deltaY into the low 32; the mask stops sign
        // extension from spilling into the high half.
        return (deltaX.toRawBits().toLong() shl 32) or (deltaY.toRawBits().toLong() and 0xffffffffL)
    }


    /**
     * Return the configuration of the node's layout.
     */
    fun getDensityProvider() = rc3.g(node).z


    /**
     * Run the block while a timeout job for [timeMillis] is active; the job is cancelled
     * once the block finishes.
     *
     * @throws nf9 if the scope doesn't complete before [timeMillis] time elapses
     */
    suspend fun <T> withTimeoutScope(
        timeMillis: Long,
        block: suspend DensityDelegate.() -> T
    ): T {
        // A non-positive timeout fails pendingContinuation with nf9 at once, but the block below
        // still runs.
        if (timeMillis <= 0L) {
            pendingContinuation?.resumeWith(Result.failure(nf9(timeMillis)))
        }
        val coroutine = abf.m(
            node.getCoroutineScope(),
            null,
            null,
            sf1(timeMillis, this@DensityDelegate, null, 3),
            3
        )
        try {
            return block()
        } finally {
            // The timeout job is cancelled whether block returns or throws, so it never outlives
            // this call.
            coroutine.k(vq1.b)
        }
    }


    /**
     * Run the block like [withTimeoutScope].
     *
     * @return the result or null if the scope didn't complete within [timeMillis] time.
     */
    suspend fun <T> withTimeoutOrNull(
        timeMillis: Long,
        block: suspend DensityDelegate.() -> T
    ): T? {
        // Only nf9 becomes null; any other exception from the block propagates.
        return try { withTimeoutScope(timeMillis, block) } catch (e: nf9) { null }
    }


    // Methods below only exist for convenience, allowing us to use our delegate in place of our own density.
    override fun a() = density.a()
    override fun H() = density.H()
    override fun D(value: Int) = density.D(value)
    /**
     * F divides and L multiplies by density.a(), so they undo each other: with a() = 2, F(10f) =
     * 5f and L(5f) = 10f.
     */
    override fun F(value: Float) = value / density.a()
    override fun L(value: Float) = density.a() * value
    override fun S(value: Float) = i12.a(density, value)
    override fun W(size: Long) = i12.d(size, density)
    override fun q(size: Long) = hi4.k(size, density)
    override fun Y(size: Long) = i12.c(size, density)
    override fun z(value: Float) = density.z(value)
    override fun l(size: Long) = i12.b(size, density)

}
