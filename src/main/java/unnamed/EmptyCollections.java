package unnamed;

import j$.util.DesugarCollections;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public abstract class EmptyCollections {
    public static final List EMPTY_LIST;

    static {
        DesugarCollections.unmodifiableSet(new HashSet<>());
        // A shared read-only empty list; adding to it throws UnsupportedOperationException.
        EMPTY_LIST = DesugarCollections.unmodifiableList(new ArrayList<>());
    }
}
