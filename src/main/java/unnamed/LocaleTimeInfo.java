/*
 * During onInitialize, stores the current zone plus DST offset in minutes and a lowercase
 * language-country tag taken from the default Locale. The getters call checkInitialized and then
 * return these stored values, which do not follow later changes to the zone or locale.
 */
package unnamed;

import java.util.Calendar;
import java.util.Locale;

public final class LocaleTimeInfo extends InitializableComponent {

    public long offsetMinutes;
    public String localeTag;

    public LocaleTimeInfo(ServiceHost host) {
        super(host);
    }

    @Override
    public final boolean onInitialize() {

        final Calendar instance = Calendar.getInstance();
        // Zone offset plus DST offset, converted from milliseconds to minutes.
        offsetMinutes = (instance.get(15) + instance.get(16)) / 60000;
        final Locale default1 = Locale.getDefault();

        final String lowerCase = default1.getLanguage().toLowerCase(Locale.ENGLISH);
        final String lowerCase2 = default1.getCountry().toLowerCase(Locale.ENGLISH);
        // Locale("en", "US") gives the tag "en-us"; the builder is sized for both parts plus the
        // hyphen.
        localeTag = CommonUtils2.concat(new StringBuilder(String.valueOf(lowerCase).length() + 1 + String.valueOf(lowerCase2).length()), lowerCase, "-", lowerCase2);

        return false;
    }

    public final long getOffsetMinutes() {
        checkInitialized();
        return offsetMinutes;
    }

    public final String getLocaleTag() {
        checkInitialized();
        return localeTag;
    }
}
