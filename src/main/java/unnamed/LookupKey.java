/*
 * A runtime-visible annotation giving a key string and an encoded flag that defaults to false.
 */
package unnamed;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface LookupKey {
   String value();

   boolean encoded() default false;
}
