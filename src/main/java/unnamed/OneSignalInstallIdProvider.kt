/*
 * Lazily loads the stored install ID as a UUID, or creates a random one and writes it to prefs.
 */
package unnamed

import java.util.UUID

class OneSignalInstallIdProvider(val prefs: Store) : InstallIdProvider {
  val installId = lazy {
    PreferenceReader.readString("PREFS_OS_INSTALL_ID", prefs)?.let {
      return@lazy UUID.fromString(it)
    }

    UUID.randomUUID().apply { prefs.putString(toString(), "OneSignal", "PREFS_OS_INSTALL_ID") }
  }
}
