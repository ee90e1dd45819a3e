/*
 * Error variant of State, holding an optional painter and the failing ImageResult.
 */
package unnamed

data class ErrorState(override val painter: Painter?, val result: ImageResult) : State() {
    override fun toString(): String = "Error(painter=$painter, result=$result)"
}
