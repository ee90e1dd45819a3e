/*
 * Both constructors pass 0 to kotlin.collections.b, whatever capacity is given.
 */
package unnamed;

public class IntBackedList extends kotlin.collections.b {

    public IntBackedList() {
        super(0);
    }

    public IntBackedList(int capacity) {
        super(0);
    }

}
