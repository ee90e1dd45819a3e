/*
 * Writes a container value element by element through a wrapped ElementWriterBase, with kind
 * choosing between Iterable and array handling; a null value writes nothing.
 */
package unnamed;

import java.lang.reflect.Array;

public final class ElementWriter extends ElementWriterBase {
    public final ElementWriterBase elementWriter;
    public final int kind;

    public ElementWriter(ElementWriterBase elementWriter, int kind) {
        super();
        this.kind = kind;
        this.elementWriter = elementWriter;
    }

    @Override
    public final void writeElement(JsonWriter2 writer, Object value) {
        switch (this.kind) {
            case 0: {
                // kind 0 writes each element of an Iterable
                Iterable iterable = (Iterable) value;
                if (iterable != null) {
                    for (Object element : iterable) {
                        this.elementWriter.writeElement(writer, element);
                    }
                }
                return;
            }
            default:
                // any other kind writes each element of an array
                if (value != null) {
                    // Array.getLength and Array.get also accept primitive arrays, boxing each
                    // element: kind 1 with int[]{1, 2} calls the inner writer with 1 then 2. A
                    // non-array value throws IllegalArgumentException.
                    int length = Array.getLength(value);
                    for (int i = 0; i < length; i++) {
                        this.elementWriter.writeElement(writer, Array.get(value, i));
                    }
                }
                return;
        }
    }
}
