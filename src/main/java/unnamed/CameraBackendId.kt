/*
 * Wraps a camera backend id string; toString prints the wrapped value.
 */
package unnamed

@JvmInline
value class CameraBackendId(val value: String) {

    override fun toString(): String = "CameraBackendId(value=$value)"
}
