/*
 * Builds a KYC record from a map whose "kycItems" list holds entries with "key" and "value". Each
 * key is a form-style document field name. The private constructor leaves init as the only way to
 * create one. Items with unknown keys are ignored, and a later item with the same key overwrites
 * an earlier one.
 */
package com.taldaria.wazirx.models

import java.util.Date
import unnamed.DateParser

public class UserKyc private constructor() {
    public var pan: String? = null

    public var name: String? = null

    public var dob: Date? = null

    public var address: String? = null

    public var drivingLicense: String? = null

    public var passport: String? = null

    public var aadhar: String? = null

    public var requiresFullRekyc: Boolean = false

    companion object {
        /**
         * These constants are compared exactly against each item's "key" in init.
         */
        private const val KEY_PAN = "id_document[pan]"
        private const val KEY_AADHAR = "id_document[aadhaar_no]"
        private const val KEY_DRIVING_LICENSE = "id_document[driving_license_no]"
        private const val KEY_PASSPORT = "id_document[passport_no]"

        private const val KEY_NAME  = "id_document[name]"
        private const val KEY_DOB = "id_document[birth_date]"
        private const val KEY_ADDRESS = "id_document[address]"

        public fun init(attributes: Map<String, Any>?): UserKyc? {
            if (attributes == null) return null

            val kyc = UserKyc()
            (attributes["requiresFullRekyc"] as? Boolean)?.let { kyc.requiresFullRekyc = it }

            (attributes["kycItems"] as? List<Map<String, Any>>)?.let { items ->
                for (item in items) {
                    // Items with no String key are skipped without failing the whole parse.
                    val key = item["key"] as? String ?: continue
                    when (key) {
                        // A non-String value assigns null here, so a later duplicate item can
                        // clear an earlier value.
                        KEY_PAN -> kyc.pan = item["value"] as? String
                        KEY_NAME -> kyc.name = item["value"] as? String
                        // Unlike the other fields, a non-String value leaves any earlier dob
                        // untouched. The string is handed to DateParser with the pattern
                        // "yyyy-MM-dd'T'HH:mm:ssZ".
                        KEY_DOB -> { (item["value"] as? String)?.let {
                            kyc.dob = DateParser.parseDate(it, "yyyy-MM-dd'T'HH:mm:ssZ")
                        }}
                        KEY_ADDRESS -> kyc.address = item["value"] as? String
                        KEY_DRIVING_LICENSE -> kyc.drivingLicense = item["value"] as? String
                        KEY_PASSPORT -> kyc.passport = item["value"] as? String
                        KEY_AADHAR -> kyc.aadhar = item["value"] as? String
                    }
                }
            }

            // Returned even when "kycItems" is missing or not a list, with every field null and
            // requiresFullRekyc false.
            return kyc
        }
    }
}
