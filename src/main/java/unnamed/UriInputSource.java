/*
 * Abstract source of URI operations whose three methods each take a Continuation3; EMPTY is a
 * shared LongKeyedMap built from zero-length arrays.
 */
package unnamed;

import android.net.Uri;
import android.view.InputEvent;

public abstract class UriInputSource {
    public static final LongKeyedMap EMPTY = new LongKeyedMap(0, new long[0], new Object[0]);

    public abstract Object fetchAll(Continuation3 continuation3);

    public abstract Object handleEvent(Uri event, InputEvent listener, Continuation3 callback);

    public abstract Object fetchUri(Uri source, Continuation3 target);
}
