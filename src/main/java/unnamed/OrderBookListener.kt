package unnamed

/** The owner of an order book view (the trade terminal that hosts it), set as the book's listener. */
interface OrderBookListener
