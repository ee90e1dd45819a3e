/*
 * Exposes one initially empty, untyped ArrayList as a public field.
 */
package unnamed;

import java.util.ArrayList;

public final class ListenerHolder {
    public final ArrayList listeners = new ArrayList();
}
