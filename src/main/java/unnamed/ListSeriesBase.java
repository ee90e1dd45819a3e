/*
 * Abstract base that passes its list straight to the st0 constructor and adds nothing else.
 */
package unnamed;

import java.util.List;

public abstract class ListSeriesBase extends st0 {
    public ListSeriesBase(List list) {
        super(list);
    }
}
