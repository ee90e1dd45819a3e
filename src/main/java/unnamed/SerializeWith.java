/*
 * Runtime-visible annotation naming a serializer class, defaulting to KSerializer.class.
 */
package unnamed;
import kotlinx.serialization.KSerializer;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.RUNTIME)
public @interface SerializeWith {
     Class with() default KSerializer.class;
}
