/*
 * User attribute with a name, a value of any type and a level, compared and hashed by all three.
 */
package unnamed

class StandardAttribute(val attributeName: String, val attributeValue: Any, val attributeLevel: UserAttributeLevel) :
        UserAttribute() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is StandardAttribute) return false

        if (attributeName != other.attributeName) return false
        // Value comparison uses the stored object's own equals, so the runtime type of the value
        // decides how two attributes compare.
        if (attributeValue != other.attributeValue) return false
        return attributeLevel == other.attributeLevel
    }

    override fun hashCode(): Int {
        var result = attributeName.hashCode()
        result = 31 * result + attributeValue.hashCode()
        result = 31 * result + attributeLevel.hashCode()
        return result
    }

    override fun toString(): String {
        // The string starts with "Standard", not with the class name.
        return "Standard(attributeName=$attributeName, attributeValue=$attributeValue, attributeLevel=$attributeLevel)"
    }
}
