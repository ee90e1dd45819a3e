/*
 * Holds the settings HyperCameraManager reads: the API type picks the back end, and the other
 * settings feed the chosen engine.
 */
package co.belrabex.hypersnapsdk

data class HyperCameraManagerConfig(
    val camera: CameraApiType,
    val cameraPosition: CameraLensFacing,
    val defaultZoom: HyperDefaultZoomConfig,
    val hyperPreviewConfig: HyperPreviewConfig,
    val cameraProbeConfig: CameraProbeConfig
)
