/*
 * Runs one fingerprint request and turns its outcome into a Success or a Failure. fetch checks
 * connectivity, sends the request through Request, and wraps the raw text in ResponseHolder with
 * the cache flag. It then parses either a response or an error from that text. A network error can
 * be rewritten as a client timeout, depending on the timeout offset.
 */
package com.zalmeza.android.fpjs_pro_internal

import android.content.Context
import android.net.ConnectivityManager
import com.zalmeza.android.fpjs_pro.ClientTimeout
import com.zalmeza.android.fpjs_pro.ZalmeZaProResponse
import com.zalmeza.android.fpjs_pro.NetworkUnavailableError
import com.zalmeza.android.fpjs_pro.RequestNetworkError
import com.zalmeza.android.fpjs_pro.UnknownError
import com.zalmeza.android.fpjs_pro.Error as ProError

class FingerprintRequestHandler(
    private val request: Request,
    private val allowCache: Boolean,
    private val connectivityManager: ConnectivityManager,
    private val context: Context
) : ProResponseSource {

    override fun fetch(
        fingerprintRequest: FingerprintRequest,
        timeout: Int?,
        onSuccess: () -> Unit,
        onError: () -> Unit,
    ): Result<ZalmeZaProResponse, ProError> {
        // Returns before Request is called, so onSuccess and onError are never passed on while
        // offline.
        if (!NetworkChecker.isNetworkAvailable(connectivityManager, context)) {
            return Failure(NetworkUnavailableError())
        }

        val timeoutRawValue = TimeOffset.fromInt(timeout)
        val httpResponse = request.sendGeneralRequest(
            fingerprintRequest,
            timeout,
            timeout,
            onSuccess,
            onError
        )

        val parsedResponse = ResponseHolder(
            rawText = httpResponse.responseData,
            cacheable = allowCache
        )

        val result: Result<ZalmeZaProResponse, ProError> = when {
            parsedResponse.responseData == null -> Failure(
                RequestNetworkError("Network error. Check your connection or the endpoint URL")
            )
            else -> {
                val error = parsedResponse.parseError()
                val response = parsedResponse.parseResponse()
                // Success needs both a parsed response and no parsed error; if both are null,
                // UnknownError is used.
                if (error == null && response != null) {
                    Success(response)
                } else {
                    Failure(parsedResponse.parseError() ?: UnknownError())
                }
            }
        }

        return if (result is Success) result else {
            val eResult = (result as Failure).error
            // For example, a RequestNetworkError with a raw offset of -1 becomes ClientTimeout,
            // while an offset of 0 or a null raw value leaves the error unchanged.
            val normalizedError = if (
                eResult is RequestNetworkError &&
                timeoutRawValue.rawValue.let { it != null && it.toLong() < 0L } // a network error with a negative timeout value is reported as a client timeout
            ) {
                ClientTimeout()
            } else {
                eResult
            }

            Failure(normalizedError)
        }
    }

}
