/*
 * Passes DatePickerDialog's date-set event unchanged to a DateTimePickerView, so that view can
 * serve where the platform listener type is required.
 */
package unnamed;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

public final class DatePickerListenerAdapter implements DatePickerDialog.OnDateSetListener {
    public final DateTimePickerView listener;

    public DatePickerListenerAdapter(DateTimePickerView listener) {
        super();
        this.listener = listener;
    }

    @Override
    public final void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // DatePicker gives the month zero-based (January is 0), and it is passed on without
        // adjustment.
        listener.onDateSet(view, year, month, dayOfMonth);
    }
}
