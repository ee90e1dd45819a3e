/*
 * Two shared constant key lists: six attribute names, and a list holding only "shapes".
 */
package unnamed;

public abstract class AttributeKeys {
    public static final KeyList attributeNames = KeyList.of("ch", "size", "w", "style", "fFamily", "data");
    public static final KeyList shapeNames = KeyList.of("shapes");
}
