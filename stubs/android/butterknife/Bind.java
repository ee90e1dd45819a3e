// Stand-in for ButterKnife 7's @Bind field annotation (the 7.x `butterknife` artifact, not in the build): marks a field the generated $$ViewBinder sets.
package butterknife;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.CLASS)
@Target(ElementType.FIELD)
public @interface Bind {
    /** View ID to which the field will be bound. */
    int[] value();
}
