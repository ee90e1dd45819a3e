/*
 * Fills a serializable support-screen model from a loosely typed map. The nested "statusInfo",
 * "chat" and "phone" maps go to their own init factories, and each "data" entry goes to
 * SupportItem.init. Safe casts mean a missing or mistyped key leaves its field at the default, and
 * only a null map returns null.
 */
package com.taldaria.wazirx.models.customerSupport

import com.taldaria.wazirx.models.StatusInfo
import java.io.Serializable

class CustomerSupport : Serializable {
    var totalPageCount: Int = 0
    var appStatusInfo: StatusInfo? = null
    var chatInfo: SupportChat? = null
    var phoneInfo: SupportPhone? = null
    var items: ArrayList<SupportItem> = arrayListOf()

    companion object {
        fun init(attributes: Map<String, Any>?): CustomerSupport? {
            if (attributes == null) return null
            val model = CustomerSupport()

            (attributes["totalPageCount"] as? Number)?.toInt()?.let {
                model.totalPageCount = it
            }

            StatusInfo.init(attributes["statusInfo"] as? Map<String, Any>)?.let {
                model.appStatusInfo = it
            }

            SupportChat.init(attributes["chat"] as? Map<String, Any>)?.let {
                model.chatInfo = it
            }

            SupportPhone.init(attributes["phone"] as? Map<String, Any>)?.let {
                model.phoneInfo = it
            }

            model.items = arrayListOf()
            (attributes["data"] as? List<Map<String, Any>>)?.forEach {
                // Entries rejected by SupportItem.init are skipped, and the remaining items keep
                // their list order.
                SupportItem.init(it)?.let {
                    model.items.add(it)
                }
            }

            return model
        }


    }
}
