/*
 * Fixed node of type "solidColor" with an empty child list and an e that ignores its argument.
 */
package unnamed;

import java.util.Collections;
import java.util.List;

public final class SolidColorFill extends dja implements bja {
    @Override
    public final List i() {
        return Collections.EMPTY_LIST;
    }

    @Override
    public final String o() {
        return "solidColor";
    }

    @Override
    public final void e(fja fja) {
    }
}
