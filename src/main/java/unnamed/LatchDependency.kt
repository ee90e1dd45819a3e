/*
 * Pairs a CountDownLatch with an optional, reassignable subscriber; toString labels it Dependency.
 */
package unnamed

import java.util.concurrent.CountDownLatch

data class LatchDependency(val latch: CountDownLatch, var subscriber: SynchronizedStringHolder? = null) {
    override fun toString(): String {
        return "Dependency(latch=$latch, subscriber=$subscriber)"
    }
}
