/*
 * Runs one of three background jobs for an AppSessionManager, chosen by kind. Kind 0 announces an
 * exchange update. Kind 1 probes the device for emulator and root signs and stores two flags on
 * the security assistant. Any other value refreshes account settings plus every order, position
 * and wallet feed that already holds a request. The task keeps no state beyond its two constructor
 * values, and each run recomputes everything from scratch.
 */
package unnamed

import androidx.localbroadcastmanager.content.LocalBroadcastManager
import android.content.Intent
import android.os.Build
import java.io.File

/**
 * Any kind other than 0 or 1 falls through to the refresh branch.
 */
class ActionTask(val target: AppSessionManager, val kind: Int) : Runnable {
    override fun run() {
        val assistant: AppSessionManager = target
        when (kind) {
            0 -> {
                // The intent goes out through LocalBroadcastManager, so only receivers inside this
                // app see it; the wallets assistant is told only after the broadcast is sent.
                val intent = Intent("Market_Exchange_Updated")
                LocalBroadcastManager.getInstance(AppContextProvider.getContext())
                    .sendBroadcast(intent)
                assistant.getWalletsAssistant().onExchangeUpdated()
                return
            }
            1 -> {
                val securityAssistant = assistant.getSecurityAssistant()
                val fingerprint = Build.FINGERPRINT
                // The checks are joined with short-circuit ORs, so one match among build
                // properties, emulator device nodes or the native flag marks an emulator and skips
                // the remaining checks.
                val isEmulator = fingerprint.startsWith("generic") || fingerprint.startsWith("unknown") ||
                    Build.MODEL.contains("google_sdk", true) || Build.MODEL.contains("Emulator", true) ||
                    Build.MODEL.contains("Android SDK built for", true) || Build.MANUFACTURER.contains("Genymotion", true) ||
                    (Build.BRAND.startsWith("generic") && Build.DEVICE.startsWith("generic")) ||
                    "google_sdk" == Build.PRODUCT || "emulator" == Build.PRODUCT || "simulator" == Build.PRODUCT ||
                    "sdk" == Build.PRODUCT || "sdk_gphone_x86" == Build.PRODUCT || "sdk_gphone64_arm64" == Build.PRODUCT ||
                    "full_x86_64" == Build.PRODUCT ||
                    Build.HARDWARE.contains("goldfish", true) || Build.BOARD.contains("goldfish", true) ||
                    Build.HARDWARE.contains("vbox86", true) || Build.BOARD.contains("vbox86", true) ||
                    Build.HARDWARE.contains("nox", true) || Build.BOARD.contains("nox", true) ||
                    Build.HARDWARE.contains("ttVM_x86", true) || Build.BOARD.contains("ttVM_x86", true) ||
                    Build.HARDWARE.contains("ranchu", true) || Build.BOARD.contains("ranchu", true) ||
                    listOf("/dev/qemu_pipe", "/dev/socket/qemud").any { s -> File(s).exists() } ||
                    try {
                        // If the flag lookup throws, the result counts as not an emulator, and the
                        // task carries on.
                        SecurityAssistant.getEmulatorFlag() == "1"
                    } catch (e: Exception) {
                        false
                    }
                securityAssistant.isEmulator = isEmulator
                // rooted starts true and is cleared only when every probe below finds nothing; a
                // build whose tags contain test-keys skips all probes and stays rooted.
                var rooted = true
                val tags = Build.TAGS
                if (tags == null || !tags.contains("test-keys")) {
                    // Each probe stage runs only if the stages before it found nothing, and the
                    // first existing su path ends the search.
                    val paths = arrayOf("/system/bin/su", "/system/xbin/su", "/sbin/su", "/system/su", "/vendor/bin/su", "/su/bin/su")
                    var found = false
                    for (path in paths) {
                        if (File(path).exists()) { found = true; break }
                    }
                    if (!found) {
                        val magiskPkgs = arrayOf(
                            "com.topjohnwu.magisk",
                            "eu.chainfire.supersu",
                            "com.koushikdutta.superuser",
                            "com.thirdparty.superuser",
                            "com.noshufou.android.su"
                        )
                        var pkgFound = false
                        for (pkg in magiskPkgs) {
                            try {
                                // Non-blank output from pm path counts as the package being
                                // installed; a failed exec is swallowed, and the loop tries the
                                // next name.
                                val process = Runtime.getRuntime().exec("pm path $pkg")
                                // The process is destroyed in finally, so it is released even when
                                // reading its output throws.
                                val output = try { process.inputStream.bufferedReader().use { it.readText() } } finally { process.destroy() }
                                if (output.isNotBlank()) { pkgFound = true; break }
                            } catch (e: Exception) { }
                        }
                        if (!pkgFound) {
                            var systemWritable = false
                            try {
                                val sysFile = File("/system")
                                // A writable /system counts as a root sign; any exception leaves
                                // the flag false.
                                systemWritable = sysFile.canWrite()
                            } catch (e: Exception) { }
                            if (!systemWritable) {
                                var rootedViaWhich = false
                                try {
                                    // Any line that which prints for su counts as found; the
                                    // reader and the process are closed in every case.
                                    val process = Runtime.getRuntime().exec(arrayOf("/system/xbin/which", "su"))
                                    val reader = process.inputStream.bufferedReader()
                                    try { if (reader.readLine() != null) rootedViaWhich = true } finally { reader.close(); process.destroy() }
                                } catch (e: Exception) { }
                                if (!rootedViaWhich) {
                                    rooted = false
                                }
                            }
                        }
                    }
                }
                securityAssistant.isRooted = rooted
                return
            }
            else -> {
                // Account settings are always fetched; each later refresh runs only when its
                // assistant already holds a request, and every result callback ignores its value.
                assistant.fetchAccountSettings(false, null)
                if (assistant.getSpotOrdersAssistant().activeRequest != null) {
                    assistant.getSpotOrdersAssistant().refresh({ _: Any? -> }, false)
                }
                if (assistant.getFuturesOrdersAssistant().activeRequest != null) {
                    assistant.getFuturesOrdersAssistant().refresh({ _: Any? -> }, false)
                }
                if (assistant.getFuturesPositionsAssistant().activeRequest != null) {
                    assistant.getFuturesPositionsAssistant().refresh({ _: Any? -> }, false)
                }
                if (assistant.getWalletsAssistant().walletsRequest != null) {
                    // The wallet list has its own refresh call, separate from the active-request
                    // refresh below.
                    assistant.getWalletsAssistant().refreshWallets(false, SpacingFunction(1))
                }
                if (assistant.getWalletsAssistant().activeRequest != null) {
                    assistant.getWalletsAssistant().refresh({ _: Any? -> }, false)
                }
                return
            }
        }
    }
}
