package unnamed

/** The app's stored settings (AppPreferenceStore's preferences), by key. */
object AppPreferences {

    @JvmStatic
    fun get(key: String): String? = AppPreferenceStore.preferences.getString(key, null)

    @JvmStatic
    fun put(key: String, value: String?) = AppPreferenceStore.putString(key, value)

    @JvmStatic
    fun putString(key: String, value: String?) = AppPreferenceStore.putString(key, value)
}
