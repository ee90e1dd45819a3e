package unnamed

import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.models.BaseUIField
import com.taldaria.wazirx.models.EditTextField
import com.taldaria.wazirx.views.custom.TextInputView
import com.taldaria.wazirx.views.kyc.inputValidation.view.DocInputValidationActivity

/**
 * The form of a KYC input-validation step: one row per field in [items], each the field's own view
 * (BaseUIField.getView) prefilled from [inputValues] under the field's key. The views are kept per
 * row, so what the user typed survives scrolling. [onActionClicked] (the proceed button) checks
 * every field and, when all pass, hands their values on as the step's upload data.
 */
class DocInputFieldsAdapter(
    val activity: DocInputValidationActivity,
    val inputValues: HashMap<String, Any?>
) : RecyclerView.Adapter<DocInputFieldsAdapter.FieldHolder>() {

    var items: List<BaseUIField> = listOf()

    /** The screen's callback for the fields' events. */
    var callback: DocCallback? = null

    /** The screen that shows the form. */
    var host: DocInputValidationActivity? = null

    private val fieldViews = HashMap<Int, KycFieldView>()

    class FieldHolder(val container: FrameLayout) : RecyclerView.ViewHolder(container)

    override fun getItemCount(): Int = items.size

    /** Every row is its own type, so a row's view is never reused for another field. */
    override fun getItemViewType(position: Int): Int = position

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FieldHolder {
        val container = FrameLayout(parent.context)
        container.layoutParams = RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.MATCH_PARENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
        return FieldHolder(container)
    }

    override fun onBindViewHolder(holder: FieldHolder, position: Int) {
        val view = fieldView(position) ?: return
        if (view.parent !== holder.container) {
            (view.parent as ViewGroup?)?.removeView(view)
            holder.container.removeAllViews()
            holder.container.addView(view)
        }
    }

    /** The view of the field at [position], built (and prefilled) the first time it is asked for. */
    private fun fieldView(position: Int): KycFieldView? {
        fieldViews[position]?.let { return it }
        val field = items[position]
        val view = BaseUIField.getView(field.type, field, activity) ?: return null
        // a text field shows its title and type as the other forms set them (OptionSelectionActivity, SendGiftToActivity)
        if (view is TextInputView && field is EditTextField) view.setupField(field)
        // a file field opens the document picker through this screen (FileFieldView.openFilePicker)
        if (view is FileFieldView) view.setViewListener(FileSelectionHandler(DocValidationController(activity)))
        field.key?.let { key -> inputValues[key]?.let { view.setText(it.toString()) } }
        fieldViews[position] = view
        return view
    }

    /**
     * Checks every field (all of them, so each failing field shows its message) and returns their
     * values by key, or null when any field fails. A field without validation rules passes with its
     * text.
     */
    fun validate(): HashMap<String, Any?>? {
        val values = HashMap<String, Any?>()
        var allValid = true
        items.indices.forEach { position ->
            val field = items[position]
            val view = fieldView(position) ?: return@forEach
            if (field.getValidations().isEmpty()) {
                field.key?.let { values[it] = view.getText() }
                return@forEach
            }
            val result = view.validate()
            if (result == null || !result.isValid) {
                allValid = false
            } else {
                @Suppress("UNCHECKED_CAST")
                values.putAll(result.values as Map<String, Any?>)
                field.key?.let { key -> if (!values.containsKey(key)) values[key] = view.getText() }
            }
        }
        return if (allValid) values else null
    }

    /** The proceed button: with every field valid, the values become the step's data and the flow moves on. */
    fun onActionClicked() {
        val values = validate() ?: return
        val result = activity.stepResult as? DocInputData ?: DocInputData()
        values.forEach { (key, value) -> if (value != null) result.dataUploadMap[key] = value.toString() }
        activity.advanceWithResult(result)
    }
}
