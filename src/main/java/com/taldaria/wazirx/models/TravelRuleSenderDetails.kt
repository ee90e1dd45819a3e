/*
 * Holds sender details for a travel-rule declaration in one flat class that carries both person
 * fields and company fields, with every field optional.
 */
package com.taldaria.wazirx.models

class TravelRuleSenderDetails(
    val name: String?,
    val dob: String?,
    val nationalIdType: String?,
    val nationalIdNumber: String?,
    val address: String?,
    val city: String?,
    val country: String?,
    val pinCode: String?,
    val companyName: String?,
    val countryOfIncorporation: String?,
    val relationship: String?,
    val registrationNumber: String?,
) {

    /**
     * Falls back to the company name when no person name is set, so it is null only when both are
     * absent.
     */
    val displayName: String?
        get() = name ?: companyName

    companion object {
        /**
         * Returns null only for a null map; each field is read on its own, so an absent or
         * non-string value becomes null without rejecting the other fields.
         */
        fun init(attributes: Map<String, Any?>?): TravelRuleSenderDetails? {
            attributes ?: return null
            val name = attributes["name"] as? String
            val dob = attributes["dob"] as? String
            val nationalIdType = attributes["nationalIdType"] as? String
            val nationalIdNumber = attributes["nationalIdNumber"] as? String
            val address = attributes["address"] as? String
            val city = attributes["city"] as? String
            val country = attributes["country"] as? String
            val pinCode = attributes["pinCode"] as? String
            val companyName = attributes["companyName"] as? String
            val countryOfIncorporation = attributes["countryOfIncorporation"] as? String
            val relationship = attributes["relationship"] as? String
            val registrationNumber = attributes["registrationNumber"] as? String
            // The arguments are positional and must follow the constructor's order; swapping two
            // adjacent strings would still compile.
            return TravelRuleSenderDetails(
                name,
                dob,
                nationalIdType,
                nationalIdNumber,
                address,
                city,
                country,
                pinCode,
                companyName,
                countryOfIncorporation,
                relationship,
                registrationNumber,
            )
        }
    }
}
