/*
 * Holds two static TaggedHolder2 instances, each built with the argument 14.
 */
package unnamed;

public abstract class ObjectPools {
    public static final TaggedHolder2 primaryPool = new TaggedHolder2(14);
    public static final TaggedHolder2 secondaryPool = new TaggedHolder2(14);
}
