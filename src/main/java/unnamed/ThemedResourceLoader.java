/*
 * Loads a resource by id for a theme, reports the resource class, and writes values out.
 */
package unnamed;

import android.content.res.Resources;

import java.io.IOException;

public interface ThemedResourceLoader {
    Class getResourceClass();

    Object loadDrawable(int i, Resources.Theme theme, Resources resources);

    void write(Object obj) throws IOException;
}
