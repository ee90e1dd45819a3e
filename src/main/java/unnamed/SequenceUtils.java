/*
 * Helpers for Kotlin sequences: join elements with a separator, wrap a mapped sequence, and
 * collect into a list. toList returns an empty list for no elements, a single-element list for one
 * element, and a new ArrayList otherwise.
 */
package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

public class SequenceUtils extends ixa {
    public SequenceUtils() {
        super(0);
    }

    public static String joinToString(Sequence sequence, String separator) {
        try {
            StringBuilder builder = new StringBuilder();
            ((Appendable) builder).append((CharSequence) "");
            int count = 0;
            for (Iterator iterator = sequence.iterator(); iterator.hasNext();) {
                Object element = iterator.next();
                // The separator is written before every element except the first, so three
                // elements get two separators.
                if (++count > 1) {
                    ((Appendable) builder).append((CharSequence) separator);
                }
                amb.a(builder, element, null);
            }
            ((Appendable) builder).append((CharSequence) "");
            return builder.toString();
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static xg4 mapSequence(Sequence sequence, Function1 function1) {
        sdc transformed = new sdc(sequence, function1);
        return new xg4(transformed, false, new TickerFactory(4));
    }

    public static List toList(Sequence sequence) {
        Iterator it = sequence.iterator();
        if (!it.hasNext()) {
            return CollectionsKt.emptyList();
        }
        Object next = it.next();
        if (!it.hasNext()) {
            return kotlin.collections.a.c(next);
        }
        ArrayList arrayList = new ArrayList();
        arrayList.add(next);
        while (it.hasNext()) {
            arrayList.add(it.next());
        }
        return arrayList;
    }

    // Rethrows checked exceptions from Appendable without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable is thrown as is. The RuntimeException
        // return type only lets callers write throw.
        throw (T) thrown;
    }
}
