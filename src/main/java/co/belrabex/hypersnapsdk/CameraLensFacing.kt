/*
 * Two-value choice of camera lens direction: FRONT or BACK.
 */
package co.belrabex.hypersnapsdk

enum class CameraLensFacing {
    FRONT,
    BACK
}
