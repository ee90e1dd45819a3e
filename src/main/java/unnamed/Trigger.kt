/*
 * Data class holding a trigger condition; equality compares JSONObject references.
 */
package unnamed

import org.json.JSONObject

data class Trigger(val triggerCondition:JSONObject)
