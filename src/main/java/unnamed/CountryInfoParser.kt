package unnamed

/**
 * Reads a country of the KYC country list from its JSON map (the form CountryInfo.toMap writes):
 * codes, name, the two flags and the supported KYC types. A null map gives null; entries of the
 * wrong type leave their field at its default.
 */
object CountryInfoParser {
    @JvmStatic
    fun parse(map: Map<*, *>?): CountryInfo? {
        map ?: return null
        val country = CountryInfo()
        (map["alpha2Code"] as? String)?.let { country.alpha2Code = it }
        (map["alpha3Code"] as? String)?.let { country.alpha3Code = it }
        (map["name"] as? String)?.let { country.name = it }
        (map["isKycAllowed"] as? Boolean)?.let { country.kycAllowed = it }
        (map["isSupported"] as? Boolean)?.let { country.supported = it }
        val types = ArrayList<Any>()
        (map["supportedKycTypes"] as? List<*>)?.forEach { item ->
            ConfigUtils.parseConfig(item as? Map<*, *>)?.let { types.add(it) }
        }
        country.kycTypes = types
        return country
    }
}
