/*
 * Builds a coin's metadata from an attribute map, passing nested "stats" and "links" maps to
 * CoinStats.init and CoinLinks.init. Any key that is absent or has the wrong type leaves its field
 * null.
 */
package com.taldaria.wazirx.models

class CoinMetadata {
    var description: String? = null
    var links: CoinLinks? = null
    var stats: CoinStats? = null

    companion object {
        fun init(attributes: Map<String, Any>): CoinMetadata{
            val coinMetadata = CoinMetadata();

            (attributes["stats"] as? Map<String, Any>)?.let{
                coinMetadata.stats = CoinStats.init(it)
            }

            (attributes["links"] as? Map<String, Any>)?.let {
                coinMetadata.links = CoinLinks.init(it)
            }

            (attributes["description"] as? String)?.let {
                coinMetadata.description = it
            }

            return coinMetadata
        }
    }
}
