package unnamed

/** The owner of the spot buy/sell form, set as the form's listener (the trade terminal's [BuySellFormListener]). */
interface TradeFormListener
