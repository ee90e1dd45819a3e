package unnamed

/** One-time data migrations run at start-up; each remembers in the preferences that it is done. */
enum class MigrationStep(private val key: String) {
    PASSCODE("Migration_Passcode_Completed");

    fun isCompleted(): Boolean = AppPreferenceStore.getString(key)?.toBoolean() == true

    fun setCompleted(completed: Boolean) {
        AppPreferenceStore.putString(key, completed.toString())
    }
}
