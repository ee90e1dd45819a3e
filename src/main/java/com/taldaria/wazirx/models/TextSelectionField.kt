package com.taldaria.wazirx.models

import android.content.Context

import com.taldaria.wazirx.views.custom.TextSelectionView

class TextSelectionField : BaseUIField() {

    /**
     * Builds a new view on every call, with no attribute set.
     */
    override fun getView(context: Context): TextSelectionView {
        return TextSelectionView(context, null)
    }
}
