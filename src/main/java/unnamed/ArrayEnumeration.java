/*
 * Walks the elements array of an Asn1Constructed from front to back as a legacy Enumeration, using
 * one forward-only cursor in index.
 */
package unnamed;

import java.util.Enumeration;

public final class ArrayEnumeration implements Enumeration {
    public final Asn1Constructed source;

    public int index;

    public ArrayEnumeration(
            Asn1Constructed source)
    {
        this.source = source;
        this.index = 0;
    }

    @Override
    public final boolean hasMoreElements() {
        return index < source.elements.length;
    }

    @Override
    public final Object nextElement() {
        if (index < source.elements.length) {
            return source.elements[index++];
        }
        // Past the end it hands off to IterationErrors.noSuchElement; the null return after it is
        // reached only if that call returns normally.
        IterationErrors.noSuchElement();
        return null;
    }
}
