/*
 * Bundles a receiver and five arguments into a no-argument callback that runs later, with mode
 * choosing between two operations. Mode 0 copies the arguments into an sla holder and returns
 * Unit; any other mode casts them and returns what TextNavigator2.resolve gives. Arguments are
 * cast only when invoke runs, so a wrong type fails there with ClassCastException.
 */
package unnamed

import java.io.Serializable
import java.util.ArrayList
import java.util.LinkedHashMap

class DeferredAction2(
    val receiver: Any?,
    val arg1: Any?,
    val arg2: Any?,
    val arg3: Serializable?,
    val arg4: Any?,
    val arg5: Any?,
    val mode: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {
        when (mode) {
            0 -> {
                with(receiver as sla) {
                    val newFirst = arg1 as pma
                    val newSecond = arg2 as wla
                    val key = arg3 as String
                    val args = arg5 as Array<Any?>

                    var hasChanged = false

                    // b is compared by identity and c by equality, so an equal but distinct wla
                    // still counts as a change, while new values for the other three fields never
                    // do.
                    if (this.b !== newSecond) {
                        this.b = newSecond
                        hasChanged = true
                    }
                    if (this.c != key) {
                        this.c = key
                        hasChanged = true
                    }
                    this.a = newFirst
                    this.d = arg4
                    this.e = args
                    // Re-register only when the holder's target or key changed
                    if (hasChanged) {
                        this.f?.let {
                            com.taldaria.wazirx.R()
                            this.f = null
                            this.b()
                        }
                    }
                }
                return Unit
            }

            else -> return (receiver as TextNavigator2).resolve(
                arg1 as ResolveScope,
                arg2 as ArrayList<*>,
                arg3 as LinkedHashMap<*, *>,
                arg4 as List<*>,
                arg5 as ArrayList<*>
            )
        }

    }
}
