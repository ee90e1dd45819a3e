/*
 * Declares an empty final class with no fields or methods.
 */
package com.taldaria.wazirx.views.exchange.futures.trade;

public final class FuturesTradeHelper {
}
