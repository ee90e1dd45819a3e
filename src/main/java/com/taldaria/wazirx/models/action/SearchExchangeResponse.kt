/*
 * Response holding the exchange chosen through SearchExchangeHandler; it may be null.
 */
package com.taldaria.wazirx.models.action

import com.taldaria.wazirx.models.Exchange

class SearchExchangeResponse(
    val exchange: Exchange?
) : BaseActionResponse() {

}
