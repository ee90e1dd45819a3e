package unnamed

import android.content.Context
import com.taldaria.wazirx.app.WazirApp

/** The running application, under the names its callers know it by. */
object AppContextProvider {

    @get:JvmName("appContextValue")
    val appContext: Context
        get() = getApplication()

    @JvmStatic
    fun getApplication(): WazirApp = WazirApp.application()

    @JvmStatic
    fun getInstance(): WazirApp = getApplication()

    @JvmStatic
    fun get(): WazirApp = getApplication()

    @JvmStatic
    fun getApp(): WazirApp = getApplication()

    @JvmStatic
    fun instance(): WazirApp = getApplication()

    @JvmStatic
    fun current(): WazirApp = getApplication()

    @JvmStatic
    fun app(): WazirApp = getApplication()

    /** Makes sure the application is there before version checks read it. */
    @JvmStatic
    fun prepare(): WazirApp = getApplication()

    @JvmStatic
    fun getContext(): Context = getApplication()

    @JvmStatic
    fun context(): Context = getApplication()

    @JvmStatic
    fun getAppContext(): Context = getApplication()

    @JvmStatic
    fun appContext(): Context = getApplication()
}
