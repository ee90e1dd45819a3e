/*
 * Lists the running processes that share this app's uid as ProcessInfo values, and finds the one
 * with the current pid. getCurrentProcess calls getAppProcesses; when no entry matches, it builds
 * one from the platform's process name with importance 0 and no default flag.
 */
package unnamed

import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessInfoHelper {
    @JvmStatic
    fun getAppProcesses(context: Context): ArrayList<ProcessInfo>? {
        val currentProcessUid = context.applicationInfo.uid
        val currentProcessName = context.applicationInfo.processName
        val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager
        // A missing ActivityManager or a null process list yields an empty list rather than null.
        val runningProcesses = manager?.runningAppProcesses?.toMutableList() ?: arrayListOf()
        val appProcesses = arrayListOf<ActivityManager.RunningAppProcessInfo>()
        for (process in runningProcesses) {
            if (process.uid == currentProcessUid) {
                appProcesses.add(process)
            }
        }

        return ArrayList(appProcesses.map {
            val builder = ProcessInfoBuilder()
            // A single process without a name makes the whole method return null, not a shorter
            // list.
            builder.processName = it.processName
                ?: run { ErrorReporter.log("Null processName"); return null }
            builder.pid = it.pid
            // Each set field marks its bit in setFlags.
            val flags = (builder.setFlags.toInt() or 1).toByte()
            builder.importance = it.importance
            builder.setFlags = (flags.toInt() or 2).toByte()
            // The default process is the one whose name equals the app's configured process name.
            builder.defaultProcess = it.processName == currentProcessName
            builder.setFlags = (builder.setFlags.toInt() or 4).toByte()
            builder.build()
        })
    }

    fun getCurrentProcess(context: Context): ProcessInfo {
        val currentPid = Process.myPid()
        val appProcesses = getAppProcesses(context)
        return appProcesses!!.find {
            (it as ProcessInfoValue).pid == currentPid
        } ?: run {
            // Above API 33 the name comes from Process, from API 28 it comes from Application, and
            // below 28 it is empty.
            val processName = if (Build.VERSION.SDK_INT > 33) Process.myProcessName() else if (Build.VERSION.SDK_INT >= 28) Application.getProcessName() ?: "" else ""
            val builder = ProcessInfoBuilder()
            builder.processName = processName
            builder.pid = currentPid
            val flags = (builder.setFlags.toInt() or 1).toByte()
            builder.importance = 0
            builder.defaultProcess = false
            // The same three bits as in the list path are set at once, giving the mask 7.
            builder.setFlags = (flags.toInt() or 2 or 4).toByte()
            builder.build()
        }
    }
}
