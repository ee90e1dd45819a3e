/*
 * Merges network connectivity with the realtime Faye client's status into one combined status,
 * published as a StateFlow and as ConnectionStatusChanged events. Construction connects the
 * connectivity observer and launches two coroutines in the given scope. One collects the merged
 * status: it connects Faye when only the network is up and refreshes the user once realtime is up.
 * The other reads authentication events and stops the realtime system on revocation or when
 * re-authentication is required. startRealtimeConnection restarts these pieces,
 * stopRealtimeConnection tears them down, and invalidate also clears the refresh flag and
 * invalidates the Faye client.
 */
package zendesk.conversationkit.android.internal

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.launch
import zendesk.conversationkit.android.ConnectionStatus
import zendesk.conversationkit.android.ConversationKitEvent
import zendesk.conversationkit.android.internal.faye.SunCoFayeClient
import zendesk.conversationkit.android.internal.usecases.RefreshUserUseCase
import zendesk.conversationkit.android.internal.user.AuthenticationErrorHandler
import zendesk.conversationkit.android.internal.user.data.UserActionProcessorRepository
import zendesk.logger.Logger

internal class RuntimeConnectionManager(
    private val eventDispatcher: ConversationKitEventDispatcher,
    private val connectivityObserver: ConnectivityObserver,
    private val coroutineScope: CoroutineScope,
    private val sunCoFayeClient: SunCoFayeClient,
    private val userActionProcessorRepository: UserActionProcessorRepository,
    private val refreshUserUseCase: RefreshUserUseCase,
    private val authenticationErrorHandler: AuthenticationErrorHandler
) {
    /**
     * Handles to the two monitoring coroutines, kept so a repeated start can be skipped and a stop
     * can cancel them; set to null after cancelling.
     */
    private var connectionMonitorJob: Job? = null
    private var disconnectionEventMonitorJob: Job? = null

    /**
     * Holds DISCONNECTED until the monitoring coroutine collects its first combined value; only
     * that coroutine writes to it.
     */
    private val _connectionStatusFlow = MutableStateFlow(ConnectionStatus.DISCONNECTED)
    val connectionStatusFlow: StateFlow<ConnectionStatus> = _connectionStatusFlow

    /**
     * Lets at most one refresh coroutine from this manager run at a time; it is set by
     * compareAndSet before the launch and cleared in finally, so a refresh that throws still
     * releases it.
     */
    private val isRefreshingUser = AtomicBoolean(false)

    init {
        connectivityObserver.connect()
        startConnectionMonitoring()
        startDisconnectionEventMonitoring()
    }

    private fun startConnectionMonitoring() {
        // Checks isActive rather than null, so a job that has completed or been cancelled is
        // replaced by a new one.
        if (connectionMonitorJob?.isActive == true) {
            Logger.w(RuntimeConnectionManager.LOG_TAG, "Connection monitoring is already active. Skipping startConnectionMonitoring.")
            return
        }

        connectionMonitorJob = coroutineScope.launch {
            connectivityObserver.connectionState
                .combine(sunCoFayeClient.connectionStatus) { networkState, realtimeState ->
                    Logger.d(RuntimeConnectionManager.LOG_TAG, "Combining status - Network: $networkState, Realtime: $realtimeState")
                    // Branch order sets priority: no network beats any realtime state, then the
                    // realtime states, then plain network. Example: network CONNECTED with
                    // realtime CONNECTING_REALTIME gives CONNECTING_REALTIME, while network
                    // DISCONNECTED with realtime CONNECTED_REALTIME gives DISCONNECTED.
                    when {
                        networkState == ConnectionStatus.DISCONNECTED -> ConnectionStatus.DISCONNECTED
                        realtimeState == ConnectionStatus.CONNECTED_REALTIME -> ConnectionStatus.CONNECTED_REALTIME
                        realtimeState == ConnectionStatus.CONNECTING_REALTIME -> ConnectionStatus.CONNECTING_REALTIME
                        networkState == ConnectionStatus.CONNECTED -> ConnectionStatus.CONNECTED
                        else -> ConnectionStatus.DISCONNECTED
                    }
                }
                .distinctUntilChanged()
                .collect { combinedStatus ->
                    Logger.d(
                        RuntimeConnectionManager.LOG_TAG,
                        "Combined status changed: ${_connectionStatusFlow.value} -> $combinedStatus"
                    )
                    // distinctUntilChanged above means the state is written and an event is
                    // dispatched only when the combined value actually differs from the previous
                    // one.
                    _connectionStatusFlow.value = combinedStatus
                    eventDispatcher.dispatchEvents(
                        listOf(
                            ConversationKitEvent.ConnectionStatusChanged(
                                combinedStatus
                            )
                        )
                    )
                    // CONNECTED is only produced when the network is up but realtime is neither
                    // connected nor connecting, so this is where a Faye connection is attempted.
                    if (combinedStatus == ConnectionStatus.CONNECTED) {
                        connectFaye()
                    }
                    if (combinedStatus == ConnectionStatus.CONNECTED_REALTIME
                        // Only trigger user refresh if not already refreshing
                    ) {
                        // The refresh runs in its own coroutine so the collector keeps receiving
                        // statuses; if realtime reconnects while a refresh is still running,
                        // compareAndSet fails and no second refresh starts.
                        if (isRefreshingUser.compareAndSet(false, true)) {
                            coroutineScope.launch {
                                try {
                                    Logger.d(RuntimeConnectionManager.LOG_TAG, "Triggering user refresh on realtime connection")
                                    refreshUserUseCase.execute()
                                } finally {
                                    isRefreshingUser.set(false)
                                }
                            }
                        } else {
                            Logger.d(RuntimeConnectionManager.LOG_TAG, "Skipping user refresh - refresh already in progress")
                        }
                    }
                }
        }
    }

    private fun startDisconnectionEventMonitoring() {
        if (disconnectionEventMonitorJob?.isActive == true) {
            Logger.w(RuntimeConnectionManager.LOG_TAG, "Disconnection event monitoring is already active. Skipping startDisconnectionEventMonitoring.")
            return
        }

        disconnectionEventMonitorJob = coroutineScope.launch {
            // Both event kinds call stopRealtimeConnection, which cancels this same job, so the
            // loop ends after the first such event until startRealtimeConnection starts monitoring
            // again.
            for (event in authenticationErrorHandler.authenticationEvents) {
                Logger.d(RuntimeConnectionManager.LOG_TAG, "Received disconnection event: $event")
                when (event) {
                    is AuthenticationErrorHandler.AuthenticationEvent.UserRevoked -> {
                        Logger.d(RuntimeConnectionManager.LOG_TAG, "Disconnecting due to user revocation")
                        stopRealtimeConnection()
                    }
                    is AuthenticationErrorHandler.AuthenticationEvent.ReAuthenticationRequired -> {
                        Logger.d(RuntimeConnectionManager.LOG_TAG, "Disconnecting due to re-authentication requirement")
                        stopRealtimeConnection()
                    }
                }
            }
        }
    }

    private fun stopConnectionMonitoring() {
        connectionMonitorJob?.cancel()
        connectionMonitorJob = null
    }

    private fun stopDisconnectionEventMonitoring() {
        disconnectionEventMonitorJob?.cancel()
        disconnectionEventMonitorJob = null
    }

    /**
     * Unlike stopRealtimeConnection, this also resets the refresh guard and invalidates the Faye
     * client rather than only disconnecting it.
     */
    fun invalidate() {
        Logger.d(RuntimeConnectionManager.LOG_TAG, "Invalidating RuntimeConnectionManager")
        stopConnectionMonitoring()
        stopDisconnectionEventMonitoring()
        isRefreshingUser.set(false)
        connectivityObserver.disconnect()
        sunCoFayeClient.invalidate()
    }

    private suspend fun connectFaye() {
        // Connects only when Faye is DISCONNECTED and the user has at least one conversation. For
        // example, zero conversations or a client already CONNECTING_REALTIME falls through to the
        // log below, which reads the user again for the count.
        if (sunCoFayeClient.connectionStatus.value == ConnectionStatus.DISCONNECTED &&
            userActionProcessorRepository.getUser().conversations.isNotEmpty()
        ) {
            sunCoFayeClient.connect()
            return
        }

        val currentStatus = sunCoFayeClient.connectionStatus.value
        val user = userActionProcessorRepository.getUser()
        val conversationCount = user.conversations.size

        Logger.i(
            RuntimeConnectionManager.LOG_TAG,
            """"Skipping connection attempt as the faye client is $currentStatus.
                        |User has $conversationCount conversations.
    """.trimMargin()
        )
    }

    /**
     * Starts the observer, then makes a direct Faye attempt, then starts monitoring. The start
     * functions skip jobs that are still active, so calling this while running only reconnects the
     * observer and possibly Faye.
     */
    internal suspend fun startRealtimeConnection() {
        Logger.d(RuntimeConnectionManager.LOG_TAG, "Starting realtime connection system")

        // 1. Start connectivity observer to track network conditions
        connectivityObserver.connect()

        // 2. Attempt to connect to Faye WebSocket
        connectFaye()

        startConnectionMonitoring()
        startDisconnectionEventMonitoring()
    }

    /**
     * The monitoring jobs are cancelled before the observer and Faye are disconnected, so the
     * resulting status changes are not collected: connectionStatusFlow keeps its last value and no
     * event is dispatched. The refresh guard is not reset here.
     */
    fun stopRealtimeConnection() {
        Logger.d(RuntimeConnectionManager.LOG_TAG, "Stopping realtime connection system")
        stopConnectionMonitoring()
        stopDisconnectionEventMonitoring()
        connectivityObserver.disconnect()
        sunCoFayeClient.disconnect()
    }

    companion object {
        private const val LOG_TAG = "RuntimeConnManager"
    }
}
