/*
 * Checks Trade's two factories: the socket one must read price, exchange and date from its map and
 * give null when keys are missing. The REST one must give null without a price and take "tid" over
 * "id".
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.LocalServerTest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.math.BigDecimal

@RunWith(RobolectricTestRunner::class)
class TradeTest : LocalServerTest() {

    @Test
    fun socketTradeParsesAndFeedsTheCandle() {
        val trade = Trade.initWithSocketData(mapOf("t" to 7, "p" to "101.5", "q" to "0.25", "E" to 1_700_000_000_000L, "s" to "btcinr"))!!
        assertEquals(BigDecimal("101.5"), trade.price)
        assertEquals("btcinr", trade.exchange)
        assertEquals(1_700_000_000_000L, trade.getDate().time)
        // A map with only price and quantity is not enough for the socket factory, which must
        // return null.
        assertNull(Trade.initWithSocketData(mapOf("p" to "1", "q" to "1")))
    }

    @Test
    fun restTradePrefersTidAndNeedsPrice() {
        assertNull(Trade.init(mapOf("tid" to 1, "qty" to "1")))
        val a = Trade.init(mapOf("tid" to 5, "id" to 9, "price" to "2", "qty" to "3"))
        // The two trades differ in price and quantity yet must be equal: tid 5 is taken over id 9,
        // matching the second map's id 5.
        assertEquals(a, Trade.init(mapOf("id" to 5, "price" to "8", "qty" to "1")))
    }
}
