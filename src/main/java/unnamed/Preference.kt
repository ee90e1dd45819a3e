/*
 * Pairs a string key with an optional Long and gives the pair value equality: two instances are
 * equal when their keys match and their values are both null or equal, and hashCode follows the
 * same rule.
 */
package unnamed

class Preference {
    val key: String
    val value: Long?

    constructor(key: String, value: Long?) {
        this.key = key
        this.value = value
    }

    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }
        if (o !is Preference) {
            return false
        }
        val that = o
        return if (key != that.key) {
            false
        } else value == that.value
    }

    override fun hashCode(): Int {
        var result = key.hashCode()
        // A null value hashes to 0, consistent with equals accepting one.
        result = 31 * result + (value?.hashCode() ?: 0)
        return result
    }

    /**
     * A missing value prints as null, for example Preference(key=a, value=null).
     */
    override fun toString(): String {
        return "Preference(key=" + key +
                ", value=" + value +
                ")"
    }

}
