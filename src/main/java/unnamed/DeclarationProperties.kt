package unnamed

/**
 * The "properties" of a KYC declaration step (parsed by PropertiesParser): [primary] the option
 * texts to choose from (TextHolder list, empty when none) and [secondary] the keys under which
 * the user's latitude and longitude are stored, when the step asks for the location.
 */
class DeclarationProperties {
    @JvmField
    var primary: List<*>? = emptyList<Any>()

    @JvmField
    var secondary: Any? = null
}
