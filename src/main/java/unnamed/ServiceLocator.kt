/*
 * Every accessor here resolves to the same AppSessionManager, taken from the holder that
 * AppSessionManager exposes. The Lazy fields are aliases of that one holder, while the Provider
 * and both properties call getInstance. The static functions differ only in name, so any of them
 * can stand in for another. appContext reads the application from WazirApp, and getCurrencyIconUrl
 * builds its key by plain string concatenation, with null arguments showing up as the text "null".
 */
package unnamed

import android.content.Context
import com.taldaria.wazirx.app.WazirApp

/**
 * Hands out the app's one session store (AppSessionManager, built lazily on first use) under the
 * names its callers know it by, and the application context.
 */
object ServiceLocator {

    /**
     * Because the field is typed Lazy<*>, getInstance has to cast the value; if the holder yields
     * anything other than an AppSessionManager, the cast throws a ClassCastException.
     */
    @JvmField
    val lazyInstance: Lazy<*> = AppSessionManager.lazyHolder

    @JvmField
    val instanceLazy: Lazy<*> = lazyInstance

    @JvmField
    val lazySession: Lazy<*> = lazyInstance

    @JvmField
    val themeService: Lazy<*> = lazyInstance

    @JvmField
    val themeLazy: Lazy<*> = lazyInstance

    /**
     * Each get() call goes through getInstance, so it returns the shared instance rather than
     * building a new one.
     */
    @JvmField
    val appContextInstance: javax.inject.Provider<AppSessionManager> = javax.inject.Provider { getInstance() }

    /**
     * Without the rename, this property's getter would be getInstance(), which clashes on the JVM
     * with the getInstance() function below.
     */
    @get:JvmName("instanceValue")
    val instance: AppSessionManager
        get() = getInstance()

    /**
     * For the same reason, the default getter getAppConfig() would clash with the getAppConfig()
     * function.
     */
    @get:JvmName("appConfigValue")
    val appConfig: AppSessionManager
        get() = getInstance()

    /**
     * The first read of value runs the holder's initializer; later calls return the stored object.
     */
    @JvmStatic
    fun getInstance(): AppSessionManager = lazyInstance.value as AppSessionManager

    @JvmStatic
    fun instance(): AppSessionManager = getInstance()

    @JvmStatic
    fun get(): AppSessionManager = getInstance()

    @JvmStatic
    fun current(): AppSessionManager = getInstance()

    @JvmStatic
    fun me(): AppSessionManager = getInstance()

    @JvmStatic
    fun defaults(): AppSessionManager = getInstance()

    @JvmStatic
    fun currentTheme(): AppSessionManager = getInstance()

    @JvmStatic
    fun getCurrentTheme(): AppSessionManager = getInstance()

    @JvmStatic
    fun getCurrent(): AppSessionManager = getInstance()

    @JvmStatic
    fun config(): AppSessionManager = getInstance()

    @JvmStatic
    fun getUserSession(): AppSessionManager = getInstance()

    @JvmStatic
    fun userSession(): AppSessionManager = getInstance()

    @JvmStatic
    fun getSession(): AppSessionManager = getInstance()

    @JvmStatic
    fun session(): AppSessionManager = getInstance()

    @JvmStatic
    fun appSession(): AppSessionManager = getInstance()

    @JvmStatic
    fun getSessionManager(): AppSessionManager = getInstance()

    @JvmStatic
    fun sessionManager(): AppSessionManager = getInstance()

    @JvmStatic
    fun getUserSessionManager(): AppSessionManager = getInstance()

    @JvmStatic
    fun userSessionManager(): AppSessionManager = getInstance()

    @JvmStatic
    fun getRepository(): AppSessionManager = getInstance()

    @JvmStatic
    fun getStore(): AppSessionManager = getInstance()

    @JvmStatic
    fun getSettings(): AppSessionManager = getInstance()

    @JvmStatic
    fun settings(): AppSessionManager = getInstance()

    @JvmStatic
    fun appSettings(): AppSessionManager = getInstance()

    @JvmStatic
    fun getAppConfig(): AppSessionManager = getInstance()

    @JvmStatic
    fun marketDataStore(): AppSessionManager = getInstance()

    @JvmStatic
    fun getMarketDataStore(): AppSessionManager = getInstance()

    @JvmStatic
    fun getServiceLocator(): AppSessionManager = getInstance()

    @JvmStatic
    fun getAppContext(): AppSessionManager = getInstance()

    @JvmStatic
    fun getFuturesManager(): AppSessionManager = getInstance()

    @JvmStatic
    fun walletService(): AppSessionManager = getInstance()

    /** The application context. */
    @JvmStatic
    fun appContext(): Context = WazirApp.application()

    /** The cache key of a currency icon: the theme mode followed by the icon's URL. */
    @JvmStatic
    fun getCurrencyIconUrl(themeMode: Any?, iconUrl: String?): String = "$themeMode$iconUrl"
}
