package unnamed;

/** The view side of a trade history list (spot or futures), as its presenter holds it. */
public interface TradesView extends BaseView2 {
}
