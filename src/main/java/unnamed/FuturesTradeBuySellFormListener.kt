package unnamed

/**
 * The owner of a futures buy/sell form, set as the form's listener. The form's click handlers
 * cast it to the terminal's implementation to pass order requests on.
 */
interface FuturesTradeBuySellFormListener
