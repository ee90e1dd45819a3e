/*
 * Performs the actual network request for a request chain: intercept takes the HttpRequest out of
 * the chain, opens an instrumented HttpURLConnection, and applies headers, timeouts and an
 * optional gzip-encoded JSON body. It then reads the status, headers and body into a success or
 * error response and hands that to chain.proceed. Any throwable along the way is caught and
 * returned as an ApiErrorResponse instead of being rethrown. The finally block disconnects the
 * connection whenever one was opened and logs the elapsed time kept in the two timestamp fields.
 * The companion helpers run in a fixed order, because request properties must be set before the
 * output stream or response code is touched.
 */
package unnamed

import com.google.firebase.perf.network.FirebasePerfUrlConnection
import java.io.BufferedReader
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.ConnectException
import java.net.HttpURLConnection
import java.net.SocketException
import java.net.URL
import java.nio.charset.Charset
import java.util.Objects
import java.util.zip.GZIPInputStream
import java.util.zip.GZIPOutputStream
import javax.net.ssl.HttpsURLConnection
import org.json.JSONException
import org.json.JSONObject

/**
 *
 * Interceptor to make actual http calls to server.
 *
 */
internal class HttpCallInterceptor
/**
 * When keepAlive is true the Connection: close header is never set, so the socket may be reused
 * even for requests that ask to close it.
 */
