package unnamed

class f06(
    @JvmField val a: String,
    @JvmField val b: Float,
    @JvmField val c: Float,
    @JvmField val d: Float,
    @JvmField val e: Float,
    @JvmField val f: bxc,
    @JvmField val g: Long,
    @JvmField val h: Int,
    @JvmField val i: Boolean
) {
    // Sequential instance id, handed out under the shared lock.
    @JvmField
    val j: Int = synchronized(l) { k++ }

    override fun equals(other: Any?): Boolean {
        if (this !== other) {
            if (other is f06) {
                if (this.a == other.a && wn3.b(b, other.b) && wn3.b(c, other.c) && d == other.d && e == other.e
                    && this.f == other.f && w22.c(g, other.g) && h == other.h && i == other.i
                ) {
                    return true
                }
            }
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        val sizeHash = n6d.g(n6d.g(n6d.g(n6d.g(a.hashCode() * 31, b, 31), c, 31), d, 31), e, 31)
        val rootHash = (f.hashCode() + sizeHash) * 31
        val unused = w22.k
        // 1231 and 1237 are Boolean.hashCode values for true and false.
        return ((xkc.a(this.g) + rootHash) * 31 + h) * 31 + (if (this.i) 1231 else 1237)
    }

    companion object {
        @JvmField
        var k: Int = 0

        @JvmField
        val l: ycf = ycf(18)
    }
}
