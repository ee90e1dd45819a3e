/*
 * Source-retained annotation that also holds a String flag definition named android_log_tag.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface AndroidLogTag {
    public static final FlagDefinition ANDROID_LOG_TAG = new FlagDefinition("android_log_tag", String.class, false, false);
}
