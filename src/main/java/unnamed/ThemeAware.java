package unnamed;

/**
 * The view that supplies the rows of an order book: a row holds it and reads its entries from it
 * (the order book view, TradeOrderBook, implements it).
 */
public interface ThemeAware {
}
