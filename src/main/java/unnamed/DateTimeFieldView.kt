package unnamed

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.widget.TextView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.DateTimeField
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * The view of a KYC date / time field (DateTimeField): it shows the picked value, or the format's
 * placeholder, and a tap opens the date picker (then the time picker when the format allows time)
 * while the field is editable. The value is written with the format's dateTimeFormat (dd/MM/yyyy
 * when it has none); a future date can be picked only when the format allows it.
 */
class DateTimeFieldView(context: Context) : KycFieldView(context, null) {

    private val valueView = TextView(context)

    /** The field this view is bound to (KycFieldView.bindField). */
    val field: DateTimeField?
        get() = baseKycField as? DateTimeField

    init {
        addView(valueView, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
        valueView.setTextAppearance(R.style.large_regular)
        setOnClickListener { openPicker() }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        valueView.hint = field?.properties?.format?.placeholder
    }

    override fun getText(): String? = valueView.text?.toString()?.takeIf { it.isNotEmpty() }

    override fun setText(s: String?) {
        valueView.text = s
    }

    override fun getTextLength(): Int = valueView.length()

    override fun setEnable(b: Boolean) {
        isEnabled = b
        alpha = if (b) 1f else 0.5f
    }

    override fun setError(s: String?) {
        valueView.error = s
    }

    override fun clearError() {
        valueView.error = null
    }

    private fun openPicker() {
        val properties = field?.properties
        if (!isEnabled || properties?.editable == false) return
        val format = properties?.format
        val pattern = format?.dateTimeFormat ?: DEFAULT_FORMAT
        val formatter = SimpleDateFormat(pattern, Locale.getDefault())
        val calendar = Calendar.getInstance()
        // The picker starts at the value shown; text that does not parse starts it at today.
        getText()?.let { text ->
            try {
                formatter.parse(text)?.let { calendar.time = it }
            } catch (e: ParseException) {
            }
        }
        val showPicked = {
            setText(formatter.format(calendar.time))
            clearError()
        }
        val pickTime = {
            TimePickerDialog(context, { _, hour, minute ->
                calendar.set(Calendar.HOUR_OF_DAY, hour)
                calendar.set(Calendar.MINUTE, minute)
                showPicked()
            }, calendar.get(Calendar.HOUR_OF_DAY), calendar.get(Calendar.MINUTE), true).show()
        }
        if (format?.allowDateSelection == false) {
            if (format.allowTimeSelection) pickTime()
            return
        }
        val dialog = DatePickerDialog(context, { _, year, month, day ->
            calendar.set(year, month, day)
            if (format?.allowTimeSelection == true) pickTime() else showPicked()
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH))
        if (format?.allowFutureDateSelection != true) {
            dialog.datePicker.maxDate = System.currentTimeMillis()
        }
        dialog.show()
    }

    companion object {
        const val DEFAULT_FORMAT = "dd/MM/yyyy"
    }
}
