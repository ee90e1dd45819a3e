/*
 * Provides one shared BaseHandler that adds no members of its own.
 */
package unnamed;

public final class EmptyHandler extends BaseHandler {

    public static final EmptyHandler INSTANCE = new EmptyHandler();
}
