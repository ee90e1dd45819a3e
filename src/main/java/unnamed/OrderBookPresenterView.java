/*
 * Adds no members to BaseView2 and only gives that view contract its own type.
 */
package unnamed;

public interface OrderBookPresenterView extends BaseView2 {
}
