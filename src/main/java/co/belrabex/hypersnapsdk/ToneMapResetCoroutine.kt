/*
 * Rebuilds capture options from only the camera's base capture settings and submits them through
 * its control, doing nothing when no control exists.
 */
package co.belrabex.hypersnapsdk

import unnamed.qt1

internal class ToneMapResetCoroutine(private val hyperCamera: HyperCameraX) {

    fun run() {
        val builder = qt1()
        hyperCamera.applyBaseCaptureSettingsOf(builder)
        val options = builder.a()
        hyperCamera.getCamera2Control()?.a(options)
    }
}
