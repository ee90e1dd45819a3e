/*
 * Bundles camera setup options for lens facing, default zoom, preview and probe, each with a
 * default, so callers override only what they need.
 */
package co.belrabex.hypersnapsdk

data class HyperCameraXConfig(
    val cameraPosition: CameraLensFacing = CameraLensFacing.BACK,
    val defaultZoom: HyperDefaultZoomConfig = HyperDefaultZoomConfig(),
    val hyperPreviewConfig: HyperPreviewConfig = HyperPreviewConfig(),
    val cameraProbeConfig: CameraProbeConfig = CameraProbeConfig(),
)
