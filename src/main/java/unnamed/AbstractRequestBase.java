/*
 * Abstract base that adds no members to the closeable view model.
 */
package unnamed;

public abstract class AbstractRequestBase extends CloseableViewModel {
}
