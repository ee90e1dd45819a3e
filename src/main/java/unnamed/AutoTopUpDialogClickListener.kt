/*
 * Handles clicks in an auto top-up dialog, with the action chosen by the index fixed at
 * construction. Index 0 dismisses the dialog held in the shared state's dialogRef. Any other index
 * hides the message, shows an overlay over the positive button and stops the dialog from being
 * cancelled. It then sends the position id and flag to updateAutoTopUp, with success and failure
 * callbacks that both carry the same dialogRef.
 */
package unnamed

import android.graphics.Color
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus

class AutoTopUpDialogClickListener(
    val feature: DialogHost,
    val index: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when(index) {
            0 -> {
                feature.run {
                    state?.run {
                        (dialogRef.element as AppDialog?)?.dismiss()
                    }
                }
            }
            else -> {
                feature.run {
                    with(binding) {
                        (message as TextViewPlus).visibility = View.INVISIBLE
                        val arrayList = ArrayList<View>()
                        arrayList.add(positiveButton as Button)
                        val constraintLayout = container as ConstraintLayout
                        // The overlay background is the theme's brand_bg_primary color, or
                        // transparent when there is no context.
                        val bg = context?.run {
                            fetchThemeColor(theme, session.themeResId, intArrayOf(R.attr.brand_bg_primary), 0, 0)
                        } ?: Color.TRANSPARENT
                        showOverlay(constraintLayout, arrayList, true, bg)
                        state?.run {
                            (checkBox as CheckBox).isChecked
                            (dialogRef.element as AppDialog?)?.setCancelable(false)
                            val id = position.positionId
                            val newFlag = flag
                            val onSuccess2 = MultiplexLambda(dialogRef, ActionDispatcher2(feature, 18), first, 14)
                            val onFailed2 = MultiplexLambda(dialogRef, SwitchingCallback(feature, 16), second, 15)
                            updateAutoTopUp(id, newFlag, onSuccess2, onFailed2)
                        }
                    }
                }
            }
        }
    }
}
