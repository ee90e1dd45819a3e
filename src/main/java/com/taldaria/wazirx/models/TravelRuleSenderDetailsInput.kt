/*
 * Models sender input as either a person or a company, and each variant requires all of its fields
 * to be non-null.
 */
package com.taldaria.wazirx.models

sealed class TravelRuleSenderDetailsInput {

    class Individual(
        val name: String,
        val dob: String,
        val nationalIdType: String,
        val nationalIdNumber: String,
        val address: String,
        val city: String,
        val country: String,
        val pinCode: String,
    ) : TravelRuleSenderDetailsInput()

    class Company(
        val companyName: String,
        val countryOfIncorporation: String,
        val relationship: String,
        val registrationNumber: String,
        val address: String,
        val city: String,
        val pinCode: String,
    ) : TravelRuleSenderDetailsInput()

    /**
     * The when covers every sealed subclass, so adding a new subclass makes this fail to compile
     * until it is handled.
     */
    val displayName: String?
        get() = when (this) {
            is Individual -> name
            is Company -> companyName
        }
}
