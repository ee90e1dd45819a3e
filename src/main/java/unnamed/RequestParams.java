/*
 * Snapshot of a RequestParamsBuilder. Each builder field is cast to its typed counterpart, so a
 * value of the wrong type throws ClassCastException here, and a null field stays null.
 */
package unnamed;

public final class RequestParams {
    public final CurrencyPair currencyPair;
    public final Integer limit;
    public final Integer quantity;
    public final OrderSide side;
    public final OrderType orderType;

    public RequestParams(RequestParamsBuilder builder) {
        this.currencyPair = (CurrencyPair) builder.currencyPair;
        this.orderType = (OrderType) builder.orderType;
        this.side = (OrderSide) builder.side;
        this.limit = (Integer) builder.limit;
        this.quantity = (Integer) builder.quantity;
    }
}
