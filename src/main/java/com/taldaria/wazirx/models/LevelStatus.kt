package com.taldaria.wazirx.models

import java.io.Serializable
import unnamed.ComplianceLevel
import unnamed.dya

class LevelStatus : Serializable {

    @dya("name")
    var levelName: String? = null

    @dya("level")
    var level: ComplianceLevel? = null

    @dya("status")
    var status: VerificationStage.KycState? = null

    @dya("rejectionReasons")
    var rejectionReason = ArrayList<String>()

    /**
     * Null when no level was set.
     */
    fun getLevelValue() = if (level != null) {
        level!!.value
    } else {
        null
    }

    companion object {
        /**
         * Unknown "level" or "status" strings leave those fields null rather than failing.
         */
        fun init(attributes: Map<String, Any>?): LevelStatus? {
            if (attributes == null) {
                return null
            } else {
                val level = LevelStatus()
                (attributes["level"] as? String)?.let { levelValue ->
                    ComplianceLevel.values().find {
                        it.value == levelValue
                    }?.let {
                        level.level = it
                    }
                }
                (attributes["status"] as? String)?.let {
                    VerificationStage.KycState.find(it)?.let {
                        level.status = it
                    }
                }
                (attributes["rejectionReasons"] as? List<String>)?.let {
                    // Items are appended to the existing list, which starts empty, so a missing
                    // key leaves an empty list.
                    for (item in it) {
                        level.rejectionReason.add(item)
                    }
                }
                (attributes["name"] as? String)?.let {
                    level.levelName = it
                }

                return level
            }

        }
    }
}
