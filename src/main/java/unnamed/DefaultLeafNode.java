/*
 * Both constructors pass 0 to AttributeMaps; the int argument of the second is ignored.
 */
package unnamed;

public class DefaultLeafNode extends AttributeMaps {
    public DefaultLeafNode() {
        super(0);
    }

    public DefaultLeafNode(int i) {
        super(0);
    }
}
