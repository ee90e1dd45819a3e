/*
 * Holds two shared byte strings for the markup prefixes "<svg" and "<", encoded once at class
 * load.
 */
package unnamed;

public abstract class TagPrefixes {
    public static final ByteString svgStart;
    public static final ByteString tagStart;

    static {
        ByteString emptyByteString = ByteString.EMPTY;
        svgStart = ApkLibraryFinder.encode("<svg");
        tagStart = ApkLibraryFinder.encode("<");
    }
}
