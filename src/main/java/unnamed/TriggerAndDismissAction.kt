package unnamed

import com.taldaria.wazirx.models.action.BaseAction

/**
 * Triggers the encapsulated [BaseAction] from [triggerSource],
 * and dismisses the encapsulated [dialog] instance.
 */
class TriggerAndDismissAction(
    val action: BaseAction,
    val triggerSource: BaseActivity,
    val dialog: AppDialog
) : DialogAction {

    /**
     * The action is triggered before the dialog is dismissed, with null as its second argument.
     */
    override fun perform() {
        action.trigger(triggerSource, null)
        dialog.dismiss()
    }
}
