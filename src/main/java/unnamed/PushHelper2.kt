package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.os.Looper
import android.text.InputType
import android.view.ViewStructure
import android.view.autofill.AutofillId
import android.view.autofill.AutofillValue
import java.io.File
import java.io.IOException
import java.nio.file.Files
import kotlin.jvm.functions.Function0

class PushHelper2 {
    companion object {

        @JvmStatic
        var instance: PushHelper2? = null

        /**
         * Builds the store with multi-process coordination only if the native shared-counter
         * library loads. If loading fails, it falls back to single-process coordination. The
         * initializer list is the same on every path.
         */
        @JvmStatic
        fun createSharedStore(serializer: FileSerializer<AutofillResponse>, scope: TaggedDelegate, coroutineScope: CoroutineScope2, file: Function0<Counters0>): RetryPolicy<AutofillResponse> {
            val migrations = emptyList<Any>()
            try {
                System.loadLibrary("datastore_shared_counter")
            } catch (e: UnsatisfiedLinkError) {
                // Without the native shared counter only single-process storage is possible
                return RetryPolicy(
                    SerializedFileStorage(serializer, CoordinatorProducers.SINGLE_PROCESS, file),
                    listOf(InitializerLambda(migrations, null, 22)),
                    scope,
                    coroutineScope
                )
            } catch (e: SecurityException) {
                // A SecurityException while loading gets the same single-process fallback as a
                // missing library.
                return RetryPolicy(
                    SerializedFileStorage(serializer, CoordinatorProducers.SINGLE_PROCESS, file),
                    listOf(InitializerLambda(migrations, null, 22)),
                    scope,
                    coroutineScope
                )
            }
            // The library has loaded, so storage gets a coordinator built from coroutineScope
            // instead of the single-process one.
            return RetryPolicy(
                SerializedFileStorage(serializer, ScopeLambda(coroutineScope, 16), file),
                listOf(InitializerLambda(migrations, null, 22)),
                scope,
                coroutineScope
            )
        }

        @JvmStatic
        fun setAutofillValue(structure: ViewStructure, value: AutofillValue) {
            structure.setAutofillValue(value)
        }

        @JvmStatic
        fun setDataIsSensitive(structure: ViewStructure, sensitive: Boolean) {
            structure.setDataIsSensitive(sensitive)
        }

        @JvmStatic
        fun setAutofillId(structure: ViewStructure, parent: AutofillId, virtualId: Int) {
            structure.setAutofillId(parent, virtualId)
        }

        @JvmStatic
        fun setAutofillType(structure: ViewStructure, type: Int) {
            structure.setAutofillType(type)
        }

        @JvmStatic
        fun setAutofillHints(structure: ViewStructure, hints: Array<String>) {
            structure.setAutofillHints(hints)
        }

        @JvmStatic
        fun setPasswordInputType(structure: ViewStructure) {
            structure.setInputType(
                InputType.TYPE_TEXT_VARIATION_PASSWORD or InputType.TYPE_CLASS_TEXT
            )
        }

        // Autofill text is capped at 5000 chars without splitting a surrogate pair
        @JvmStatic
        fun toAutofillTextValue(value: String): AutofillValue {
            // With 5001 or more chars and a surrogate pair at 4999–5000, 4999 chars are kept and
            // the whole pair is dropped; otherwise exactly 5000 are kept.
            val valueToSet = if (value.length >= 5000 && Character.isHighSurrogate(value[4999]) &&
                    Character.isLowSurrogate(value[5000])) {
                value.substring(0, 4999)
            } else if (value.length >= 5000) {
                value.substring(0, 5000)
            } else {
                value
            }
            return AutofillValue.forText(valueToSet)
        }

        @JvmStatic
        fun toAutofillToggleValue(value: Boolean): AutofillValue {
            return AutofillValue.forToggle(value)
        }

        /**
         * Does nothing when the file has no parent. An existing parent directory is left as it is.
         */
        @JvmStatic
        fun ensureParentDirectory(file: File) {
            file.parentFile?.let {
                if (it.exists() && !it.isDirectory) {
                    // Only a plain file named "firebaseSessions" blocking the parent is deleted.
                    // Any other non-directory parent falls through to creation.
                    if (it.name == "firebaseSessions") {
                        if (!it.delete()) {
                            FileErrors.fail(it, "Failed to delete conflicting file: ")
                            return
                        }
                    }
                }
                if (!it.isDirectory) {
                    when {
                        // On API 26+ a failure throws an IOException that wraps the cause. Older
                        // releases report through FileErrors.fail instead.
                        Build.VERSION.SDK_INT >= 26 -> {
                            try {
                                Files.createDirectories(it.toPath())
                            } catch (e: Exception) {
                                throw IOException("Failed to create directory: $it", e)
                            }
                        }
                        else -> {
                            // mkdirs can return false when another process created the directory
                            // first, so the isDirectory recheck avoids a false failure.
                            if (!it.mkdirs() && !it.isDirectory) {
                                FileErrors.fail(it, "Failed to create directory: ")
                            }
                        }
                    }
                }
            }
        }
    }

}
