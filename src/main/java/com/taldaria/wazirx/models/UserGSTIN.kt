/*
 * Models a GSTIN number with its verification status, built from a string-keyed map by init. The
 * number and a string status are required, while rejection reasons and the last submission time
 * are optional.
 */
package com.taldaria.wazirx.models

import java.util.Calendar
import java.util.Date

public class UserGSTIN(public var gstinNumber: String, public var status: Status) {

    public var lastSubmittedDate: Date? = null
    public var rejectionReason: List<String> = listOf()


    enum class Status(public var value: String) {
        SUBMITTED("verifying"),
        REJECTED("rejected"),
        VERIFIED("verified"),
        UNKNOWN("unknown");

        companion object {
            /**
             * Maps a wire string to a status, e.g. "verifying" gives SUBMITTED. Any unmatched
             * string gives UNKNOWN, so an unfamiliar status never fails parsing.
             */
            fun find(value: String): Status {
                for (item in Status.values()) {
                    if (item.value == value) return item
                }
                return Status.UNKNOWN
            }
        }
    }

    //### Factory
    companion object {
        fun init(attributes: Map<String, Any>): UserGSTIN? {
            val gstinNumber = attributes["gstinNumber"] as? String ?: return null
            // A missing or non-String status makes init return null. An unrecognised string still
            // succeeds, as UNKNOWN.
            val status = attributes["status"].let { it as? String }?.let { Status.find(it) } ?: return null

            val gstin = UserGSTIN(gstinNumber = gstinNumber, status = status)

            (attributes["rejectionReasons"] as? List<String>)?.let { gstin.rejectionReason = it }
            (attributes["lastSubmittedAt"] as? Number)?.let  {
                // Read as epoch milliseconds, so 0 gives the epoch instant. Setting timeInMillis
                // fixes an absolute instant, so the default time zone from getInstance does not
                // change the resulting Date.
                val timestampMillis = it.toLong()
                val calendar = Calendar.getInstance()
                calendar.timeInMillis = timestampMillis
                val date = calendar.time
                gstin.lastSubmittedDate = date
            }

            return gstin
        }
    }


}
