/*
 * Factory contract: builds an object from a Context and lists its dependencies.
 */
package unnamed;

import android.content.Context;

import java.util.List;

public interface ComponentRegistry {
    List dependencies();

    Object create(Context context);
}
