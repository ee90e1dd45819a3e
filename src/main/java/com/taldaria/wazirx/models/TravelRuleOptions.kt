/*
 * Turns a parsed map into the exchange and wallet provider lists and the ID type, country and
 * relationship lists that travel-rule forms offer.
 */
package com.taldaria.wazirx.models

class TravelRuleOptions(
    val exchanges: List<TravelRuleProvider>,
    val wallets: List<TravelRuleProvider>,
    val nationalIdTypes: List<String>,
    val countries: List<String>,
    val relationships: List<String>,
) {

    companion object {
        /**
         * Only a null map yields null; any list that is missing or of the wrong type becomes empty
         * instead.
         */
        fun init(attributes: Map<String, Any>?): TravelRuleOptions? {
            attributes ?: return null

            val exchanges = mutableListOf<TravelRuleProvider>()
            val exchangesAttributes = attributes["exchanges"] as? List<Map<String, Any>>
            // Entries that TravelRuleProvider.init rejects, such as one without a name, are
            // dropped, so the result can be shorter than the input list.
            exchangesAttributes?.forEach {
                val exchange = TravelRuleProvider.init(it)
                if (exchange != null) {
                    exchanges.add(exchange)
                }
            }

            val wallets = mutableListOf<TravelRuleProvider>()
            val walletsAttributes = attributes["wallets"] as? List<Map<String, Any>>
            walletsAttributes?.forEach {
                val wallet = TravelRuleProvider.init(it)
                if (wallet != null) {
                    wallets.add(wallet)
                }
            }

            // The cast checks only that the value is a List, not the type of each element, because
            // of generic type erasure.
            val nationalIdTypes = attributes["nationalIdTypes"] as? List<String> ?: emptyList()
            val countries = attributes["countries"] as? List<String> ?: emptyList()
            val relationships = attributes["relationships"] as? List<String> ?: emptyList()

            return TravelRuleOptions(exchanges, wallets, nationalIdTypes, countries, relationships)
        }
    }
}
