/*
 * Declares one method returning an untyped list of annotations for implementing types.
 */
package unnamed;

import java.util.List;

public interface Annotated {
    List getAnnotations();
}
