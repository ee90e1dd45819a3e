/*
 * Function that hands the given JSONObject and the held map to JsonUtils.putAll and returns Unit.
 */
package unnamed

import kotlin.Unit
import kotlin.jvm.internal.Lambda

import org.json.JSONObject

public class JsonPopulateLambda(public val values: Map<String, Any>) :
    Function1<JSONObject, Unit>, Lambda<Unit>(1) {
  public override fun invoke(json: JSONObject): Unit {
    JsonUtils.putAll(json, values)
  }
}
