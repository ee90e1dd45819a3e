package unnamed

import android.content.Context
import android.widget.CompoundButton
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.futures.FuturesPosition
import kotlin.jvm.internal.Ref

class AutoTopUpToggleListener(
    private val host: FuturesPositionViewHolder,
    private val position: FuturesPosition,
    private val context: Context
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(compoundButton: CompoundButton, isChecked: Boolean) {
        // The listener is detached first so the revert below does not call this again. The switch
        // then shows the stored state until the change goes through.
        host.binding.autoTopUpSwitch.setOnCheckedChangeListener(null)
        host.binding.autoTopUpSwitch.isChecked = position.autoTopUp
        val callback = AutoTopUpHandler(position, host, context)
        val checkResponseCallback = AutoTopUpHandler(host, position, context)
        // The confirmation sheet is shown unless remote config turns it off.
        val showConfirmation = RemoteConfigStore.getValue("Show_Auto_Top_Up_Confirmation")?.toBoolean()
        if (showConfirmation ?: true) {
            // The callback is built before the dialog exists, so it gets the dialog through this
            // ref, which is filled in once the dialog is created.
            val dialogRef = Ref.ObjectRef<MarketDialog>()
            val sheet = AutoTopUpSheet(
                context, isChecked,
                AutoTopUpConfirmCallback(dialogRef, position, isChecked, callback, checkResponseCallback)
            )
            val dialog = AppDialogBuilder(context, ConfigDataSource2.getInstance().themeResId).apply {
                params.dialogType = DialogType.BOTTOM_SHEET
                attach(sheet)
                params.textColor = ThemeUtils.getThemeColor(
                    context.theme, ConfigDataSource2.getInstance().themeResId, intArrayOf(R.attr.transparent), 0, 0
                )
                params.backgroundResId = 0
                params.scrimColor = ThemeUtils.getThemeColor(
                    context.theme, ConfigDataSource2.getInstance().themeResId, intArrayOf(R.attr.form_dialog_background), 0, 0
                )
            }.create()
            dialogRef.element = dialog
            dialog.show()
        } else {
            FuturesPnlHelper.updateAutoTopUp(position.positionId, isChecked, callback, checkResponseCallback)
        }
    }
}
