/*
 * Static date helpers: a thread id lookup, pattern formatting in the default locale, two "time
 * ago" formatters and a start-of-day truncation. timeAgo builds fixed English text using 360-day
 * years and 30-day months. relativeTime builds text from string resources using 30-day months and
 * 365-day years, so the two can disagree about the same date.
 */
package unnamed;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.app.WazirApp;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public abstract class DateUtils2 {
    public static final long currentThreadId() {
        return Thread.currentThread().getId();
    }

    public static final String formatDate(Date date, String str) {
        // Formats with the device's default locale, so month and day names follow the system
        // language; a new formatter is built on every call.
        String format = new SimpleDateFormat(str, Locale.getDefault()).format(date);
        return format;
    }

    public static final String timeAgo(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Whole seconds elapsed between now and the date; a date in the future gives a negative
        // value, which returns an empty string.
        int seconds = (int) ((Calendar.getInstance().getTimeInMillis() - calendar.getTimeInMillis()) / 1000);
        if (seconds < 0) {
            return "";
        }
        long elapsed = seconds;
        // 31104000 seconds is 360 days, so a year here is twelve 30-day months; for example, 400
        // days gives "1 year ago".
        long years = elapsed / 31104000;
        if (years > 0) {
            StringBuilder builder = new StringBuilder().append(years).append(" year");
            String suffix = "";
            if (years > 1) {
                suffix = "s";
            }
            return builder.append(suffix).append(" ago").toString();
        }
        // 2592000 seconds is 30 days, so 45 days gives "1 month ago".
        long months = elapsed / 2592000;
        if (months > 0) {
            StringBuilder builder = new StringBuilder().append(months).append(" month");
            String suffix = "";
            if (months > 1) {
                suffix = "s";
            }
            return builder.append(suffix).append(" ago").toString();
        }
        // Units are tried from largest to smallest and the first nonzero one wins, so 90000
        // seconds (25 hours) prints "1 day ago" and drops the extra hour.
        long days = elapsed / 86400;
        if (days > 0) {
            StringBuilder builder = new StringBuilder().append(days).append(" day");
            String suffix = "";
            if (days > 1) {
                suffix = "s";
            }
            return builder.append(suffix).append(" ago").toString();
        }
        long hours = elapsed / 3600;
        if (hours > 0) {
            StringBuilder builder = new StringBuilder().append(hours).append(" hour");
            String suffix = "";
            if (hours > 1) {
                suffix = "s";
            }
            return builder.append(suffix).append(" ago").toString();
        }
        long minutes = elapsed / 60;
        if (minutes > 0) {
            StringBuilder builder = new StringBuilder().append(minutes).append(" minute");
            String suffix = "";
            if (minutes > 1) {
                suffix = "s";
            }
            return builder.append(suffix).append(" ago").toString();
        }
        // Under one minute the raw seconds are printed; zero prints "0 second ago" because the
        // plural suffix is added only for values above one.
        StringBuilder builder = new StringBuilder().append(seconds).append(" second");
        String suffix = "";
        if (seconds > 1) {
            suffix = "s";
        }
        return builder.append(suffix).append(" ago").toString();
    }

    public static final String relativeTime(Date date) {
        // Millisecond gap between now and the date; a future date returns null here, unlike the
        // empty string from timeAgo.
        long currentTimeMillis = System.currentTimeMillis() - date.getTime();
        if (currentTimeMillis < 0) {
            return null;
        }
        // Any gap under 60000 ms (one minute) becomes the just-now resource string, with no
        // number.
        if (currentTimeMillis < 60000) {
            WazirApp app = WazirApp.getInstance();
            StringBuilder builder = new StringBuilder().append(AppContextProvider.getContext().getString(R.string.just_now));
            return builder.toString();
        }
        if (currentTimeMillis < 3600000) {
            int minutes = (int) (currentTimeMillis / 60000);
            WazirApp app = WazirApp.getInstance();
            StringBuilder builder = new StringBuilder().append(minutes).append(" ");
            // The singular or plural resource is chosen by whether the count is exactly 1, and the
            // result joins count, unit and the ago resource with spaces.
            return builder.append(AppContextProvider.getContext().getString(minutes == 1 ? R.string.minute : R.string.minutes)).append(" ").append(AppContextProvider.getContext().getString(R.string.ago)).toString();
        }
        if (currentTimeMillis < 86400000) {
            int hours = (int) (currentTimeMillis / 3600000);
            WazirApp app = WazirApp.getInstance();
            StringBuilder builder = new StringBuilder().append(hours).append(" ");
            return builder.append(AppContextProvider.getContext().getString(hours == 1 ? R.string.hour : R.string.hours)).append(" ").append(AppContextProvider.getContext().getString(R.string.ago)).toString();
        }
        // 2592000000 ms is 30 days; gaps under that are shown in days.
        if (currentTimeMillis < 2592000000L) {
            int days = (int) (currentTimeMillis / 86400000);
            WazirApp app = WazirApp.getInstance();
            StringBuilder builder = new StringBuilder().append(days).append(" ");
            return builder.append(AppContextProvider.getContext().getString(days == 1 ? R.string.day : R.string.days)).append(" ").append(AppContextProvider.getContext().getString(R.string.ago)).toString();
        }
        // 31536000000 ms is 365 days, but months divide by 30 days, so a 364-day gap shows 12
        // months and a 365-day gap shows 1 year.
        if (currentTimeMillis < 31536000000L) {
            int months = (int) (currentTimeMillis / 2592000000L);
            WazirApp app = WazirApp.getInstance();
            StringBuilder builder = new StringBuilder().append(months).append(" ");
            return builder.append(AppContextProvider.getContext().getString(months == 1 ? R.string.month : R.string.months)).append(" ").append(AppContextProvider.getContext().getString(R.string.ago)).toString();
        }
        int years = (int) (currentTimeMillis / 31536000000L);
        WazirApp app = WazirApp.getInstance();
        StringBuilder builder = new StringBuilder().append(years).append(" ");
        return builder.append(AppContextProvider.getContext().getString(years == 1 ? R.string.year : R.string.years)).append(" ").append(AppContextProvider.getContext().getString(R.string.ago)).toString();
    }

    /**
     * Truncates to midnight in the default time zone by zeroing the hour, minute, second and
     * millisecond; the date part is unchanged.
     */
    public static final Date startOfDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        Date time = calendar.getTime();
        return time;
    }
}
