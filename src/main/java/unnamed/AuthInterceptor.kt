/*
 * Implements a request interceptor with two modes chosen by type: one attaches the held token to
 * outgoing requests, the other inspects a finished response for an authorization failure. Both
 * modes read the request, and the failure mode also reads the response, from the KeyList in
 * chain.interceptorData, then hand a KeyList on to chain.proceed. The auth-token header written by
 * the outgoing mode is the one the failure mode reads back, and tokenManager.authToken decides the
 * flow in both.
 */
package unnamed

/**
 * A [type] of 0 retries authorization after a failed response; any other value
 * authorizes the outgoing request.
 */
class AuthInterceptor(
    @JvmField val tokenManager: AuthHandler,
    @JvmField val type: Int
) : Interceptor3 {

    override fun intercept2(chain: QueryArgs): TradeFormDelegate? {
        return when (type) {
            0 -> {
                chain.log(
                    "Core_RestClient_AuthorizationFailureInterceptor",
                    "intercept(): Will Retry to authorize request if required "
                )
                // These casts require interceptorData to be a KeyList holding a NetworkRequest2
                // and a ResponseBase; any other shape throws ClassCastException before anything is
                // forwarded.
                val key = chain.interceptorData as KeyList
                val request = key.request as NetworkRequest2
                val response = key.response as ResponseBase

                when (response) {
                    is ResponseData -> {
                        // A successful response resets the shared retry counter to zero.
                        tokenManager.retryCounter.set(0)
                    }
                    is ApiErrorResponse -> {
                        val invalidAuthCode = arrayOf(401, 403)
                        // Only HTTP 401 or 403 together with the auth-error-code key in details
                        // counts as an auth failure; a 403 without that key falls through to the
                        // unchanged proceed at the end.
                        if (response.code in invalidAuthCode
                            && response.details.containsKey("MOENGAGE-AUTH-ERROR-CODE")
                        ) {
                            chain.log("Core_RestClient_AuthorizationFailureInterceptor", "intercept(): API Unauthorised response, try to authorize device")

                            val authToken = request.headers["MOENGAGE-AUTH-TOKEN"] as String?
                            val userIdentifier = request.headers["MOENGAGE-USER-IDENTIFIER"] as String?

                            val currentAuth = if (!authToken.isNullOrBlank() && !userIdentifier.isNullOrBlank()) {
                                // Both headers must be non-blank; if either is missing or blank,
                                // currentAuth stays null and the original key is forwarded
                                // unchanged.
                                AuthCredentials(authToken, userIdentifier)
                            } else {
                                null
                            }

                            if (currentAuth != null) {
                                val token = currentAuth.token
                                val updatedAuth = AuthCredentials(token, currentAuth.userIdentifier)
                                // The replacement response keeps the original status code, message
                                // and details, and carries the credentials read from the request.
                                val updatedRequest = AuthErrorResponse(
                                    statusCode = response.code,
                                    message = response.message,
                                    headers = response.details,
                                    data = updatedAuth
                                )
                                val instance = tokenManager.instance
                                instance.logger.print(message = CredentialMessage(tokenManager, currentAuth, 0))
                                instance.logger.print(message = CredentialMessage(tokenManager, currentAuth, 1))

                                // The rebuilt KeyList is sent on only when no token is held; when
                                // one exists, Logger4.error runs and the method returns null
                                // without calling proceed.
                                if (tokenManager.authToken.get() == null) {
                                    instance.logger.print(message = HandlerMessage(tokenManager, 4))
                                    if (null == token) {
                                        throw NullPointerException()
                                    }
                                    instance.logger.print(message = HandlerMessage(tokenManager, 5))
                                    instance.logger.print(message = HandlerMessage(tokenManager, 3))

                                    val newRequest = KeyList(request, updatedRequest)
                                    return chain.proceed(newRequest)
                                }
                                Logger4.error()
                                return null
                            }
                        }
                    }
                    else -> {
                        chain.log("Core_RestClient_AuthorizationFailureInterceptor", "intercept(): API Unknown response")
                    }
                }
                // Reached after a success, after an unknown response type, and after a 401/403
                // that misses the header check.
                chain.proceed(key)
            }
            else -> {
                chain.log("Core_RestClient_AuthorizationInterceptor", "intercept(): Will try to authorize request ")
                // With no token the chain is short-circuited: a TradeFormDelegate wrapping a
                // synthetic error response is returned and proceed is never called.
                if (tokenManager.authToken.get() == null) {
                    chain.logError(
                        "Core_RestClient_AuthorizationInterceptor",
                        "intercept(): Inactive/Expired token, can't authorize request",
                        null
                    )
                    val emptyAuth = AuthCredentials("", "")
                    // The same value is placed in the error-code header below, so callers reading
                    // either one see a matching code.
                    val statusCode = "1001".toInt()
                    TradeFormDelegate(
                        request = AuthErrorResponse(
                            statusCode = statusCode,
                            message = "Token empty or inactive, can't authorize request",
                            headers = mapOf(
                                "MOENGAGE-AUTH-ERROR-CODE" to listOf("1001"),
                                "MOENGAGE-AUTH-ERROR-MESSAGE" to listOf("Token empty or inactive, can't authorize request")
                            ),
                            data = emptyAuth
                        ), 1
                    )
                } else {
                    // When a token is present, the request is rebuilt with it in the auth-token
                    // header (the one the type-0 branch reads back) and passed down the chain.
                    val request = (chain.interceptorData as KeyList).request as NetworkRequest2
                    val headers = AttributeMaps.mutableCopy(request.headers)
                    headers["MOENGAGE-AUTH-TOKEN"] = tokenManager.authToken.get() as String
                    // Every field except the headers is copied from the incoming request
                    // unchanged.
                    val authorizedRequest = NetworkRequest2(request.method, headers, request.body, request.contentType, request.uri, request.timeout, request.logEnabled, request.interceptors, request.authorizationEnabled)
                    // The response slot is null because no response exists yet on the outgoing
                    // path.
                    chain.proceed(KeyList(authorizedRequest, null))
                }
            }
        }
    }
}
