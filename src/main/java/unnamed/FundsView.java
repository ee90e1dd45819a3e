package unnamed;

/** The view side of a funds (wallets) list, as its presenter holds it. */
public interface FundsView extends BaseView2 {
    /** Puts the empty-state and status views back to their plain look. */
    void clearEmptyStates();
}
