/*
 * A suspend function object whose type code picks one of five jobs on the owner, which each branch
 * casts to the class it expects. Code 0 refreshes a DataSource delegate, 1 fetches through a
 * CoroutineOwner, 3 invokes an Action4, and any other value turns the torch on through a
 * CameraSessionFactory's graph session. Code 2 removes migrated keys from SharedPreferences and,
 * if the store is then empty, deletes its backing file.
 */
package unnamed

import android.content.SharedPreferences
import android.os.Build
import android.util.Log
import java.io.File
import java.util.concurrent.CancellationException

class SuspendTask(
    val owner: Any?,
    val type: Int,
) : suspend () -> Any? {

    override suspend fun invoke(): Any? {
        return when (type) {
            0 -> {
                // An owner of the wrong type for the code throws ClassCastException at the cast,
                // in this branch and in every other.
                val dataStore = this.owner as DataSource<*>
                dataStore.delegate.refresh()
                Unit
            }
            1 -> {
                val coroutineOwner = this.owner as CoroutineOwner
                coroutineOwner.fetch()
            }
            2 -> {
                val preferenceMigrator = this.owner as PreferenceMigrator
                val edit: SharedPreferences.Editor =
                    (preferenceMigrator.sharedPreferences.value as SharedPreferences).edit()
                // A null keysToMigrate clears every entry; otherwise only the listed keys are
                // removed.
                val fieldFilter = preferenceMigrator.keysToMigrate
                if (fieldFilter == null) {
                    edit.clear()
                } else {
                    val iterator: Iterator<*> = fieldFilter.iterator()
                    while (iterator.hasNext()) {
                        edit.remove(iterator.next() as String)
                    }
                }

                // commit writes synchronously and reports success. On failure the task logs,
                // returns null and leaves keysToMigrate as it was.
                if (!edit.commit()) {
                    Logger4.report("Unable to delete migrated keys from SharedPreferences.")
                    return null
                }
                // The file is deleted only when no entries remain and both the context and the
                // name are set.
                if ((preferenceMigrator.sharedPreferences.value as SharedPreferences).all.isEmpty()) {
                    val context = preferenceMigrator.context
                    if (context != null) {
                        val spFileName = preferenceMigrator.name
                        if (spFileName != null) {
                            // API 24 and later hand the deletion to PrefsDeleter; older releases
                            // delete the xml file and its .bak copy under the data directory's
                            // shared_prefs folder.
                            if (Build.VERSION.SDK_INT >= 24) {
                                PrefsDeleter.delete(context, spFileName)
                            } else {
                                // Remove the preferences file and its backup by hand
                                val prefsDir = File(context.applicationInfo.dataDir, "shared_prefs")
                                val prefsFile = File(prefsDir, "$spFileName.xml")
                                val backupFile = File(prefsFile.path + ".bak")
                                prefsFile.delete()
                                backupFile.delete()
                            }
                        }
                    }
                }
                // The key set is emptied only after a successful commit, so a failed run keeps the
                // list.
                fieldFilter?.clear()
                Unit
            }
            3 -> {
                val action = this.owner as Action4<*>
                action.invoke()
            }
            else -> {
                if (ErrorLogger.isLoggable("CXCP")) {
                    Log.d("CXCP", "UseCaseCameraRequestControlImpl#setTorchOnAsync")
                }
                val requestControl = this.owner as CameraSessionFactory
                try {
                    // The branch returns whatever setTorchOn returns, and use closes the session
                    // afterwards, even when an exception is thrown.
                    requestControl.graphProvider.graph().acquireSession().use { session ->
                        session.setTorchOn()
                    }
                } catch (exception: CancellationException) {
                    if (ErrorLogger.isLoggable("CXCP")) {
                        Log.d("CXCP", "Cannot acquire the CameraGraph.Session", exception)
                    }
                    // A CancellationException while acquiring or using the session is logged and
                    // returned as canceledResult instead of being rethrown.
                    return CameraSessionFactory.canceledResult
                }
            }
        }
    }
}
