package unnamed

import com.taldaria.wazirx.app.WazirApp

/**
 * Reads app strings where no context is at hand, through the application.
 */
object AppStrings {
    @JvmStatic
    fun getString(resId: Int): String = WazirApp.application().getString(resId)
}
