/*
 * Holds gifting limits, selectable artworks, allowed currencies and consent text parsed from a
 * loosely typed attribute map, and derives per-currency minimum and maximum amounts. The companion
 * init fills the fields one by one and hands nested maps to the init of GiftArtwork, GiftCurrency
 * and GiftConsent, so one unusable entry is dropped without failing the whole config. The amount
 * getters return zero until init has set the amounts they read.
 */
package com.taldaria.wazirx.models.gifts

import java.io.Serializable
import java.math.BigDecimal
import unnamed.CommonHelpers

class GiftConfig private constructor() : Serializable {
    var artworks = arrayListOf<GiftArtwork>()
    var allowedCurrencies = arrayListOf<GiftCurrency>()
    var consentDetails: GiftConsent? = null
    var maxGiftableAmount: BigDecimal? = null
    var minGiftableAmount: BigDecimal? = null
    var remainingGiftableAmount: BigDecimal? = null
    var remainingGiftableCurrency: String? = null

    /**
     * Returns zero when the remaining amount is absent or numerically zero. Otherwise it passes
     * that amount to CommonHelpers.multiplyByRate, with remainingGiftableCurrency as the source
     * currency and the given currency as the target. The maximum therefore comes from the
     * remaining allowance, not from maxGiftableAmount.
     */
    fun getMaxAmount(currency: String?): BigDecimal {
        val initialAmount = remainingGiftableAmount ?: return BigDecimal.ZERO
        // Uses compareTo rather than equals so that 0.00 also counts as zero, since BigDecimal
        // equals also compares scale.
        if (initialAmount.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO
        }
        return CommonHelpers.multiplyByRate(
            remainingGiftableCurrency,
            currency,
            initialAmount
        )
    }

    /**
     * Works like getMaxAmount but starts from minGiftableAmount, and still treats
     * remainingGiftableCurrency as the source currency.
     */
    fun getMinAmount(currency: String?): BigDecimal {
        val initialAmount = minGiftableAmount ?: return BigDecimal.ZERO
        if (initialAmount.compareTo(BigDecimal.ZERO) == 0) {
            return BigDecimal.ZERO
        }
        return CommonHelpers.multiplyByRate(
            remainingGiftableCurrency,
            currency,
            initialAmount
        )
    }

    companion object {
        fun init(attributes: Map<String, Any>?): GiftConfig? {
            attributes ?: return null
            val config = GiftConfig()
            // A missing key or a non-list value leaves the list empty, and entries whose init
            // returns null are skipped.
            val artworks = (attributes["artworks"] as? List<Map<String, Any>>)
            artworks?.forEach { item ->
                GiftArtwork.init(item)?.let { artwork ->
                    config.artworks.add(artwork)
                }
            }
            val currencies = (attributes["allowedCurrencies"] as? List<Map<String, Any>>)
            currencies?.forEach { item ->
                GiftCurrency.init(item)?.let { currency ->
                    config.allowedCurrencies.add(currency)
                }
            }

            GiftConsent.init(attributes["consentDetails"] as? Map<String, Any>)?.let {
                config.consentDetails = it
            }
            (attributes["maxGiftableAmount"] as? String)?.let {
                config.maxGiftableAmount = it.toBigDecimal()
            }
            (attributes["minGiftableAmount"] as? String)?.let {
                config.minGiftableAmount = it.toBigDecimal()
            }
            (attributes["remainingGiftableAmount"] as? String)?.let {
                config.remainingGiftableAmount = it.toBigDecimal()
            }
            (attributes["remainingGiftableCurrency"] as? String)?.let {
                config.remainingGiftableCurrency = it
            }
            return config
        }
    }

    class GiftConsent : Serializable {
        var link: String? = null
        var text: String? = null

        companion object {
            fun init(attributes: Map<String, Any>?): GiftConsent? {
                attributes ?: return null
                val consent = GiftConsent()
                (attributes["text"] as? String)?.let {
                    consent.text = it
                }
                (attributes["hyperlink"] as? String)?.let {
                    consent.link = it
                }
                return consent
            }
        }
    }

    class GiftArtwork(var uuid: String, var imageUrl: String, var name: String? = null) : Serializable {
        companion object {
            /**
             * Both uuid and imageUrl are required. The return inside the imageUrl elvis exits init
             * with null, while a missing name is kept as null.
             */
            fun init(attributes: Map<String, Any>?): GiftArtwork? {
                attributes ?: return null
                (attributes["uuid"] as? String)?.let { uuid ->
                    return GiftArtwork(
                        uuid,
                        imageUrl = (attributes["imageUrl"] as? String) ?: return null,
                        name = attributes["name"] as? String
                    )
                }
                return null
            }
        }
    }

    class GiftCurrency(var currency: String) : Serializable {
        companion object {
            /**
             * The currency is read from the code key, and a null result here is skipped by
             * GiftConfig.init.
             */
            fun init(attributes: Map<String, Any>?): GiftCurrency? {
                attributes ?: return null
                (attributes["code"] as? String)?.let {
                    return GiftCurrency(it)
                }
                return null
            }
        }
    }
}
