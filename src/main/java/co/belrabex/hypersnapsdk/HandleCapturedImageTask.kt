/*
 * Invoking this task puts the camera preview into its foreground state.
 */
package co.belrabex.hypersnapsdk

internal class HandleCapturedImageTask(private val hyperCamera: HyperCameraX) {

    operator fun invoke() {

        hyperCamera.setPreviewForegroundState(true)
    }
}
