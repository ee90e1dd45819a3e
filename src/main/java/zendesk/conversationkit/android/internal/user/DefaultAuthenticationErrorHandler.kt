package zendesk.conversationkit.android.internal.user

import java.net.HttpURLConnection
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout
import unnamed.RestException
import zendesk.conversationkit.android.AuthenticationDelegate
import zendesk.conversationkit.android.ConversationKit
import zendesk.conversationkit.android.ConversationKitResult
import zendesk.conversationkit.android.getOrThrow
import zendesk.conversationkit.android.internal.Effect
import zendesk.conversationkit.android.internal.exception.JwtIsExpiredException
import zendesk.conversationkit.android.internal.extension.isJwtExpired
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository
import zendesk.conversationkit.android.model.RestRetryPolicy
import zendesk.logger.Logger

/**
 * Default [AuthenticationErrorHandler] that refreshes expired JWTs through the
 * [AuthenticationDelegate] and handles 401 and 403 responses.
 */
internal class DefaultAuthenticationErrorHandler(
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val jwtDecoder: Jwt.Decoder = Jwt.Decoder(),
    private val restRetryPolicy: RestRetryPolicy
) : AuthenticationErrorHandler {

    /**
     * If an operation has been successfully completed.
     *
     * @property isSuccessful Boolean
     */
    private var isSuccessful = false

    /**
     * Retries in case of re-authentication.
     *
     * @property retries Int
     */
    internal var retries = 0
    private val _authenticationEvents =
        Channel<AuthenticationErrorHandler.AuthenticationEvent>(Channel.BUFFERED)
    override val authenticationEvents = _authenticationEvents

    /**
     * Mutex is a mutual exclusion lock which can be used to synchronize access to shared variables.
     */
    private val mutex = Mutex()

    /**
     * Checks if the given `jwt` token has expired or not, decodes the `jwt` and uses [Jwt] to
     * determine expiration.
     *
     * @param jwt       String?
     * @return Boolean
     */
    private fun isJwtExpired(jwt: String?): Boolean {
        // A null jwt counts as not expired. A decode failure is thrown by getOrThrow.
        return jwt?.let { jwtDecoder.decode(it).getOrThrow()?.isJwtExpired() } ?: false
    }

    /**
     * Asks the [AuthenticationDelegate] for a new jwt and suspends until it is provided.
     *
     * @param authenticationDelegate The delegate that provides the new jwt.
     * @param error The reason why the jwt is invalid.
     * @return the new jwt.
     */
    private suspend fun onInvalidAuthSuspend(
        authenticationDelegate: AuthenticationDelegate,
        error: Throwable
    ):
    String = suspendCancellableCoroutine { continuation ->
        authenticationDelegate.onInvalidAuth(error) {
            // The continuation can be resumed only once. A delegate that calls back twice makes
            // the second resume throw IllegalStateException.
            continuation.resume(it)
        }
    }

    /**
     * Re-authenticates the user after a 403 response.
     * If a re-authentication was already requested, or no jwt is stored for the user,
     * the user is revoked. Otherwise a [AuthenticationErrorHandler.AuthenticationEvent.ReAuthenticationRequired]
     * event is sent and the stored jwt is used to re-authenticate.
     *
     * @param exception Exception triggered by RestClient
     * @return Effect
     */
    private suspend fun reAuthenticateUser(exception: RestException): Effect {
        if (userActionProcessorRepository.shouldReAuthenticateUser()) {
            return revokeUser(exception)
        }

        // Set before the event is sent, so a further 403 during re-authentication revokes the user
        // instead of repeating this path.
        userActionProcessorRepository.updateReAuthenticateUser(true)

        // trySend never suspends. On a full buffer the event is dropped.
        _authenticationEvents.trySend(AuthenticationErrorHandler.AuthenticationEvent.ReAuthenticationRequired)
        Logger.d(LOG_TAG, "Sent ReAuthenticationRequired event")

        // With no stored jwt there is nothing to re-authenticate with, even though the flag is
        // already set.
        return userActionProcessorRepository.getUser().jwt?.let {
            Effect.ReAuthenticateUser(it)
        } ?: revokeUser(exception)
    }

    /**
     * Retry retrieving JWT token from the Delegate Class while the stored one is expired,
     * with a timeout for each attempt.
     *
     * @param authenticationDelegate Auth delegate class
     * @param error Exception triggered by RestClient
     */
    private suspend fun retrieveJWT(
        authenticationDelegate: AuthenticationDelegate,
        error: Exception
    ) {
        while (isJwtExpired(
                userActionProcessorRepository.getUser()
                    .jwt
            ) && retries < restRetryPolicy.maxRetries
        ) {
            // Only the caller that found the mutex free fetches a new jwt; others just wait for it.
            val isLock = mutex.isLocked
            // Waiters blocked here wake after the fetch finishes and leave the lock without
            // fetching. The loop then re-checks the stored jwt. If it is still expired, the mutex
            // may be free and this caller fetches next.
            mutex.withLock {
                try {
                    if (!isLock) {
                        // A timeout raises TimeoutCancellationException, which is a
                        // CancellationException, so it is rethrown below rather than logged.
                        val jwt = withTimeout(restRetryPolicy.regular) {
                            onInvalidAuthSuspend(
                                authenticationDelegate,
                                error
                            )
                        }
                        userActionProcessorRepository.updateUserJwt(jwt)
                        Logger.d(
                            LOG_TAG,
                            "Completed JWT fetch from Delegate. Retry: ${retries.inc()}"
                        )
                        // Only completed fetches count here. The counter is shared with
                        // retryInvalidAuthentication, which also counts a failed pass that
                        // fetched none, and reset there once block succeeds.
                        retries++
                    }
                } catch (e: Exception) {
                    if (e is CancellationException) {
                        throw e
                    }
                    Logger.e(LOG_TAG, "Failed to fetch JWT from delegate.")
                }
            }
        }
    }

    /**
     * Retry in case of re-authentication.
     *
     * @param error Exception
     * @param block Function block that is executed again after a new jwt was retrieved.
     * @return Effect
     * @throws Exception thrown by [block] once the retries are exhausted.
     */
    private suspend fun retryInvalidAuthentication(
        error: Exception,
        block: suspend () -> Effect
    ): Effect {
        var effect: Effect = Effect.None
        val authenticationDelegate =
            ConversationKit.authenticationDelegate ?: return revokeUser(error)
        // Ends on the first successful block or once retries reaches maxRetries.
        isSuccessful = false
        while (retries < restRetryPolicy.maxRetries && !isSuccessful) {
            val retriesBefore = retries
            retrieveJWT(
                authenticationDelegate,
                error
            )
            try {
                effect = block()
                isSuccessful = true
                // Reset so later calls get the full retry budget.
                retries = 0
            } catch (e: Exception) {
                if (e is CancellationException) {
                    throw e
                }
                // A pass that fetched no jwt still counts against the limit.
                if (retries == retriesBefore) {
                    retries++
                }
                // Below the limit the failure is swallowed, and the next pass fetches a new jwt
                // and runs block again.
                if (retries >= restRetryPolicy.maxRetries) {
                    Logger.e(LOG_TAG, "Failed to fetch JWT from delegate.")
                    throw e
                }
            }
        }
        if (!isSuccessful) {
            return revokeUser(error)
        }
        return effect
    }

    /**
     * Runs [block], refreshing an expired JWT first and handling 401 and 403 responses.
     *
     * @param block the block that executes the main functionality.
     * @return Effect of [block], or the effect of the authentication error handling.
     */
    override suspend fun executeWithAuthErrorHandling(block: suspend () -> Effect): Effect {
        try {
            // Once retries reaches maxRetries, an expired jwt no longer triggers a refresh and
            // block runs directly.
            return if (isJwtExpired(
                    userActionProcessorRepository.getUser()
                        .jwt
                ) && retries < restRetryPolicy.maxRetries
            ) {
                // isSuccessful is shared state. Clearing it lets the retry loop run block at least
                // once.
                isSuccessful = false
                retryInvalidAuthentication(
                    JwtIsExpiredException(),
                    block
                )
            } else {
                block()
            }
        } catch (xo: RestException) {
            return when (xo.code) {
                HttpURLConnection.HTTP_UNAUTHORIZED -> {
                    retryInvalidAuthentication(
                        xo,
                        block
                    )
                }
                HttpURLConnection.HTTP_FORBIDDEN -> {
                    reAuthenticateUser(xo)
                }
                else -> {
                    // Other HTTP codes propagate unchanged. Non-RestException errors are not
                    // caught here.
                    throw xo
                }
            }
        }
    }

    override fun revokeUser(throwable: Throwable?): Effect.UserAccessRevoked {
        _authenticationEvents.trySend(AuthenticationErrorHandler.AuthenticationEvent.UserRevoked)
        Logger.d(LOG_TAG, "Sent UserRevoked event")

        // A null throwable still revokes the user, reported as a successful result.
        val result = if (throwable != null) {
            ConversationKitResult.Failure(throwable)
        } else {
            ConversationKitResult.Success(Unit)
        }

        return Effect.UserAccessRevoked(result)
    }

    companion object {
        private const val LOG_TAG = "AuthenticationErrorHandler"
    }
}
