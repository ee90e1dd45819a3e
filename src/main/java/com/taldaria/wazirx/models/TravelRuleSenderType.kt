/*
 * Sender kinds, individual or company, each with a lowercase string value.
 */
package com.taldaria.wazirx.models

enum class TravelRuleSenderType(val value: String) {
    INDIVIDUAL("individual"),
    COMPANY("company"),
}
