/*
 * Whenever an action completes, triggers UpdateUserDetailsAction on the stored activity, ignoring
 * the response, which may be null.
 */
package unnamed

import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.action.BaseActionResponse
import com.taldaria.wazirx.models.action.UpdateUserDetailsAction

class UserDetailsUpdateCallback(@JvmField val context: BaseActivity): BaseAction.ActionCompletionEvent {
    override fun onActionCompletion(response: BaseActionResponse?) {
        UpdateUserDetailsAction().trigger(context, null)
    }
}
