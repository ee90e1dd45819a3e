/*
 * Turns an intent that carries a notification into JSON and lifts actionId from the nested custom
 * object to the top level. The result then goes to the delegate, which is cast to ActionStore.
 * dispatch runs only when handleAction returns true.
 */
package unnamed

import android.app.Activity
import android.content.Intent
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class NotificationActionHandler(val delegate: NotificationDelegate) : NotificationIntentHandler {

    suspend fun handleIntent(activity: Activity, intent: Intent?) {
        if (intent == null || !NotificationExtras.containsNotification(intent.extras)) return

        val bundle = intent.extras
        val json = JsonBundleConverter.toJson(bundle)

        try {
            val customJson = JSONObject(json.optString("custom"))
            val actionId = customJson.remove("actionId") as String?

            if (actionId != null) {
                json.put("actionId", actionId)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        dispatchAction(activity, json)
    }

    suspend fun dispatchAction(activity: Activity, json: JSONObject) {
        // This cast throws ClassCastException if the delegate is not an ActionStore.
        val store = delegate as ActionStore
        if (!store.handleAction(activity, json)) return

        val array = JSONArray().put(json)
        store.dispatch(activity, array)
    }
}
