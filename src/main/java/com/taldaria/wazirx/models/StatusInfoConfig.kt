/*
 * Builds a per-section status configuration from a loosely typed attribute map. The companion init
 * reads one optional entry per app section, passes each nested map to StatusInfo.init, and stamps
 * the result with the StatusInfoFor tag for that section, so each StatusInfo records where it came
 * from. Single sections go into nullable fields. Currencies, spot markets and futures markets go
 * into maps keyed by their entry name. The result is a mutable holder whose fields init fills
 * once.
 */
package com.taldaria.wazirx.models

class StatusInfoConfig {
    var launchStatusInfo: StatusInfo? = null
    var homeStatusInfo: StatusInfo? = null
    /**
     * Keyed by the entry name under "currencies". An entry is left out if its value is not a map
     * or if StatusInfo.init returns null for it, so a missing key means no status for that
     * currency.
     */
    var currencies: MutableMap<String, StatusInfo> = mutableMapOf()
    var spotStatusInfo: StatusInfo? = null
    var spotMarkets: MutableMap<String, StatusInfo> = mutableMapOf()
    var spotPnlStatusInfo: StatusInfo? = null
    var spotFundsStatusInfo: StatusInfo? = null
    var spotFundsBannerStatusInfo: StatusInfo? = null

    var futuresStatusInfo: StatusInfo? = null
    /**
     * Filled from "futuresMarkets" the same way as spotMarkets, with each value tagged
     * FUTURES_EXCHANGE.
     */
    var futuresMarkets: MutableMap<String, StatusInfo> = mutableMapOf()
    var futuresPnlStatusInfo: StatusInfo? = null
    var futuresFundsStatusInfo: StatusInfo? = null
    var futuresFundsBannerStatusInfo: StatusInfo? = null

    companion object {
        /**
         * Returns null only for a null map. An empty map, or one with none of the expected keys,
         * still gives a config with every single field null and every map empty. A section whose
         * value is not a map, or for which StatusInfo.init gives null, is skipped without error,
         * and the other sections still parse.
         */
        fun init(attributes: Map<String, Any?>?): StatusInfoConfig? {
            if (attributes == null)
                return null
            val config = StatusInfoConfig()
            (attributes["appLaunch"] as? Map<*, *>)?.let {
                // The inner it is the parsed StatusInfo, which shadows the raw map. The tag is set
                // after parsing, so it replaces any value infoFor had before.
                StatusInfo.init(it)?.let {
                    it.infoFor = StatusInfo.StatusInfoFor.APP_LAUNCH
                    config.launchStatusInfo = it
                }
            }
            (attributes["home"] as? Map<*, *>)?.let {
                StatusInfo.init(it)?.let {
                    it.infoFor = StatusInfo.StatusInfoFor.HOME
                    config.homeStatusInfo = it
                }
            }
            (attributes["currencies"] as? Map<*, *>)?.let {
                // Each entry is parsed on its own, so {"A": {...}, "B": 5} keeps A and drops B.
                // The key is force-cast to String, so a non-String key throws out of init instead
                // of being skipped.
                for ((key, currencyAttr) in it) {
                    (currencyAttr as? Map<*, *>)?.let {
                        StatusInfo.init(it)?.let {
                            it.infoFor = StatusInfo.StatusInfoFor.CURRENCY
                            config.currencies[key as String] = it
                        }
                    }
                }
            }
            (attributes["spot"] as? Map<*, *>)?.let {
                StatusInfo.init(it)?.let {
                    it.infoFor = StatusInfo.StatusInfoFor.SPOT_TAB
                    config.spotStatusInfo = it
                }
            }
            (attributes["spotMarkets"] as? Map<*, *>)?.let {
                for ((key, marketAttr) in it) {
                    (marketAttr as? Map<*, *>)?.let {
                        StatusInfo.init(it)?.let {
                            it.infoFor = StatusInfo.StatusInfoFor.SPOT_EXCHANGE
                            config.spotMarkets[key as String] = it
                        }
                    }
                }
            }
            (attributes["spotPnl"] as? Map<*, *>)?.let {
                StatusInfo.init(it)?.let {
                    it.infoFor = StatusInfo.StatusInfoFor.SPOT_PNL
                    config.spotPnlStatusInfo = it
                }
            }
            (attributes["spotFunds"] as? Map<*, *>)?.let {
                StatusInfo.init(it)?.let {
                    it.infoFor = StatusInfo.StatusInfoFor.SPOT_FUNDS
                    config.spotFundsStatusInfo = it
                }
            }
            (attributes["spotFundsBanner"] as? Map<*, *>)?.let {
                StatusInfo.init(it)?.let {
                    it.infoFor = StatusInfo.StatusInfoFor.SPOT_FUNDS_BANNER
                    config.spotFundsBannerStatusInfo = it
                }
            }
            (attributes["futures"] as? Map<*, *>)?.let {
                StatusInfo.init(it)?.let {
                    it.infoFor = StatusInfo.StatusInfoFor.FUTURES_TAB
                    config.futuresStatusInfo = it
                }
            }
            (attributes["futuresMarkets"] as? Map<*, *>)?.let {
                for ((key, marketAttr) in it) {
                    (marketAttr as? Map<*, *>)?.let {
                        StatusInfo.init(it)?.let {
                            it.infoFor = StatusInfo.StatusInfoFor.FUTURES_EXCHANGE
                            config.futuresMarkets[key as String] = it
                        }
                    }
                }
            }
            (attributes["futuresPnl"] as? Map<*, *>)?.let {
                StatusInfo.init(it)?.let {
                    it.infoFor = StatusInfo.StatusInfoFor.FUTURES_PNL
                    config.futuresPnlStatusInfo = it
                }
            }
            (attributes["futuresFunds"] as? Map<*, *>)?.let {
                StatusInfo.init(it)?.let {
                    it.infoFor = StatusInfo.StatusInfoFor.FUTURES_FUNDS
                    config.futuresFundsStatusInfo = it
                }
            }
            (attributes["futuresFundsBanner"] as? Map<*, *>)?.let {
                StatusInfo.init(it)?.let {
                    it.infoFor = StatusInfo.StatusInfoFor.FUTURES_FUNDS_BANNER
                    config.futuresFundsBannerStatusInfo = it
                }
            }
            return config
        }
    }
}
