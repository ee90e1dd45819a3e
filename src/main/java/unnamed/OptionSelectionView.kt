package unnamed

import android.content.Context
import android.util.AttributeSet
import com.taldaria.wazirx.models.BaseUIField
import com.taldaria.wazirx.models.OptionSelectionField

/**
 * The option list field of a KYC option selection step: it holds the list (binding), its adapter, the field it shows
 * and the screen that hears the picks ([listener]).
 */
class OptionSelectionView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    KycFieldView(context, attrs, 0) {

    lateinit var binding: ViewBindingHolder
    var adapter: OptionSelectionAdapter? = null
    var optionSelectionField: OptionSelectionField? = null
    var listener: OnOptionItemClickListener? = null

    /** The context the option list is inflated with (its theme is set before inflating). */
    val viewContext: Context
        get() = context

    fun setupField(field: BaseUIField) {
        bindField(field)
    }

    fun setItemClickListener(listener: OnOptionItemClickListener?) {
        this.listener = listener
    }

    /** Shows [values]: every option, in order, with whether it is picked. */
    fun setValues(values: Map<LabeledField, Boolean>) {
        val adapter = adapter ?: return
        adapter.items = ArrayList(values.keys)
        adapter.selections = HashMap(values)
        adapter.selectedCount = values.values.count { it }
        adapter.notifyDataSetChanged()
    }
}
