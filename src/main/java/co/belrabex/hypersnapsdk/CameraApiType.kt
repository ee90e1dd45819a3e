/*
 * Two-value choice between the LEGACY and CAMERAX camera API paths.
 */
package co.belrabex.hypersnapsdk

enum class CameraApiType {
    LEGACY,
    CAMERAX
}
