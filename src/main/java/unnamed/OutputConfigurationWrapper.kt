/*
 * Wraps a camera2 OutputConfiguration, exposes its surface, and adds output surfaces only on API
 * 26 and above; it returns the wrapped configuration only when asked for that class's token.
 */
package unnamed

import android.hardware.camera2.params.OutputConfiguration
import android.os.Build
import android.view.Surface

class OutputConfigurationWrapper(
    val outputConfiguration: OutputConfiguration,
) : EmptyMarker {
    /**
     * The surface is read once, at construction.
     */
    val surface = outputConfiguration.surface

    fun addSurface(surface: Surface) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
            ) {
                AndroidUtils2.addOutputSurface(outputConfiguration, surface)
            }
            return
        }
        AutofillUtils.fail("addSurface is not supported on API ${Build.VERSION.SDK_INT} (requires API 26)")
    }

    /**
     * Any token other than OutputConfiguration's yields null.
     */
    override fun getByClass(type: nz1): Any? =
        if (type == ClassTokens.of(OutputConfiguration::class.java)) {
            outputConfiguration
        } else {
            null
        }

    override fun toString(): String = outputConfiguration.toString()
}
