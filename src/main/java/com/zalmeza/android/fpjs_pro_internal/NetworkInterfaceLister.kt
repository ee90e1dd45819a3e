/*
 * Lists the network interfaces as NamedFlag values holding each interface's name and whether it is
 * up. Each interface is read inside its own try, so one that throws is dropped instead of failing
 * the whole list. Only an error from enumerating the interfaces escapes. The companion counters
 * are updated on each step but do not affect which entries are returned.
 */
package com.zalmeza.android.fpjs_pro_internal

import java.net.NetworkInterface
import java.util.Collections
import java.util.Objects

internal class NetworkInterfaceLister : () -> List<NamedFlag> {

    fun listInterfaces(): List<NamedFlag> {
        val interfaces =
            Collections.list<NetworkInterface?>(NetworkInterface.getNetworkInterfaces())
                .toMutableList()
        val result = mutableListOf<NamedFlag>()

        val iterator = interfaces.iterator()
        val d = stateA
        var i = (d and 1) + (d or 1)
        while (true) {
            stateB = i % 128
            if (!iterator.hasNext()) {
                return result
            }
            val source = iterator.next()

            // A null entry (through !!), a null name or an isUp failure becomes a ResultFailure.
            // getOrDefault below maps it to null, and the entry is skipped.
            val outcome: Result2<NamedFlag> = try {
                Result0(
                    NamedFlag(
                        Objects.requireNonNull<String?>(source!!.getName()),
                        source.isUp()
                    )
                ).also {
                    stateA = (stateB + 73) % 128
                }
            } catch (error: Throwable) {
                ResultFailure<NamedFlag>(error)
            }

            val nullable = ContextBinder.getOrDefault(outcome, null) as NamedFlag?

            if (nullable != null) {
                val e = stateB
                stateA = ((e xor 0x69) + ((e and 0x69) shl 1)) % 128
                result.add(nullable)
                val d1 = stateA
                i = (d1 and 0x37) + (d1 or 0x37)
                continue
            }
            val d1 = stateA
            i = ((d1 or 0x31) shl 1) - (d1 xor 0x31)
        }
    }

    override fun invoke(): List<NamedFlag> {

        val d = stateA
        stateB = (((d or 0x61) shl 1) - (d xor 0x61)) % 128

        val result = listInterfaces()

        val d1 = stateA
        stateB = (((d1 or 0x67) shl 1) - (d1 xor 0x67)) % 128

        return result
    }

    companion object {

        @JvmField
        var stateA = 0

        @JvmField
        var stateB = 1
    }
}
