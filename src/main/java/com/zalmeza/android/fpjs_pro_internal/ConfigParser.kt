/*
 * Decrypts a config payload, parses it as UTF-8 JSON and builds an UptimeProvider that pairs a
 * SensorSample with a match state. Decryption runs first, and its failure is returned as an Err
 * without any parsing. A JSON or field-read failure is also returned as an Err rather than thrown.
 * Each limit absent from the JSON keeps the value from the caller's fallback sample.
 */
package com.zalmeza.android.fpjs_pro_internal

import kotlin.text.Charsets
import org.json.JSONObject

internal class ConfigParser(val decryptor: ByteCipher) {

    /**
     * Returns an Ok wrapping an UptimeProvider, or an Err wrapping the throwable.
     */
    fun parseConfig(payload: ByteArray, fallback: SensorSample): Result2 {
        // Any Throwable from decrypt, not just an Exception, is caught here so the later when sees
        // an Err.
        val decrypted: Result2 = try {
            Ok(decryptor.decrypt(payload))
        } catch (e: Throwable) {
            Err(e)
        }
        return when (decrypted) {
            is Ok<*> -> {
                // An Ok here always came from decrypt, so the value is taken as a ByteArray.
                val bytes = decrypted.value as ByteArray
                try {
                    // Malformed JSON throws here and is turned into an Err by the catch below.
                    val data = JSONObject(String(bytes, Charsets.UTF_8))
                    // readString may yield null, and a null type falls through to UnmatchedResult.
                    val type = DataSource2.readString(ClientInfo.keyType.encoded.value(), data)
                    // Only the parsed type is lowercased, so "ABC" and "abc" both match when the
                    // expected value is "abc".
                    val mode: SealedResult = if (type?.lowercase() == ClientInfo.expectedType.encoded.value()) {
                        SealedResult.Matched
                    } else {
                        UnmatchedResult(null)
                    }
                    // optJSONObject gives null for a missing or non-object entry, and then every
                    // field below uses its fallback value.
                    val limits = data.optJSONObject(ClientInfo.limitsKey.encoded.value())
                    // For example, a limits object with only the enabled flag set to false gives
                    // enabled = false and copies the other thirteen fields from fallback.
                    Ok(
                        UptimeProvider(
                            sample = SensorSample(
                                enabled = limits?.let { DataSource2.readBoolean(ClientInfo.keyEnabled.encoded.value(), it) } ?: fallback.enabled,
                                intervalMillis = limits?.let { DataSource2.readLong(ClientInfo.keyIntervalMillis.encoded.value(), it) }?.toLong()
                                    ?: fallback.intervalMillis,
                                sampleCountA = limits?.let { DataSource2.readInt(ClientInfo.keySampleCountA.encoded.value(), it) }?.toInt()
                                    ?: fallback.sampleCountA,
                                sampleCountB = limits?.let { DataSource2.readInt(ClientInfo.keySampleCountB.encoded.value(), it) }?.toInt()
                                    ?: fallback.sampleCountB,
                                flagB = limits?.let { DataSource2.readBoolean(ClientInfo.keyFlagB.encoded.value(), it) } ?: fallback.flagB,
                                delayNanos = limits?.let { DataSource2.readLong(ClientInfo.keyDelayNanos.encoded.value(), it) }?.toLong()
                                    ?: fallback.delayNanos,
                                rateA = limits?.let { DataSource2.readInt(ClientInfo.keyRateA.encoded.value(), it) }?.toInt() ?: fallback.rateA,
                                rateB = limits?.let { DataSource2.readInt(ClientInfo.keyRateB.encoded.value(), it) }?.toInt() ?: fallback.rateB,
                                flagC = limits?.let { DataSource2.readBoolean(ClientInfo.keyFlagC.encoded.value(), it) } ?: fallback.flagC,
                                flagD = limits?.let { DataSource2.readBoolean(ClientInfo.keyFlagD.encoded.value(), it) } ?: fallback.flagD,
                                timeoutMillis = limits?.let { DataSource2.readLong(ClientInfo.keyTimeoutMillis.encoded.value(), it) }?.toLong()
                                    ?: fallback.timeoutMillis,
                                countC = limits?.let { DataSource2.readInt(ClientInfo.keyCountC.encoded.value(), it) }?.toInt() ?: fallback.countC,
                                flagE = limits?.let { DataSource2.readBoolean(ClientInfo.keyFlagE.encoded.value(), it) } ?: fallback.flagE,
                                flagF = limits?.let { DataSource2.readBoolean(ClientInfo.keyFlagF.encoded.value(), it) } ?: fallback.flagF,
                            ),
                            state = mode,
                        )
                    )
                } catch (e: Throwable) {
                    // A failure while reading fields is also reported as an Err, so no partially
                    // built sample is returned.
                    Err(e)
                }
            }
            is Err<*> -> decrypted
        }
    }
}
