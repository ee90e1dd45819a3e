/*
 * Names the two workflows; find matches the lowercase value exactly and returns null for null or
 * unknown input.
 */
package com.taldaria.wazirx.models

public enum class KycWorkflow(val value: String) {
    KYC("kyc"),
    REKYC("rekyc");

    companion object {
        public fun find(x: String?): KycWorkflow? = values().find {
            it.value == x
        }

    }
}
