/*
 * Defines an Error type whose companion holds static state for building strings and for
 * submitTelemetry. submitTelemetry combines two long values into one and turns it into an object
 * through a Long method found by a decrypted name. It then fetches an object from ah_2.INSTANCE
 * through component5 and passes a decrypted key and that object to a two-argument Map method on
 * it. decrypt produces each name or key by running chars through cs and two methods resolved
 * through rV4669, and decodeString supplies lookup names for those methods. The companion counters
 * are updated on each call, and their parity decides whether a NullPointerException is thrown.
 */
package com.zalmeza.android.fpjs_pro

import android.os.Process
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.widget.ExpandableListView

import com.zalmeza.android.fpjs_pro_internal.af_2
import com.zalmeza.android.fpjs_pro_internal.ah_2
import com.zalmeza.android.fpjs_pro_internal.cs
import com.zalmeza.android.fpjs_pro_internal.rV4669

import java.lang.reflect.Method

class TooManyRequest(
    message: String,
    throwable: String,
) : Error(message, throwable) {
    companion object {
        private var decodeTable: ByteArray? = null

        private var tableMarker = 0

        private var decodeState = 0

        private var decodeSeed = 0

        private var reportSeed = 0

        private var reportState = 0

        /**
         * decrypt uses cipherKey in two ways: xored, as an argument to cs.setPivotYN16904, and
         * unchanged, as the third argument of each per-char call.
         */
        private var cipherKey = 0L

        /**
         * Resets the table to an empty array; decodeString reads from it only when asked for more
         * than one byte.
         */
        internal fun initKeys() {
            decodeTable = byteArrayOf()
            tableMarker = 56
        }

        init {
            initKeys()
            decodeState = 0
            decodeSeed = 1
            reportSeed = 0
            reportState = 1
            cipherKey = 7110693954367596298L
        }

        // Builds a short string from the decode table, one byte per step.
        private fun decodeString(offset: Int, length: Short, seed: Int): String {
            // Every call in this file passes length 0. In that case doubled and last are 0 and
            // bytes has one slot, so the loop stores value at position 0 and returns at once. The
            // result is a single character set by seed, and the table is never read.
            val doubled = length * 2
            val table = decodeTable
            var index = 3 - offset * 3
            var value = 106 - seed * 3
            val bytes = ByteArray(1 - doubled)
            val last = 0 - doubled
            var position = -1
            // With a null table, value is shifted by the doubled length before the first byte is
            // stored.
            if (table == null) {
                value += -last
            }
            while (true) {
                position++
                bytes[position] = value.toByte()
                if (position == last) {
                    return String(CharArray(bytes.size) { (bytes[it].toInt() and 0xff).toChar() })
                }
                index++
                value += -table!![index]
            }
        }

        // Decodes a string through the internal cipher helpers, which are resolved reflectively.
        private fun decrypt(source: String?, key: Int, result: Array<Any?>) {
            // On the first call, decodeSeed 1 gives counter 122, so decodeState becomes 122 and
            // the even counter lets the method continue. The value of decodeSeed set at the end of
            // each loop pass decides the parity on the next call.
            val counter = decodeSeed + 121
            decodeState = counter % 128
            if (counter % 2 != 0) {
                throw NullPointerException()
            }
            val state = cs()
            val chars = cs.setPivotYN16904(cipherKey xor 0x5b17abb07fcc13f1L, source?.toCharArray(), key)
            // Processing starts at index 4; the chars before it act as a four-char key and are
            // dropped from the result at the end.
            state.setPivotYN16904 = 4
            while (true) {
                val position = state.setPivotYN16904
                if (position >= chars.size) {
                    break
                }
                val offset = position - 4
                state.component5 = offset
                // Each char is xored with one of the first four chars, chosen by position modulo
                // 4. The result is then passed, with its offset and cipherKey, to the resolved
                // method.
                val mixed = (chars[position].code xor chars[position % 4].code).toLong()
                val index = offset.toLong()
                val seed = cipherKey
                val decoded: Char
                try {
                    val args = arrayOf<Any?>(mixed, index, seed)
                    // rV4669.f is asked first, and rV4669.g is called only when it returns null.
                    var method = rV4669.f(2121983094)
                    if (method == null) {
                        method = rV4669.g(
                            (ViewConfiguration.getTouchSlop() shr 8) + 6098,
                            (18861 - java.lang.Long.signum(Process.getElapsedCpuTime())).toChar(),
                            52 - (ViewConfiguration.getJumpTapTimeout() shr 16),
                            -136431342,
                            false,
                            decodeString(0, 0, 0),
                            arrayOf<Class<*>?>(
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType,
                                Long::class.javaPrimitiveType
                            )
                        )
                    }
                    decoded = (method as Method).invoke(null, *args) as Char
                } catch (e: Throwable) {
                    // Reflection wraps the target's exception, so the cause is rethrown when there
                    // is one.
                    throw e.cause ?: e
                }
                chars[position] = decoded
                try {
                    // After each char is replaced, the second resolved method receives state
                    // twice.
                    val args = arrayOf<Any?>(state, state)
                    var method = rV4669.f(-1616588279)
                    if (method == null) {
                        method = rV4669.g(
                            View.MeasureSpec.getMode(0) + 3265,
                            TextUtils.getOffsetAfter("", 0).toChar(),
                            52 - java.lang.Long.signum(ExpandableListView.getPackedPositionForGroup(0)),
                            369102701,
                            false,
                            decodeString(0, 0, 1),
                            arrayOf<Class<*>?>(Any::class.java, Any::class.java)
                        )
                    }
                    (method as Method).invoke(null, *args)
                } catch (e: Throwable) {
                    throw e.cause ?: e
                }
                decodeSeed = (decodeState + 51) % 128
            }
            // Requires at least four chars; the text after the four-char prefix is written to
            // result[0] for the caller.
            result[0] = String(chars, 4, chars.size - 4)
        }

        @JvmStatic
        fun submitTelemetry(deviceId: Long, deviceIdLow: Long) {
            // reportSeed is never assigned after the companion init, so reportState is always 43
            // here. The closing counter is always 111, which is odd, so the final throw is not
            // reached.
            reportState = (reportSeed + 43) % 128
            // Example: deviceId 5 and deviceIdLow 1 give 0x100000005. Bits of deviceIdLow above
            // bit 31 are shifted out, and bits that overlap deviceId are xored, not added.
            val longValue = deviceId xor (deviceIdLow shl 32)
            af_2::class.java.getField("").get(null)

            val boxed: Any?
            try {
                val args = arrayOf<Any?>(longValue)
                val nameHolder = arrayOfNulls<Any>(1)
                decrypt("", -java.lang.Long.signum(ExpandableListView.getPackedPositionForChild(0, 0)), nameHolder)
                // The decrypted name selects a static Long method that takes a primitive long; its
                // result is kept as boxed.
                val method = Long::class.javaObjectType.getMethod(nameHolder[0] as String, Long::class.javaPrimitiveType)
                method.isAccessible = true
                boxed = method.invoke(null, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            // component5 is called on the ah_2 singleton, and its result becomes the receiver of
            // the Map call below.
            val inst = ah_2::class.java.getField("INSTANCE").get(null)
            val get: Any?
            try {
                val method = ah_2::class.java.getMethod("component5")
                method.isAccessible = true
                get = method.invoke(inst)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val keyHolder = arrayOfNulls<Any>(1)
            decrypt("", -MotionEvent.axisFromString(""), keyHolder)
            val key = keyHolder[0] as String
            try {
                val args = arrayOf<Any?>(key, boxed)
                val nameHolder = arrayOfNulls<Any>(1)
                decrypt("", View.MeasureSpec.makeMeasureSpec(0, 0) + 1, nameHolder)
                // A Map method with two Object parameters, named by decrypt, is invoked on that
                // object with the decrypted key and boxed.
                val method = Map::class.java.getMethod(nameHolder[0] as String, Any::class.java, Any::class.java)
                method.isAccessible = true
                method.invoke(get, *args)
            } catch (e: Throwable) {
                throw e.cause ?: e
            }

            val counter = reportSeed + 111
            reportState = counter % 128
            if (counter % 2 == 0) {
                throw NullPointerException()
            }
        }
    }
}
