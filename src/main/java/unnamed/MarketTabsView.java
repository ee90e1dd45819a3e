package unnamed;

/**
 * The market tabs screen as its presenter sees it. Has no members of its own. It only extends
 * BaseView2.
 */
public interface MarketTabsView extends BaseView2 {
}
