package unnamed;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public final class CosArray extends CosBase implements Iterable<CosBase>, CosUpdatable {

    public final ArrayList<CosBase> items;

    public CosArray() {
        items = new ArrayList<>();
    }

    public final CosBase get(int i) {
        return items.get(i);
    }

    /**
     * Follows one level of indirect reference. A CosNull element or target gives null.
     */
    public final CosBase getResolvedItem(int i) {
        CosBase retval = items.get(i);
        if (retval instanceof CosObject) {
            retval = ((CosObject) retval).target;
        }
        if (retval instanceof CosNull) {
            retval = null;
        }
        return retval;
    }

    public final void add(CosBase object) {
        items.add(object);
    }

    @Override
    public final Iterator<CosBase> iterator() {
        return items.iterator();
    }

    public final CosBase removeAt(int i) {
        return items.remove(i);
    }

    public final boolean removeItem(CosBase object) {
        return items.remove(object);
    }

    @Override
    public final String toString() {
        return "COSArray{" + items + "}";
    }

    /**
     * This will get the value at an index of the PDF array. If there is an object at that position
     * and it is a CosNumber then the int value of that CosNumber will be returned. Otherwise the
     * defaultValue will be returned.
     *
     * @param index The index into the array.
     * @param defaultValue The value to return if the entry is not a CosNumber.
     * @return The int value at the index or defaultValue if it is not a CosNumber.
     */
    public final int getIntAt(int index, int defaultValue) {
        // Indices past the end give defaultValue. A negative index is not checked and makes get
        // throw.
        if (index < items.size()) {
            final CosBase base = items.get(index);
            if (base instanceof CosNumber) {
                return ((CosNumber) base).intValue();
            }
        }
        return defaultValue;
    }

    public final float[] toFloatArray() {
        // Each entry is resolved first, and non-numeric or null entries become 0. Example: [1,
        // /Name, 2.5] gives {1.0, 0.0, 2.5}.
        float[] arr = new float[items.size()];
        for (int i = 0; i < arr.length; i++) {
            CosBase base = this.getResolvedItem(i);
            float f = 0f;
            if (base instanceof CosNumber) {
                f = ((CosNumber) base).floatValue();
            }
            arr[i] = f;
        }
        return arr;
    }

    @Override
    public final Object writeTo(CosWriter writer) throws IOException {
        final int ARRAY_WRAPPING_SIZE = 10;
        writer.output.write(CosWriter.ARRAY_OPEN);
        int i = 0;
        for (Iterator<CosBase> iterator = items.iterator(); iterator.hasNext(); ) {
            CosBase value = iterator.next();

            // Direct entries are written inline. Indirect ones are queued to be written as their
            // own object and only referenced here.
            if (value instanceof ChangeListener) {
                if (value.direct) {
                    writer.writeDirect((ChangeListener) value);
                } else {
                    writer.queueObject(value);
                    writer.writeReference(value);
                }
            } else if (value instanceof CosObject) {
                CosObject object =
                        (CosObject) value;
                CosBase cosValue = object.target;
                // A reference with no target or an updatable target stays a reference. Any other
                // target is written inline.
                if (cosValue instanceof ChangeListener || cosValue == null) {
                    writer.queueObject(object);
                    writer.writeReference(object);
                } else {
                    cosValue.writeTo(writer);
                }
            } else if (value == null) {
                // A null slot is written as the null token.
                writer.output.write(CosNull.NULL_BYTES);
            } else {
                value.writeTo(writer);
            }
            if (iterator.hasNext()) {
                // Separators go only between elements, and every 10th is a line break. Example: 25
                // items break after items 10 and 20.
                if (++i % ARRAY_WRAPPING_SIZE == 0) {
                    writer.output.writeEol();
                } else {
                    writer.output.write(CosWriter.SPACE);
                }
            }
        }
        writer.output.write(CosWriter.ARRAY_CLOSE);
        writer.output.writeEol();
        return null;
    }
}
