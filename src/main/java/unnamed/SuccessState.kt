/*
 * Success state pairing a painter with a result; a returns the painter.
 */
package unnamed

data class SuccessState(val painter: l39, val result: apb) : n80() {
    override fun a(): l39 = painter

    override fun toString(): String = "Success(painter=$painter, result=$result)"
}
