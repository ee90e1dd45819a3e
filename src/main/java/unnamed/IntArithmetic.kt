package unnamed

object IntArithmetic {

    /** a * b + c + d */
    @JvmStatic
    fun multiplyAdd(a: Int, b: Int, c: Int, d: Int): Int = a * b + c + d
}
