/*
 * Holds one shared formatter for colon-separated year:month:day hour:minute:second text, fixed to
 * UTC so results do not depend on the device time zone.
 */
package unnamed;

import java.util.TimeZone;
import java.text.SimpleDateFormat;
import java.util.TimeZone;

public abstract class ExifDateUtils {

    public static final SimpleDateFormat dateFormat;

    static {
        SimpleDateFormat dateFormat2 = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        TimeZone zone = TimeZone.getTimeZone("UTC");
        dateFormat2.setTimeZone(zone);
        dateFormat = dateFormat2;
    }
}
