/*
 * Pairs a JSON condition attribute with its list of actions, printed under the name Condition.
 */
package unnamed

import org.json.JSONObject

data class Condition3(val conditionAttribute: JSONObject,val actions: List<Any?>) {

    override fun toString(): String {
        return "Condition(conditionAttribute=$conditionAttribute, actions=$actions)"
    }
}
