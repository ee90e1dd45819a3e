/*
 * List that also supports ByteString appends, indexed access, a conversion back to a plain List
 * and copying.
 */
package unnamed;

import java.util.List;

public interface ExtendedList extends List {
    void addElement(com.google.protobuf.ByteString item);

    Object elementAt(int index);

    List toList();

    ExtendedList copyOf();
}
