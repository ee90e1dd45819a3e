/*
 * Extends BaseFactory with newCall, which turns request Options into a RequestCall.
 */
package unnamed;

public interface RequestFactory extends BaseFactory {
    RequestCall newCall(Options request);
}
