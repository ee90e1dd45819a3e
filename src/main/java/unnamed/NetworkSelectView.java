package unnamed;

/** The network selection screen as its presenter sees it (NetworkSelectActivity). */
public interface NetworkSelectView extends BaseView {
}
