/*
 * Abstract subclass of AbstractItem that declares no members of its own.
 */
package unnamed;

public abstract class BaseItem extends AbstractItem {
}
