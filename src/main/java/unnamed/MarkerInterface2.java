package unnamed;

/**
 * Has no members of its own. It only extends BaseView2.
 */
public interface MarkerInterface2 extends BaseView2 {
}