constructor(private val keepAlive: Boolean) : Interceptor {
    // Both timestamps are instance state written on each intercept call and read only for the
    // duration log; -1 means no call has set them yet.
    private var requestStartTime = -1L
    private var requestEndTime = -1L

    override fun intercept(chain: Chain): TradeFormDelegate {
        chain.log(
            "PLATFORM_1.0.0_RestClient_CallServerInterceptor",
            "intercept(): Will try server call "
        )
        var connection: HttpURLConnection? = null
        try {
            // The chain must carry a KeyList whose request is an HttpRequest; any other type
            // throws ClassCastException, which the catch below returns as code -100 with an empty
            // message.
            val request = (chain.keys as KeyList).request as HttpRequest
            val uri = request.uri
            val requestHeaders = request.headers
            val url = URL(uri.toString())
            chain.log(
                "PLATFORM_1.0.0_RestClient_CallServerInterceptor",
                "intercept(): Request url: $uri"
            )
            requestStartTime = System.currentTimeMillis()
            chain.log(
                "PLATFORM_1.0.0_RestClient_CallServerInterceptor",
                "intercept(): Connection opened: $requestStartTime"
            )
            // The scheme check is an exact, case-sensitive match on https; instrument wraps the
            // connection for Firebase Performance monitoring, and a failed cast ends in the catch
            // like any other error.
            connection = if ("https" == request.uri.scheme) {
                FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpsURLConnection
            } else {
                FirebasePerfUrlConnection.instrument(url.openConnection()) as HttpURLConnection
            }
            // Headers are added first, so the Content-type set just after, and the one set again
            // in writeRequestBody, replace any caller-supplied value with the same name.
            addRequestHeaders(chain, connection, requestHeaders)

            if (!keepAlive && request.shouldCloseConnectionAfterRequest) {
                chain.log(
                    "PLATFORM_1.0.0_RestClient_CallServerInterceptor",
                    "setting connection close header"
                )
                // Close the http connection and destroy socket. Otherwise it would be reused
                // as keep-alive
                connection!!.setRequestProperty("Connection", "close")
            }
            connection.setRequestProperty("Content-type", request.contentType)
            connection.requestMethod = request.method.toString()
            // timeOut is treated as seconds and applied to both connect and read, e.g. a timeOut
            // of 30 gives 30000 ms for each.
            val timeOutMillis = request.timeOut * 1000
            connection.connectTimeout = timeOutMillis
            connection.readTimeout = timeOutMillis
            // Gzip is chosen only when the request's own Content-Encoding header is exactly gzip,
            // compared case-sensitively; that header has already been sent with the others.
            val isGzipEnabled = "gzip" == requestHeaders["Content-Encoding"]
            val body = request.requestBody
            // An absent or empty body skips the write entirely, so no output stream is opened.
            if (body != null && !body.content.isEmpty()) {
                writeRequestBody(chain, connection, body, isGzipEnabled)
            }

            // readResponse sends the request by asking for the response code; the request and its
            // response, success or error, are then passed to the next link in the chain.
            val response = readResponse(chain, connection)
            return chain.proceed(KeyList(request, response))
        } catch (throwable: Throwable) {
            chain.logError(
                "PLATFORM_1.0.0_RestClient_CallServerInterceptor",
                "intercept(): ",
                throwable
            )

            // Only two network failures keep their message: a SocketException whose message is
            // exactly Connection reset, and a ConnectException whose message contains Failed to
            // connect. For example, a refused connection reporting Failed to connect to the host
            // yields that text and code -1200, while a timeout or a cast error yields an empty
            // message and code -100.
            val errorMessage =
                if (throwable is SocketException && throwable.message == "Connection reset") {
                    throwable.message ?: ""
                } else if (throwable is ConnectException
                    && throwable.message != null
                    && throwable.message!!.contains("Failed to connect")
                ) throwable.message ?: ""
                else ""
            val code =
                if (errorMessage.isNotEmpty()) -1200
                else
                    -100

            // On failure chain.proceed is not called, so the error goes straight back to the
            // caller of intercept.
            return TradeFormDelegate(
                ApiErrorResponse(
                    code, errorMessage,
                    emptyMap()
                ),
                1
            )
        } finally {
            // Runs on success and failure alike; connection stays null if the failure came before
            // openConnection, and then nothing is disconnected.
            connection?.disconnect()
            requestEndTime = System.currentTimeMillis()

            chain.log(
                "PLATFORM_1.0.0_RestClient_CallServerInterceptor",
                "intercept(): Connection disconnected: " + requestEndTime + " ms"
            )
            chain.log(
                "PLATFORM_1.0.0_RestClient_CallServerInterceptor",
                "intercept(): Connect to disconnect time: " + (requestEndTime - requestStartTime)
                        + " milliseconds"
            )
        }
    }

    private companion object {
        /**
         * Adds the headers specified to the connection object
         *
         * @param connection connection
         * @param headers    headers
         */
        private fun addRequestHeaders(
            chain: Chain,
            connection: HttpURLConnection,
            headers: Map<String, String>
        ) {
            // addRequestProperty appends rather than replaces, so a name already present on the
            // connection gains a second value.
            for ((key, value) in headers) {
                // Header values may carry credentials, so only the name is logged
                chain.log(
                    "PLATFORM_1.0.0_RestClient_CallServerInterceptor",
                    "addHeaders() $key : <redacted>"
                )
                connection.addRequestProperty(key, value)
            }
        }

        private fun writeRequestBody(
            chain: Chain, connection: HttpURLConnection,
            body: JsonObject?,
            isGzip: Boolean
        ) {
            // doOutput and both properties must be set before outputStream is obtained, because
            // the connection is established when the stream opens. This Content-type also
            // overrides the request's contentType set in intercept.
            connection.doOutput = true
            connection.setRequestProperty("Accept-Charset", "UTF-8")
            connection.setRequestProperty("Content-type", "application/json")
            val os = connection.outputStream
            body?.let {
                chain.log(
                    "PLATFORM_1.0.0_RestClient_CallServerInterceptor",
                    "addBody(): Request Body: \n $it"
                )
                // The body's string form becomes UTF-8 bytes; when gzip is on, these bytes are
                // replaced by their compressed form before being written.
                var messageData = body.toString().toByteArray(
                    Charset
                        .forName("UTF-8")
                )
                if (isGzip) {
                    chain.log(
                        "PLATFORM_1.0.0_RestClient_CallServerInterceptor",
                        "addBody(): Request Body: Encoding Request Body With Gzip"
                    )
                    var gzipStream: GZIPOutputStream? = null
                    // The gzip stream must be closed before toByteArray so that its trailer is
                    // included in the bytes sent. The close in finally only matters when write or
                    // flush throws, and a failure in that close is ignored. Any compression error
                    // is rethrown as IOException and ends in intercept's catch with code -100.
                    try {
                        ByteArrayOutputStream().run {
                            gzipStream = GZIPOutputStream(this)
                            gzipStream?.apply {
                                write(messageData)
                                flush()
                                close()
                                messageData = this@run.toByteArray()
                            }
                        }
                    } catch (ex: Throwable) {
                        throw IOException(ex)
                    } finally {
                        try {
                            gzipStream?.close()
                        } catch (ignored: Throwable) {
                        }
                    }
                }
                os.write(messageData)
            }
            // Closing the output stream completes the request body before the response is read.
            os.close()
        }

        private fun readStream(
            inputStream: InputStream
        ): String {
            // readLine drops line terminators and nothing re-adds them, so a two-line body a and b
            // comes back as ab; use closes the underlying stream once reading ends.
            val br = BufferedReader(InputStreamReader(inputStream))
            val sb = StringBuilder()
            inputStream.use {
                var output: String?
                while (br.readLine().also { output = it } != null) {
                    sb.append(output)
                }
            }
            return sb.toString()
        }

        private fun readResponse(
            chain: Chain,
            connection: HttpURLConnection
        ): Response2<String> {
            // Reading responseCode sends the request if it has not been sent yet, and waits for
            // the status line within readTimeout.
            val responseCode = connection.responseCode
            val headers = connection.headerFields
            chain.log(
                "PLATFORM_1.0.0_RestClient_CallServerInterceptor",
                "getResponse(): Connection Response headers: $headers"
            )
            var body: String
            // Only 200 and 207 count as success; any other status, including 201 or 204, goes to
            // the error branch and is returned as ApiErrorResponse carrying that code.
            val isSuccessResponse =
                if (200 == responseCode || 207 == responseCode) true else false
            if (isSuccessResponse) {
                var inputStream = connection.inputStream
                // The response's Content-Encoding is compared ignoring case, unlike the
                // request-side check in intercept.
                if ("gzip".equals(connection.contentEncoding, ignoreCase = true)) {
                    // is gzipped
                    chain.log(
                        "PLATFORM_1.0.0_RestClient_CallServerInterceptor",
                        "getInputStream(): Decoding Request Body With Gzip"
                    )
                    inputStream = GZIPInputStream(inputStream)
                }
                body = readStream(inputStream)

                chain.log(
                    "PLATFORM_1.0.0_RestClient_CallServerInterceptor",
                    "getResponse(): Code: " + responseCode + " body: \n " + try {
                        // Pretty-printing with an indent of 4 is only for the log; a body that is
                        // not a JSON object is logged unchanged, and the returned body is never
                        // altered.
                        JSONObject(body).toString(4)
                    } catch (ex: JSONException) {
                        body
                    }
                )
            } else {
                // errorStream can be null, for instance when the server sent no body, so in that
                // case the body falls back to an empty string.
                var errorStream = connection.errorStream
                if (errorStream != null && "gzip".equals(connection.contentEncoding, ignoreCase = true)) {
                    // is gzipped
                    chain.log(
                        "PLATFORM_1.0.0_RestClient_CallServerInterceptor",
                        "getInputStream(): Decoding Request Body With Gzip"
                    )
                    errorStream = GZIPInputStream(errorStream)
                }
                body = if (errorStream != null) readStream(errorStream) else ""

                chain.logError(
                    "PLATFORM_1.0.0_RestClient_CallServerInterceptor",
                    "getResponse(): Code: " + responseCode + " body: \n " + try {
                        JSONObject(body).toString(4)
                    } catch (ex: JSONException) {
                        body
                    }, null
                )
            }
            System.currentTimeMillis()
            chain.log(
                "PLATFORM_1.0.0_RestClient_CallServerInterceptor",
                "getResponse(): Connection Response stream read complete: " + System.currentTimeMillis()
            )
            // requireNonNull throws if headerFields is null; that exception leaves readResponse
            // and is caught in intercept, which turns the result into code -100.
            return if (isSuccessResponse) ResponseData(
                body, Objects
                    .requireNonNull(headers)
            ) else ApiErrorResponse(
                responseCode, body, Objects
                    .requireNonNull(headers)
            )
        }
    }
}
