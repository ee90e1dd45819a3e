/*
 * Abstract subtype of Presenter2 that adds no members or behavior of its own.
 */
package unnamed;

public abstract class BaseCallback extends Presenter2 {
}
