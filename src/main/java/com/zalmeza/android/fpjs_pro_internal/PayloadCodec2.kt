/*
 * Wraps a byte body in a salted header with random padding and a 7-byte XOR key, and reverses that
 * framing. decrypt builds the frame, first sending the data through a reflectively resolved method
 * when useReflection is set. decode checks the header, strips the padding, un-XORs the body and
 * runs inner.transform only for frames whose mode is 10. Header bytes are stored as value plus
 * salt modulo 256 and read back with unsignedMinus.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.graphics.Color
import android.view.KeyEvent
import android.view.ViewConfiguration
import java.lang.reflect.Method
import unnamed.RandomExt
import unnamed.RandomSource3

// Layout: salt, 3 + salt, mode + salt, padding length + salt, padding, 7-byte key, XOR-ed body.
internal class PayloadCodec2(
    val upstream: PayloadTransform,
    inner: PayloadTransform,
    val useReflection: Boolean
) : ByteCipher {

    val inner: ByteTransform = inner

    override fun decode(payload: ByteArray): ByteArray {
        val s = payload[0]
        val version = unsignedMinus(payload[1], s)
        val seedLen = unsignedMinus(payload[2], s)

        // A frame whose version is not 3, or whose mode is not 7 or 10, decodes to an empty array.
        val (data, isValidVersion) = if (version == 3 && (seedLen == 7 || seedLen == 10)) {
            val offset = unsignedMinus(payload[3], s)
            // Example: with padding 2 in a 16-byte frame, the key occupies indices 6..12 and the
            // body occupies 13..15.
            val key = payload.copyOfRange(offset + 4, offset + 11)
            val content = ByteArray(payload.size - (offset + 11))
            val start = payload.size - content.size
            for (i in content.indices) {
                content[i] = (payload[start + i].toInt() xor key[i % 7].toInt()).toByte()
            }
            content to (seedLen == 10)
        } else {
            ByteArray(0) to false
        }

        return if (data.isNotEmpty() && isValidVersion) {
            // A failed inner transform yields an empty array rather than the un-XORed body.
            ContextBinder.getOrDefault(inner.transform(data), ByteArray(0))
        } else {
            data
        }
    }

    override fun decrypt(data: ByteArray): ByteArray {
        val source = if (useReflection) {
            val result = try {
                val method = MethodCache.lookup(1944485796) ?: MethodCache.resolve(
                    Color.rgb(0, 0, 0) + 16778003,
                    52 - (ViewConfiguration.getPressedStateDuration() shr 16),
                    (KeyEvent.getDeadChar(0, 0) + 52278).toChar(),
                    879007582,
                    "component9",
                    arrayOf<Class<*>>(java.lang.Long.TYPE, Function0::class.java, Integer.TYPE, Any::class.java)
                )
                (method as Method).invoke(null, 0L, DeflateCompressor(data), 1, null) as Result2<*>
            } catch (e: Throwable) {
                throw e.cause ?: e
            }
            // If the reflective call yields no value, an empty array is returned and no frame is
            // built.
            ContextBinder.getOrNull(result) as ByteArray? ?: return ByteArray(0)
        } else {
            data
        }

        val s = RandomExt.nextInt(RandomSource3.DEFAULT).toByte()
        val t = RandomExt.nextInt(RandomSource3.DEFAULT).toByte()
        // The padding length is 0..127 bytes, taken from the low byte of the second random int.
        val r = (t.toInt() and 0xFF) % 128

        val result = ByteArray(r + 4 + 7 + source.size)
        result[0] = s
        result[1] = unsignedPlus(s, 3.toByte())
        // Mode 10 marks a body that went through the reflective step, and decode relies on it to
        // decide whether to apply inner.transform.
        result[2] = unsignedPlus(s, if (useReflection) 10.toByte() else 7.toByte())
        result[3] = unsignedPlus(s, r.toByte())

        val key = ByteArray(r)
        RandomSource3.platform.random().nextBytes(key)
        for (i in 0 until r) {
            result[i + 4] = key[i]
        }

        val len = ByteArray(7)
        RandomSource3.platform.random().nextBytes(len)
        for (i in 0 until 7) {
            result[i + 4 + r] = len[i]
        }

        val offset = 4 + r + 7
        for (i in source.indices) {
            result[offset + i] = (len[i % 7].toInt() xor source[i].toInt()).toByte()
        }

        return result
    }

    companion object SeedHolder {
        @JvmField
        var counter = 0

        @JvmField
        var cachedMemory = 0

        @JvmStatic
        fun unsignedMinus(value: Byte, other: Byte): Int =
            (value.toUByte() - other.toUByte()).toUByte().toInt()

        @JvmStatic
        fun unsignedPlus(value: Byte, other: Byte): Byte =
            (other.toUByte() + value.toUByte()).toByte()

        @JvmStatic
        fun nextMemorySeed(): Int {
            if (counter++ % 8_410_683 == 0) {
                cachedMemory = Runtime.getRuntime().freeMemory().toInt()
            }
            return cachedMemory
        }
    }
}
