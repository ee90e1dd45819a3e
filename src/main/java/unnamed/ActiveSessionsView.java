package unnamed;

/** The active-sessions screen as its presenter sees it (ActiveSessionsActivity). */
public interface ActiveSessionsView extends BaseView {
}
