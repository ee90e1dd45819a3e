/*
 * Turns the certificates in the query parameters into one Base64 string and wraps it in a
 * component result under a fixed tag. A disabled sample returns an empty component before any
 * certificate is read. Otherwise the encoding runs inside runCatching, so an exception ends as an
 * empty component with a common error status rather than propagating.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.util.Base64
import java.nio.ByteBuffer
import java.nio.ByteOrder

internal object CertificateChainEncoder {

    @JvmField
    val tag: String = fQ24217.d8.e.vD14832N6715()

    /**
     * Joins the encoded certificates, each preceded by its length as 4 little-endian bytes,
     * and returns the result as Base64.
     */
    @JvmStatic
    internal fun encodeCertificateChain(
        queryParams: QueryParams,
        sample: SensorSample,
    ): ComponentResult {

        if(!sample.enabled) {
            return EmptyComponent(
                tag = tag,
                collectionException = null,
                errorStatus = ReadErrors.ErrorStatus.NetworkError
            )
        }

        return runCatching {
            // Each certificate becomes a 4-byte length followed by its bytes; for certificates of
            // 3 and 5 bytes the output is 4+3+4+5 = 16 bytes, with 3 written as 03 00 00 00.
            queryParams.certificates
                .map { it.encoded }
                .map { bytes ->
                    listOf(
                        ByteBuffer
                            .allocate(4)
                            .order(ByteOrder.LITTLE_ENDIAN)
                            .putInt(bytes.size)
                            .array(),
                        bytes
                    )
                }
                .flatten()
                .let { list ->
                    ByteBuffer.allocate(
                        list.sumOf { byteArray -> byteArray.size }
                    ).also {
                        // The buffer is sized to the exact total, so putting every piece in order
                        // fills it completely.
                        list.forEach { byteArray ->
                            it.put(byteArray)
                        }
                    }
                }
                .array()
                .let {
                    // NO_WRAP keeps the Base64 text on a single line.
                    Base64.encodeToString(it, Base64.NO_WRAP)
                }
        }.let {
            when(val result = it.toResult2()) {
                is Success -> {
                    val value = result.value as String

                    CollectedValues(
                        value = value,
                        tag = tag
                    )
                }
                is Failure -> {
                    val error = result.error as Throwable

                    EmptyComponent(
                        tag = tag,
                        collectionException = null,
                        errorStatus = ReadErrors.ErrorStatus.CommonError
                    )
                }
            }
        }

    }

}
