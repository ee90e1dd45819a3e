package unnamed

/** The order book a row view reads its item from (the futures order book view). */
interface OrderBookDataProvider
