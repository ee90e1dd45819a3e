package com.taldaria.wazirx.views.custom

/** Hears a TextInputView: a tap on one of its icons, and its input action. */
interface TextInputListener {
    /** The icon on [side] of the field was tapped. */
    fun onIconClicked(side: TextInputView.Side)

    /** The field's input action was performed. */
    fun onInputAction()
}
