/*
 * Holds a sensor id, a timestamp and a pair of location extras, and flattens them into a
 * four-entry map keyed by strings decoded from the string table.
 */
package com.zalmeza.android.fpjs_pro_internal

data class DeviceKey(
    val sensorId: Int,
    val timestamp: Long,
    val detail: LocationExtras
) {
    /**
     * The pair's first and second become separate entries, so the four keys must decode to
     * distinct strings or a later entry replaces an earlier one.
     */
    fun toMap(): Map<String, Any> = mapOf(
        StringTable.SENSOR_ID_KEY.value.decode() to sensorId,
        StringTable.TIMESTAMP_KEY.value.decode() to timestamp,
        StringTable.DETAIL_FIRST_KEY.value.decode() to detail.first,
        StringTable.DETAIL_SECOND_KEY.value.decode() to detail.second
    )

    // Field values are not exposed in the string form.
    override fun toString(): String = ""

    companion object
}
