/*
 * Lists the form field kinds, each tied to the string used to look it up.
 */
package com.taldaria.wazirx.models

public enum class KycInputFormFieldType(val value: String) {
    TEXT_FIELD("TEXT_FIELD"),
    NUMBER_FIELD("NUMBER_FIELD"),
    TEXT_AREA("TEXT_AREA"),
    DATE_TIME_FIELD("DATE_TIME_FIELD"),
    DROP_DOWN("DROP_DOWN"),
    /**
     * This string differs from the constant name, so lookups must go through find, not valueOf.
     */
    CHECK_BOX_FIELD("CHECKBOX_FIELD"),
    FILES("FILES");

    companion object {
        public fun find(value: String): KycInputFormFieldType? {
            return values().firstOrNull { it.value == value }
        }
    }
}
