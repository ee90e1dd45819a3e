package unnamed

/** The app's stored settings (PreferenceStore2's preferences), by key. */
object AppPreferences {

    @JvmStatic
    fun get(key: String): String? = PreferenceStore2.preferences.getString(key, null)

    @JvmStatic
    fun put(key: String, value: String?) = PreferenceStore2.putString(key, value)

    @JvmStatic
    fun putString(key: String, value: String?) = PreferenceStore2.putString(key, value)
}
