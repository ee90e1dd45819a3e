/*
 * Checkbox form field. Text goes to the bound checkbox label, and getText always returns null.
 * Validation runs the section adapter's validate, if there is one, and returns dataMap as the
 * values.
 */
package unnamed

import android.content.Context
import com.taldaria.wazirx.models.CheckboxField
import java.util.HashMap

class CheckboxFieldItem(private val viewContext: Context) : KycFieldView(viewContext, null) {
    var checkboxField: CheckboxField? = null
    lateinit var binding: CheckboxFieldBinding
    var dataMap = HashMap<String, Any>()
    var sectionAdapter: DocInputFieldsAdapter? = null

    override fun setText(text: String?) {
        binding.checkBox.text = text
    }

    override fun getText(): String? {
        return null
    }

    override fun validate(): FieldResult {
        sectionAdapter?.validate()
        // The result is marked valid no matter what sectionAdapter.validate reports; its return
        // value is ignored.
        return FieldResult().apply {
            values = dataMap
            isValid = true
        }
    }
}
