/*
 * Runtime-visible annotation holding a required string value and a non-ASCII opt-in flag that is
 * false unless set.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface AsciiValueCheck {

    boolean allowUnsafeNonAsciiValues() default false;

    String value();
}
