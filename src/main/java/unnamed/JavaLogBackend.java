/*
 * Logging backend that accepts every level and hands each entry to LogDispatch with a fixed level,
 * tag set and formatter. The tag comes from the entry's Android tag metadata if present. Otherwise
 * it comes from the inherited storage value. Failing both, it is the log site's class name with
 * any nested-class suffix removed.
 */
package unnamed;

import java.util.Set;
import java.util.logging.Level;

public final class JavaLogBackend extends AbstractAndroidBackend {
    public final Level level;
    public final Set tags;
    public final MessageFormatter formatter;

    @Override
    public final void reportError(LogEntry logData) {
        String str = (String) logData.getMetadata().findValue(AndroidLogTag.ANDROID_LOG_TAG);
        if (str == null) {
            // The inherited storage value is the fallback tag when the entry carries no tag
            // metadata.
            str = (String) this.storage;
        }
        if (str == null) {
            LogSite logSite = logData.logSite;
            if (logSite == null) {
                // Without a log site the failure is reported and the entry is not dispatched.
                LogFailures.illegalState("cannot request log site information prior to postProcess()");
                return;
            }
            str = logSite.getClassName();
            // Drop the nested class part after the simple class name.
            int index = str.indexOf('$', str.lastIndexOf('.'));
            // Example: a.b.Outer$Inner$1 has its first '$' after the last '.' at the end of Outer,
            // so it becomes a.b.Outer. A name with no '$' gives -1 and is kept whole.
            if (index >= 0) {
                str = str.substring(0, index);
            }
        }
        MessageFormatter formatter = this.formatter;
        LogDispatch.dispatch(logData, TagNames.normalize(str), this.level, this.tags, formatter);
    }

    @Override
    public final boolean isLoggable(Level level) {
        // No level filtering is done here; every level is accepted.
        return true;
    }

    public JavaLogBackend(String str) {
        super(str, 11);
        Level level = Level.ALL;
        Set defaultTags = LogDispatch.DEFAULT_TAGS;
        this.level = level;
        this.tags = defaultTags;
        this.formatter = LogDispatch.DEFAULT_FORMATTER;
    }
}
