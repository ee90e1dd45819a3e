/*
 * Holds one shared DefaultStub, created when the class loads, in INSTANCE.
 */
package unnamed;

public final class DefaultStub extends StubBase {
    public static final DefaultStub INSTANCE;

    static {
        DefaultStub instance = new DefaultStub();
        INSTANCE = instance;
    }
}
