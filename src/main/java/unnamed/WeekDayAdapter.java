/*
 * List adapter for a row of weekday headers. It has one item per day of the week, starting at a
 * first day and wrapping past the last. Each item is bound to a TextView showing the day name in
 * DAY_NAME_STYLE, with a long-form name in its content description. Both constructors take a UTC
 * calendar from UtcCalendars. The no-argument one uses that calendar's first day of the week; the
 * other uses the value it is given.
 */
package unnamed;

import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

public final class WeekDayAdapter extends BaseAdapter
{
    public static final int DAY_NAME_STYLE;
    public final Calendar calendar;
    public final int daysInWeek;
    public final int firstDayOfWeek;

    static
    {
        // Calendar.NARROW_FORMAT (4) where supported, otherwise Calendar.SHORT (1)
        DAY_NAME_STYLE = Build.VERSION.SDK_INT >= 26 ? 4 : 1;
    }

    public WeekDayAdapter()
    {
        Calendar utcCalendar = UtcCalendars.utcCalendarOf(null);
        this.calendar = utcCalendar;
        // getMaximum(7) sets the item count, and days are numbered from 1 up to this value.
        this.daysInWeek = utcCalendar.getMaximum(7);
        this.firstDayOfWeek = utcCalendar.getFirstDayOfWeek();
    }

    @Override
    public final int getCount()
    {
        return this.daysInWeek;
    }

    @Override
    public final Object getItem(int i)
    {
        // A position past the week returns null instead of a wrapped day.
        if (i >= this.daysInWeek)
        {
            return null;
        }
        // Wraps past the last day: with firstDayOfWeek 2 and 7 days, position 6 gives 8, which
        // becomes 1.
        int dayIndex = i + this.firstDayOfWeek;
        int max = this.daysInWeek;
        return Integer.valueOf(dayIndex > max ? dayIndex - max : dayIndex);
    }

    @Override
    public final long getItemId(int i)
    {
        return 0L;
    }

    @Override
    public final View getView(int i, View view, ViewGroup viewGroup)
    {
        TextView textView = (TextView) view;
        TextView dayLabel = textView;
        // A recycled TextView is reused; a new label is inflated only when the view is null.
        if (textView == null)
        {
            dayLabel = (TextView) LayoutInflater.from(viewGroup.getContext()).inflate(LayoutIds.mtrl_calendar_day_of_week, viewGroup, false);
        }
        int dayIndex = i + this.firstDayOfWeek;
        int max = this.daysInWeek;
        int dayOfWeek = dayIndex;
        if (dayIndex > max)
        {
            dayOfWeek = dayIndex - max;
        }
        Calendar calendar = this.calendar;
        // Every bound view changes the one shared calendar, so both display names are read right
        // after the day is set.
        calendar.set(7, dayOfWeek);
        Locale locale = dayLabel.getResources().getConfiguration().locale;
        dayLabel.setText(calendar.getDisplayName(7, DAY_NAME_STYLE, locale));
        // The content description uses style 2 and the default locale, while the visible label
        // uses DAY_NAME_STYLE and the locale from the view's configuration.
        dayLabel.setContentDescription(String.format(viewGroup.getContext().getString(StringIds.mtrl_picker_day_of_week_column_header), calendar.getDisplayName(7, 2, Locale.getDefault())));
        return dayLabel;
    }

    /**
     * Expects a day number within the week, because getItem and getView subtract the day count at
     * most once.
     */
    public WeekDayAdapter(int firstDayOfWeek)
    {
        Calendar utcCalendar = UtcCalendars.utcCalendarOf(null);
        this.calendar = utcCalendar;
        this.daysInWeek = utcCalendar.getMaximum(7);
        this.firstDayOfWeek = firstDayOfWeek;
    }
}
