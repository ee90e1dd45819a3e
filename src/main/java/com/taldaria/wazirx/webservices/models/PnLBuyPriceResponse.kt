/*
 * Response type with no fields; only a companion is declared.
 */
package com.taldaria.wazirx.webservices.models

class PnLBuyPriceResponse {

    companion object
}
