/*
 * Declares an empty final class with no fields or methods.
 */
package com.taldaria.wazirx.views.exchange.spot.trade;

public final class TradeSpotStub {
}
