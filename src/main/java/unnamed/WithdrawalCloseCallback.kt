/*
 * On any result, finishes the withdrawal activity, then triggers the action held in the shared
 * reference, if one is set.
 */
package unnamed

import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.views.wallet.crypto.withdrawal.WithdrawalActivity
import kotlin.jvm.internal.Ref

class WithdrawalCloseCallback(val activity: WithdrawalActivity, val actionRef: Ref.ObjectRef<*>) :
    ResultCallback {
    override fun onResult(result: Any?) {
        activity.finish()
        (actionRef.element as BaseAction<*>?)?.trigger(activity, null)
    }
}
