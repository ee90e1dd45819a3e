package unnamed

import com.taldaria.wazirx.models.BaseUIField

/** The option selection step's settings: how many options may be chosen, the options and extra fields. */
class OptionSelectionProperties {
    var minAllowedSelection: Int = 0
    var maxAllowedSelection: Int = 0
    var values: MutableList<LabeledField> = mutableListOf()
    var fields: MutableList<BaseUIField> = mutableListOf()
}
