/*
 * Shows the tips of a ShowTipsAction in an alert dialog and completes the action when the user
 * leaves it. performAction copies the tips into an InfoTipView and hides controls in its binding
 * according to buttonState and showPageIndex. It then wraps the view in a dialog from
 * AppDialogBuilder. completedAction is called with true on every path: no tips, close, or done.
 */
package com.taldaria.wazirx.models.action

import unnamed.AppDialogBuilder
import android.view.View
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.DialogActionListener
import unnamed.DialogType
import unnamed.InfoTipEntry
import unnamed.InfoTipView
import unnamed.ServiceLocator

class ShowTipsActionHandler : BaseActionHandler<ShowTipsAction, BaseActionResponse>() {

    override fun performAction() {
        // With no tips there is nothing to show, so the action succeeds at once and no dialog is
        // built.
        if (action.tips.isEmpty()) {
            completedAction(true, null)
            return
        }
        val tips = action.tips.map {
            InfoTipEntry(it.title, it.message, it.note)
        }
        val ta = InfoTipView(this, ArrayList(tips), 0)
        val binding = ta.binding
        // PreviousNext keeps the navigation container and hides the done button. Done hides the
        // navigation and shows the done button with its label set. None hides both.
        when (action.buttonState) {
            ShowTipsAction.ButtonState.PreviousNext -> {
                (binding?.infoBtnDone as TextViewPlus?)?.let { bt ->
                    bt.clearAnimation()
                    bt.visibility = View.GONE
                }
            }
            ShowTipsAction.ButtonState.Done -> {
                binding?.navButtonsContainer?.visibility = View.GONE
                (binding?.infoBtnDone as TextViewPlus?)?.let { bt ->
                    bt.text = getString(R.string.done)
                    bt.visibility = View.VISIBLE
                }
            }
            ShowTipsAction.ButtonState.None -> {
                (binding?.infoBtnDone as TextViewPlus?)?.let { bt ->
                    bt.clearAnimation()
                    bt.visibility = View.GONE
                }
                binding?.navButtonsContainer?.visibility = View.GONE
            }
        }
        if (!action.showPageIndex) {
            binding?.infoPageLabel?.visibility = View.GONE
        }
        val builder = AppDialogBuilder(this, ServiceLocator.instance.dialogTheme)
        builder.setView(ta)
        builder.params.dialogType = DialogType.ALERT
        // about 10dp, converted to pixels, multiplying before the integer division
        builder.params.cornerRadius = (resources.displayMetrics.densityDpi * 10 / 160).toFloat()
        val gb = builder.createDialog()
        // The listener is set after createDialog so that both callbacks can capture gb. Each one
        // dismisses the dialog before completing the action.
        ta.listener = object : DialogActionListener {
            override fun closeClicked() {
                gb.dismiss()
                completedAction(true, null)
            }
            override fun doneClicked() {
                gb.dismiss()
                completedAction(true, null)
            }
        }
        gb.show()
    }

}
