/*
 * Holds one HolderContent in a final field set by the constructor.
 */
package unnamed;

public final class ContentHolder {
    public final HolderContent content;

    public ContentHolder(HolderContent content) {
        this.content = content;
    }
}
