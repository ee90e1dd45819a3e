/*
 * Wraps a date dialog and a time dialog, both opened at preselectedDate, and hands the picked
 * moment to dateTimeListener as text laid out by dateTimeFormat. Picking a date opens the time
 * dialog when allowTimeSelection is set and reports straight away otherwise; picking a time always
 * reports. Each callback stores the picker it got, and the report reads both stored pickers back
 * into one Calendar.
 */
package unnamed

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.Context
import android.view.View
import android.widget.DatePicker
import android.widget.TimePicker
import com.taldaria.wazirx.R
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

class DateTimePickerView(
    var calenderContext: Context,
    var preselectedDate: Date,
    var allowDateSelection: Boolean,
    var allowTimeSelection: Boolean,
    var allowFutureDateSelection: Boolean,
    var dateTimeFormat: String?,
    var dateTimeListener: DateTimeListener?
) : View(calenderContext), DatePickerDialog.OnDateSetListener,
    TimePickerDialog.OnTimeSetListener {

    var datePicker: DatePicker? = null

    var timePicker: TimePicker? = null

    var calendar: Calendar? = null

    var datePickerDialog: DatePickerDialog? = null

    var timePickerDialog: TimePickerDialog? = null

    /**
     * Both dialogs are built once here from the preselected fields; the false argument makes the
     * time dialog use a 12-hour clock.
     */
    init {
        calendar = Calendar.getInstance().also {
            it.time = preselectedDate
        }
        calendar?.let {
            val year = it.get(Calendar.YEAR)
            val month = it.get(Calendar.MONTH)
            val day = it.get(Calendar.DAY_OF_MONTH)
            val hour = it.get(Calendar.HOUR_OF_DAY)
            val minute = it.get(Calendar.MINUTE)
            datePickerDialog = DatePickerDialog(calenderContext, R.style.calenderTheme, this, year, month, day)
            timePickerDialog = TimePickerDialog(calenderContext, R.style.calenderTheme, this, hour, minute, false)
        }
    }

    /**
     * With no stored date picker the calendar still holds preselectedDate, and that is what gets
     * reported. A stored time picker resets date, hour and minute together, while seconds and
     * milliseconds keep their preselected values.
     */
    private fun updateSelectedDateTime() {
        calendar?.let { cal ->
            datePicker?.let {
                cal[it.year, it.month] = it.dayOfMonth
                timePicker?.let { time ->
                    cal.set(it.year, it.month, it.dayOfMonth, time.hour, time.minute)
                }
            }
            dateTimeListener?.onDateSelected(SimpleDateFormat(dateTimeFormat).format(cal.time))
        }
    }

    /**
     * The hourOfDay and minute arguments are not read; the stored view supplies them when the
     * result is built.
     */
    override fun onTimeSet(view: TimePicker, hourOfDay: Int, minute: Int) {
        timePicker = view
        updateSelectedDateTime()
    }

    override fun onDateSet(view: DatePicker, year: Int, month: Int, day: Int) {
        datePicker = view
        if (allowTimeSelection) {
            timePickerDialog?.let {
                if (allowTimeSelection) {
                    it.show()
                }
            }
        } else {
            updateSelectedDateTime()
        }
    }
}
