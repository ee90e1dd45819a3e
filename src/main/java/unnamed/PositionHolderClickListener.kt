package unnamed

import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenFuturesMyActivityAction

/**
 * Kind 0, the card's "more" button: opens the futures activity screen with all positions. Kind 1,
 * the auto top-up label: shows the auto top-up info sheet; its close button dismisses it.
 */
class PositionHolderClickListener(
    @JvmField val holder: FuturesPositionViewHolder,
    @JvmField val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val context = holder.itemView.context
        when (kind) {
            0 -> OpenFuturesMyActivityAction(null).trigger(context, null)
            else -> {
                val infoView = AutoTopUpInfoView(context, object : AutoTopUpInfoListener {
                    override fun closeClicked() {
                        holder.imageTarget?.dismiss()
                    }
                })
                val builder = AppDialogBuilder(context, ServiceLocator.getInstance().themeResId)
                builder.params.dialogType = DialogType.BOTTOM_SHEET
                builder.setAnchorView(infoView)
                builder.params.backgroundColor = CommonUtils2.getThemeColor(
                    context.theme, ServiceLocator.getInstance().themeResId, intArrayOf(R.attr.transparent), 0, 0
                )
                val dialog = builder.createDialog()
                holder.imageTarget = dialog
                dialog.show()
            }
        }
    }
}
