package unnamed

import android.content.Context
import com.taldaria.wazirx.app.WazirApp

/**
 * Hands out the app's one session store (UserSessionManager2, built lazily on first use) under the
 * names its callers know it by, and the application context.
 */
object ServiceLocator {

    @JvmField
    val lazyInstance: Lazy<*> = UserSessionManager2.lazyHolder

    @JvmField
    val instanceLazy: Lazy<*> = lazyInstance

    @JvmField
    val lazySession: Lazy<*> = lazyInstance

    @JvmField
    val themeService: Lazy<*> = lazyInstance

    @JvmField
    val themeLazy: Lazy<*> = lazyInstance

    @JvmField
    val appContextInstance: javax.inject.Provider<UserSessionManager2> = javax.inject.Provider { getInstance() }

    @get:JvmName("instanceValue")
    val instance: UserSessionManager2
        get() = getInstance()

    @get:JvmName("appConfigValue")
    val appConfig: UserSessionManager2
        get() = getInstance()

    @JvmStatic
    fun getInstance(): UserSessionManager2 = lazyInstance.value as UserSessionManager2

    @JvmStatic
    fun instance(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun get(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun current(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun me(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun defaults(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun currentTheme(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun getCurrentTheme(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun getCurrent(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun config(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun getUserSession(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun userSession(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun getSession(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun session(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun appSession(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun getSessionManager(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun sessionManager(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun getUserSessionManager(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun userSessionManager(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun getRepository(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun getStore(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun getSettings(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun settings(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun appSettings(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun getAppConfig(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun marketDataStore(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun getMarketDataStore(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun getServiceLocator(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun getAppContext(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun getFuturesManager(): UserSessionManager2 = getInstance()

    @JvmStatic
    fun walletService(): UserSessionManager2 = getInstance()

    /** The application context. */
    @JvmStatic
    fun appContext(): Context = WazirApp.application()

    /** The cache key of a currency icon: the theme mode followed by the icon's URL. */
    @JvmStatic
    fun getCurrencyIconUrl(themeMode: Any?, iconUrl: String?): String = "$themeMode$iconUrl"
}
