/*
 * Final class that inherits everything from its superclass and adds nothing.
 */
package unnamed;

public final class BaseFragmentHost extends androidx.fragment.app.y {
}
