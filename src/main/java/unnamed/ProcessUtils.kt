/*
 * Decides whether the code runs in the app's main process by comparing the current process name
 * with the processName in the application info. On API 28 and above the name comes from
 * Api28Helper. Below that it first tries a reflective call on ActivityThread, then scans the
 * running processes for the current pid.
 */
package unnamed

import android.app.ActivityManager
import android.content.Context
import android.os.Build
import android.os.Process

object ProcessUtils {

    val logTag: String = LoggerFactory.createTag("ProcessUtils")

    fun isMainProcess(context: Context, configuration: WorkerConfiguration): Boolean {
        var str: String?
        if (Build.VERSION.SDK_INT >= 28) {
            str = Api28Helper.getProcessName()
        } else {
            str = null
            try {
                // Looks up ActivityThread's currentProcessName with no parameters; Class.forName
                // is called with initialize false, using ClassLoaderAnchor's loader.
                val method =
                    Class.forName("android.app.ActivityThread", false, ClassLoaderAnchor::class.java.classLoader)
                        .getDeclaredMethod("currentProcessName", *arrayOfNulls(0))
                method.setAccessible(true)
                val invoke: Any = method.invoke(null, *arrayOfNulls(0))
                if (invoke is String) {
                    str = invoke
                }
            } catch (th: Throwable) {
                // A reflection failure is only logged at debug level; str stays null, so the pid
                // scan below runs.
                LoggerFactory.get().debug(logTag, "Unable to check ActivityThread for processName", th)
            }
            // Fall back to the running processes when ActivityThread gave no name
            if (str == null) {
                val myPid = Process.myPid()
                val systemService = context.getSystemService("activity") as ActivityManager
                val runningAppProcesses: List<ActivityManager.RunningAppProcessInfo>? =
                    systemService.runningAppProcesses
                if (runningAppProcesses != null) {
                    // The first entry whose pid equals this process's pid gives the name; if none
                    // matches, str stays null.
                    for (next in runningAppProcesses) {
                        if (next.pid == myPid) {
                            str = next.processName
                            break
                        }
                    }
                }
            }
        }
        return str == context.getApplicationInfo().processName
    }
}
