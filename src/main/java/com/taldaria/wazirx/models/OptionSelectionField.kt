/*
 * UI field for choosing options that builds an OptionSelectionView and adds its min and max
 * selection counts to the base attributes.
 */
package com.taldaria.wazirx.models

import android.content.Context
import unnamed.OptionSelectionView

class OptionSelectionField : BaseUIField() {

    var minAllowedSelection = 0
    var maxAllowedSelection = 0

    override fun getView(context: Context): OptionSelectionView {
        return OptionSelectionView(context)
    }

    override fun toAttributes(): Map<String, Any> {
        // Copies the base attributes so the two counts can be added, replacing any keys of the
        // same name.
        val map = super.toAttributes().toMutableMap()
        map["minAllowedSelection"] = minAllowedSelection
        map["maxAllowedSelection"] = maxAllowedSelection
        return map
    }

}
