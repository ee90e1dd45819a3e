package unnamed

import android.content.Context

/**
 * The push SDK's state: its initialisation (guarded by [initLock]), the application it runs in and
 * the app id it was started with.
 */
class PushSdkImpl {
    @JvmField
    val initLock = Any()

    @JvmField
    var initState: InitState = InitState.NOT_STARTED

    /** Created when initialisation starts; failures are attached to it. */
    @JvmField
    var initFailure: IllegalStateException? = null

    @JvmField
    var initSignal: InitSignal? = null

    /** The application context, set by [initializeCore]. */
    @JvmField
    var client: Context? = null

    @JvmField
    var appId: String? = null

    @JvmField
    var externalId: String? = null

    /** Sets up what the SDK needs before the app id is known. */
    fun initializeCore(context: Context) {
        client = context.applicationContext
    }

    /** Completes initialisation with [appId]; the state becomes SUCCESS. */
    fun initWithAppId(context: Context, appId: String, externalId: String?) {
        try {
            if (client == null) {
                initializeCore(context)
            }
            this.appId = appId
            this.externalId = externalId
            setInitState(InitState.SUCCESS)
        } catch (e: Exception) {
            initFailure?.addSuppressed(e)
            PushLogging.logWithThrowable(LogLevel.ERROR, "initWithContext failed", e)
            setInitState(InitState.FAILED)
        }
    }

    /** Records [state]; a finished initialisation (SUCCESS or FAILED) opens [initSignal]. */
    fun setInitState(state: InitState) {
        synchronized(initLock) {
            initState = state
        }
        if (state == InitState.SUCCESS || state == InitState.FAILED) {
            initSignal?.complete()
        }
    }
}
