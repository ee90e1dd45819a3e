/*
 * Requests the last known location from a LocationServicesClient and reports it to a
 * CallbackHolder. invoke packs itself and the callback into an array and hands it, with keys from
 * DispatchKeys, to the static dispatch. The branch dispatch computes either starts the location
 * request or runs a function taken from the array. The result arrives asynchronously, through
 * LocationForwarder on success or the callback's onFailure on failure. The companion counters are
 * shared by all instances, and each write keeps them mod 128.
 */
package com.zalmeza.android.fpjs_pro_internal

import unnamed.GeneralUtils
import unnamed.LocationServicesClient

internal class LastLocationListener(private val client: LocationServicesClient) :
    (CallbackHolder) -> Unit {

    override operator fun invoke(callback: CallbackHolder) {
        val before = primaryCounter
        // The xor plus the doubled and equals before + 0x29, so before 0 gives 41.
        secondaryCounter = ((before xor 0x29) + ((before and 0x29) shl 1)) % 128
        val args = arrayOf<Any?>(this, callback)
        // firstKey and secondKey are drawn before the two inline next() calls in the argument
        // list, so they take the earlier keys and arrive as extraKey and offsetKey.
        val firstKey = DispatchKeys.next()
        val secondKey = DispatchKeys.next()
        dispatch(-1090910572, DispatchKeys.next(), DispatchKeys.next(), secondKey, 1090910572, args, firstKey)
        val current = secondaryCounter
        // Equals current + 0x3d; with current 41 this is 102.
        val next = ((current or 0x3d) shl 1) - (current xor 0x3d)
        primaryCounter = next % 128
        if (next % 2 != 0) {
            throw NullPointerException()
        }
    }

    companion object {
        @JvmField
        var primaryCounter = 0

        @JvmField
        var secondaryCounter = 1

        /**
         * Runs one of two merged routines, chosen from the given keys: either requests the
         * last location for the listener in [args], or invokes the function in [args] with its argument.
         */
        @JvmStatic
        fun dispatch(
            baseKey: Int,
            mixKey: Int,
            seedKey: Int,
            offsetKey: Int,
            maskKey: Int,
            args: Array<Any?>,
            extraKey: Int
        ) {
            val combined = baseKey or maskKey or extraKey
            val maskedBase = (extraKey.inv() or maskKey).inv() or baseKey
            val baseWithoutMask = (baseKey.inv() or maskKey).inv()
            val scrambled = GeneralUtils.scramble(seedKey, -2047965933, 1132004924 * mixKey + (baseKey + maskKey + offsetKey))
            // Any selectBranch result except 1 takes the location path; exactly 1 runs args[0] as
            // a function on args[1].
            if (GeneralUtils.selectBranch(
                    scrambled,
                    -2108293120,
                    seedKey * -1468578859 + (mixKey * 1544553956 + (offsetKey * -767559561
                        + (baseWithoutMask * 544 + (maskedBase * 544 + (combined * -544 + (maskKey * -767559017
                        + (baseKey * -767560105 - 1188649921))))))),
                    -2075787264,
                    -1143341056 * scrambled + (830210048 * seedKey + (1823473664 * mixKey + (-2079064064 * offsetKey
                        + (565098208 * baseWithoutMask + (maskedBase * 565098208 + (-565098208 * combined
                        + (-1513965855 * maskKey + (1650805025 * baseKey - 289800192))))))))
                ) != 1
            ) {
                // These casts throw ClassCastException unless args holds a listener and then a
                // callback, the order that invoke builds.
                val listener = args[0] as LastLocationListener
                val callback = args[1] as CallbackHolder
                listener.client.getLastLocation()
                    .addOnSuccessListener(LocationForwarder(callback))
                    .addOnFailureListener(callback::onFailure)
                val current = secondaryCounter
                primaryCounter = ((current and 0x43) + (current or 0x43)) % 128
                return
            }
            val function = args[0] as (Any?) -> Any?
            val argument = args[1]
            val before = primaryCounter
            secondaryCounter = ((before xor 0x1b) + ((before and 0x1b) shl 1)) % 128
            function.invoke(argument)
            val next = secondaryCounter + 45
            primaryCounter = next % 128
            if (next % 2 != 0) {
                throw NullPointerException()
            }
        }
    }
}
