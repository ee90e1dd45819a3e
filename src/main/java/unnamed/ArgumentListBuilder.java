/*
 * Collects arguments into one flat list of alternating key and value entries, fed by addArg,
 * addString, spread or an ArgSource, and build turns that list into a SortedArgs. The list is
 * public and, with the second constructor, comes from the caller, so other code may share it.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;

public final class ArgumentListBuilder {
    public final ArrayList args;

    /**
     * An argument of 1 presizes the list for a single key/value pair; any other value uses the
     * default capacity.
     */
    public ArgumentListBuilder(int i) {
        switch (i) {
            case 1:
                this.args = new ArrayList(2);
                return;
            default:
                this.args = new ArrayList();
                return;
        }
    }

    /**
     * Appends the elements of an array, collection, iterable or iterator in their own order, as
     * they are, not as key/value pairs. A null adds nothing and any other type is passed to
     * ErrorReporter.
     */
    public void spread(Object obj) {
        if (obj != null) {
            ArrayList arrayList = this.args;
            if (obj instanceof Object[]) {
                Object[] objArr = (Object[]) obj;
                if (objArr.length > 0) {
                    arrayList.ensureCapacity(arrayList.size() + objArr.length);
                    Collections.addAll(this.args, objArr);
                    return;
                }
                return;
            }
            if (obj instanceof Collection) {
                this.args.addAll((Collection) obj);
            } else if (obj instanceof Iterable) {
                Iterator it = ((Iterable) obj).iterator();
                while (it.hasNext()) {
                    this.args.add(it.next());
                }
            } else {
                if (obj instanceof Iterator) {
                    Iterator it2 = (Iterator) obj;
                    while (it2.hasNext()) {
                        this.args.add(it2.next());
                    }
                    return;
                }
                ErrorReporter.reportUnsupportedType(obj.getClass(), "Don't know how to spread ");
            }
        }
    }

    public SortedArgs build() {
        ArrayList arrayList = this.args;
        // Two entries with a non-null key need no cleanup or sorting, so the array goes to
        // SortedArgs as it is.
        if (arrayList.size() == 2 && arrayList.get(0) != null) {
            return new SortedArgs(arrayList.toArray());
        }
        Object[] array = arrayList.toArray();
        Comparator comparator = SortedArgs.KEY_ORDER;
        // Keys sit at even indices; empty keys are cleared.
        for (int i = 0; i < array.length; i += 2) {
            ArgKey key = (ArgKey) array[i];
            if (key != null && key.key.isEmpty()) {
                array[i] = null;
            }
        }
        // Cleared keys stay as null slots in the array that SortedArgs receives along with
        // KEY_ORDER.
        return new SortedArgs(array, SortedArgs.KEY_ORDER);
    }

    public void addArg(ArgKey key, Object obj) {
        // A null key, an empty key string or a null value adds nothing, so the list always grows
        // by whole pairs here.
        if (key != null && !key.key.isEmpty() && obj != null) {
            this.args.add(key);
            this.args.add(obj);
        }
    }

    public void addString(String str, String str2) {
        addArg(ArgKey.of(ArgType.STRING, str), str2);
    }

    public void forEachArg(ArgSource source) {
        if (source == null) {
            return;
        }
        source.forEach(new ArgCollector(this, 0));
    }

    public ArgumentListBuilder(ArrayList args) {
        this.args = args;
    }
}
