/*
 * Host that also has a node and exposes its navigation controller.
 */
package unnamed;

public interface NavigationHost extends BaseHost,HasNode {
   NavigationController getNavController();
}
