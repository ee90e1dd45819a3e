@file:JvmName("LogFileAppendBlockKt")

package unnamed

import co.belrabex.hyperlogger.utils.appendLog
import java.io.File
import kotlinx.coroutines.CoroutineScope

/**
 * The write AsyncLogger launches on the I/O dispatcher: one formatted line is appended to the
 * capture SDK's log file. The code names no file, so it is hyperlogs/log.txt in the app's files dir.
 */
@Suppress("FunctionName")
fun LogFileAppendBlock(text: String): suspend CoroutineScope.() -> Unit = {
    val dir = File(AppContextProvider.getContext().filesDir, "hyperlogs")
    dir.mkdirs()
    File(dir, "log.txt").appendLog(text)
}
