/*
 * A Result2 case holding one MoERequestFailure; equality, hashing and text all come from that
 * error alone.
 */
package unnamed

class ResultFailure(val error: MoERequestFailure) : Result2() {
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else {
            // Two distinct instances are equal whenever their errors compare equal.
            return if (other !is ResultFailure) false else this.error == other.error
        }
    }

    override fun hashCode(): Int {
        return this.error.hashCode()
    }

    override fun toString(): String {
        return "Failure(error=" + this.error + ')'
    }
}
