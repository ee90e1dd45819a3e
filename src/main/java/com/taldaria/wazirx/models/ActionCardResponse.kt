/*
 * Turns a loosely typed attributes map into action-card objects and later filters them for
 * display. init walks the "cards" list and picks a card class from each entry's "type". It copies
 * the shared fields and builds an ActionCardCallback of display rules, either from a nested
 * "validations" map or, failing that, from the card's own top-level keys. It then fills in
 * type-specific texts and colours. getValidCards checks those rules against app version, a stored
 * per-card display count, the current time, login state and the user profile, and finally requires
 * the card's own shouldShow.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.dashboard.item.DashboardItemValidations.SessionState
import com.taldaria.wazirx.models.views.ActionCardBackground
import com.taldaria.wazirx.models.views.ActionCardMedia
import java.util.Date
import unnamed.ActionCardBackgroundHolder
import unnamed.ActionCardCallback
import unnamed.ActionCardViewTracker
import unnamed.AppContextProvider
import unnamed.DateParser
import unnamed.GenericActionCard
import unnamed.AppPreferenceStore
import unnamed.PrimaryActionCard
import unnamed.SecondaryActionCard
import unnamed.ServiceLocator

/**
 * Cards are added only by init and read only by getValidCards, so an instance built with the plain
 * constructor always yields an empty list.
 */
class ActionCardResponse {
    var profileId: Int? = null
    private val cards = mutableListOf<ActionCardViewTracker>()

    companion object {
        // Returns null only for a null map. A missing or mistyped "profileId" or "cards" still
        // yields a response, with profileId null or no cards. Numbers are truncated with toInt, so
        // a profileId of 12.9 becomes 12.
        fun init(attributes: Map<String, Any>?): ActionCardResponse? {
            if (attributes == null) return null

            val response = ActionCardResponse()

            (attributes["profileId"] as? Number)?.let {
                response.profileId = it.toInt()
            }

            (attributes["cards"] as? List<Map<String, Any>>)?.forEach { cardMap ->
                val card: ActionCardViewTracker? = when (cardMap["type"] as? String) {
                    // A missing or non-string type makes card null, and the whole entry is
                    // ignored. An unrecognised type string still produces a GenericActionCard,
                    // which receives only the shared fields below.
                    null -> null
                    "PrimaryCard"   -> PrimaryActionCard()
                    "SecondaryCard" -> SecondaryActionCard()
                    "BannerCard"    -> ActionCardBackgroundHolder()
                    else -> GenericActionCard()
                }

                card?.let {
                    // description holds the raw type string, such as "BannerCard", not display
                    // text.
                    it.description = cardMap["type"] as? String

                    (cardMap["id"] as? Number)?.let { id ->
                        it.actionId = id.toInt()
                    }

                    (cardMap["title"] as? String)?.let { title ->
                        it.title = title
                    }

                    (cardMap["validations"] as? Map<String, Any>)?.let { validations ->
                        val forAndroid = validations["forAndroid"] as? Boolean
                        // Only an explicit false excludes the card; a missing or non-boolean
                        // forAndroid keeps it. return@forEach leaves the entry before it is added
                        // to cards, so such a card is never parsed further or shown.
                        if (forAndroid != null && forAndroid == false) {
                            return@forEach
                        }

                        // Every key is optional, and mistyped or unparseable values are skipped
                        // silently, leaving that rule unset. validFrom and validTill must match
                        // yyyy-MM-dd'T'HH:mm:ssZ, and sessionState must equal some SessionState
                        // value string. Unknown kycStatus entries are dropped while the rest are
                        // kept.
                        val callback = ActionCardCallback()

                        (validations["maxDisplayCount"] as? Number)?.let { maxCount ->
                            callback.maxDisplayCount = maxCount.toInt()
                        }
                        (validations["minAndroidAppVersion"] as? String)?.let { minVersion ->
                            callback.minAndroidAppVersion = minVersion
                        }
                        (validations["maxAndroidAppVersion"] as? String)?.let { maxVersion ->
                            callback.maxAndroidAppVersion = maxVersion
                        }
                        (validations["validFrom"] as? String)?.let { validFromStr ->
                            DateParser.parseDate(validFromStr, "yyyy-MM-dd'T'HH:mm:ssZ")?.let { date ->
                                callback.validFrom = date
                            }
                        }
                        (validations["validTill"] as? String)?.let { validTillStr ->
                            DateParser.parseDate(validTillStr, "yyyy-MM-dd'T'HH:mm:ssZ")?.let { date ->
                                callback.validTill = date
                            }
                        }
                        (validations["sessionState"] as? String)?.let { sessionStateStr ->
                            SessionState.values().find { it.value == sessionStateStr }?.let { sessionState ->
                                callback.sessionState = sessionState
                            }
                        }
                        (validations["kycStatus"] as? List<String>)?.let { kycStatusArr ->
                            kycStatusArr.forEach { kycStatusStr ->
                                VerificationStage.KycState.find(kycStatusStr)?.let { kycStatus ->
                                    callback.kycStatus.add(kycStatus)
                                }
                            }
                        }
                        (validations["country"] as? List<String>)?.let { countryArr ->
                            countryArr.forEach { country ->
                                callback.country.add(country)
                            }
                        }
                        (validations["minPortfolio"] as? String)?.let { minPortfolioStr ->
                            DateParser.parseDecimal(minPortfolioStr)?.let { minPortfolio ->
                                callback.minPortfolio = minPortfolio
                            }
                        }
                        (validations["minPortfolioCurrency"] as? String)?.let { minPortfolioCurrency ->
                            callback.minPortfolioCurrency = minPortfolioCurrency
                        }
                        (validations["isCreditor"] as? Boolean)?.let { isCreditor ->
                            callback.isCreditor = isCreditor
                        }

                        it.callback = callback

                    } ?: run {
                        // Fallback used when "validations" is absent or not a map. Only the count,
                        // version and date rules are read, from the card map's top level, so
                        // session, KYC, country, portfolio and creditor rules are never set on
                        // this path.
                        val callback = ActionCardCallback()

                        (cardMap["maxDisplayCount"] as? Number)?.let { maxCount ->
                            callback.maxDisplayCount = maxCount.toInt()
                        }
                        (cardMap["minAndroidAppVersion"] as? String)?.let { minVersion ->
                            callback.minAndroidAppVersion = minVersion
                        }
                        (cardMap["maxAndroidAppVersion"] as? String)?.let { maxVersion ->
                            callback.maxAndroidAppVersion = maxVersion
                        }
                        (cardMap["validFrom"] as? String)?.let { validFromStr ->
                            DateParser.parseDate(validFromStr, "yyyy-MM-dd'T'HH:mm:ssZ")?.let { date ->
                                callback.validFrom = date
                            }
                        }
                        (cardMap["validTill"] as? String)?.let { validTillStr ->
                            DateParser.parseDate(validTillStr, "yyyy-MM-dd'T'HH:mm:ssZ")?.let { date ->
                                callback.validTill = date
                            }
                        }

                        it.callback = callback
                    }

                    // A missing or unparseable primaryAction leaves action untouched. The same
                    // applies to media and to every colour below.
                    BaseAction.parseAction(cardMap["primaryAction"] as? Map<String, Any>)?.let { action ->
                        it.action = action
                    }

                    ActionCardMedia.init(cardMap["backgroundImage"] as? Map<String?, Any?>)?.let { media ->
                        it.media = media
                    }

                    // Banner cards get only backgroundView, taken from backgroundColor. Primary
                    // and secondary cards read the same set of keys, and generic cards get none.
                    // Unlike the other fields, messageType is assigned even when absent, so a
                    // missing or unknown value sets it to null.
                    when (it) {
                        is ActionCardBackgroundHolder -> {
                            ActionCardBackground.init(cardMap["backgroundColor"] as? Map<String?, Any?>)?.let { bgColor ->
                                it.backgroundView = bgColor
                            }
                        }

                        is PrimaryActionCard -> {
                            (cardMap["message"] as? String)?.let { message ->
                                it.message = message
                            }
                            (cardMap["messageType"] as? String).let { messageTypeStr ->
                                it.messageType = MessageType.values().find { entry -> entry.value == messageTypeStr }
                            }
                            BaseAction.parseAction(cardMap["secondaryAction"] as? Map<String, Any>)?.let { action ->
                                it.secondaryAction = action
                            }
                            ActionCardBackground.init(cardMap["backgroundColor"] as? Map<String?, Any?>)?.let { bgColor ->
                                it.backgroundColor = bgColor
                            }
                            ActionCardBackground.init(cardMap["messageColor"] as? Map<String?, Any?>)?.let { msgColor ->
                                it.messageColor = msgColor
                            }
                            ActionCardBackground.init(cardMap["primaryActionColor"] as? Map<String?, Any?>)?.let { actionColor ->
                                it.primaryActionColor = actionColor
                            }
                            ActionCardBackground.init(cardMap["titleColor"] as? Map<String?, Any?>)?.let { titleColor ->
                                it.titleColor = titleColor
                            }
                        }

                        is SecondaryActionCard -> {
                            (cardMap["message"] as? String)?.let { message ->
                                it.message = message
                            }
                            (cardMap["messageType"] as? String).let { messageTypeStr ->
                                it.messageType = MessageType.values().find { entry -> entry.value == messageTypeStr }
                            }
                            BaseAction.parseAction(cardMap["secondaryAction"] as? Map<String, Any>)?.let { action ->
                                it.secondaryAction = action
                            }
                            ActionCardBackground.init(cardMap["backgroundColor"] as? Map<String?, Any?>)?.let { bgColor ->
                                it.backgroundColor = bgColor
                            }
                            ActionCardBackground.init(cardMap["messageColor"] as? Map<String?, Any?>)?.let { msgColor ->
                                it.messageColor = msgColor
                            }
                            ActionCardBackground.init(cardMap["primaryActionColor"] as? Map<String?, Any?>)?.let { actionColor ->
                                it.primaryActionColor = actionColor
                            }
                            ActionCardBackground.init(cardMap["titleColor"] as? Map<String?, Any?>)?.let { titleColor ->
                                it.titleColor = titleColor
                            }
                        }
                    }
                }

                // Cards with no type were never created and are not added.
                card?.let {
                    response.cards.add(it)
                }
            }

            return response
        }
    }

    /**
     * Builds a new list on every call, keeping parse order, and applies the callback rules in
     * sequence; the first failing rule skips the card. A card with no callback skips every rule
     * and depends only on shouldShow.
     */
    fun getValidCards(): List<ActionCardViewTracker> {
        val validCards = mutableListOf<ActionCardViewTracker>()
        
        cards.forEach { card ->
            card.callback?.let { callback ->
                
                // Validation 1: Check min app version
                callback.minAndroidAppVersion?.let { minVersion ->
                    AppContextProvider.prepare()
                    // The card is hidden when minAndroidAppVersion is above the running app's
                    // version, that is, when the app is too old.
                    if (WazirApp.isAboveCurrentVersion(minVersion)) {
                        return@forEach // Skip this card
                    }
                }
                
                // Validation 2: Check max app version
                callback.maxAndroidAppVersion?.let { maxVersion ->
                    AppContextProvider.prepare()
                    // The card is hidden when maxAndroidAppVersion is below the running version,
                    // that is, when the app is newer than allowed.
                    if (WazirApp.isBelowCurrentVersion(maxVersion)) {
                        return@forEach // Skip this card
                    }
                }
                
                // Validation 3: Check max display count
                val counterMap = AppPreferenceStore.getAdsShowCount()
                // Counts are stored per buildCacheKey, so cards sharing a key share one count. A
                // card with no stored entry passes this check.
                val viewCounter = counterMap[card.buildCacheKey()]
                // A card is skipped once its stored count reaches the limit. With
                // maxDisplayCount 3, a count of 2 still shows and 3 hides it. A limit of 0 or less
                // never hides it.
                viewCounter?.let { counter ->
                    if (callback.maxDisplayCount > 0 && counter.displayCount >= callback.maxDisplayCount) {
                        return@forEach // Skip this card
                    }
                }
                
                // One timestamp serves both date checks, so the clock cannot move between them.
                // Both comparisons are strict, so a validFrom or validTill equal to now still
                // shows the card.
                val currentDate = Date()

                // Validation 4: Check valid from date
                callback.validFrom?.let { validFrom ->
                    if (validFrom > currentDate) {
                        return@forEach // Skip this card - not valid yet
                    }
                }
                
                // Validation 5: Check valid till date
                callback.validTill?.let { validTill ->
                    if (validTill < currentDate) {
                        return@forEach // Skip this card - expired
                    }
                }
                
                // Validation 6: Check session state
                callback.sessionState?.let { sessionState ->
                    when (sessionState) {
                        // LoggedIn requires an active session and NonLoggedIn requires none. A
                        // null sessionState applies neither check.
                        SessionState.LoggedIn -> {
                            if (!ServiceLocator.getUserSessionManager().isLoggedIn()) {
                                return@forEach // Skip this card
                            }
                        }
                        SessionState.NonLoggedIn -> {
                            if (ServiceLocator.getUserSessionManager().isLoggedIn()) {
                                return@forEach // Skip this card
                            }
                        }
                    }
                }
                
                // Profile-based validations (only when a profile is available)
                ServiceLocator.getUserSessionManager().userProfile?.let { profile ->
                    // Validation 7: Check KYC status
                    if (callback.kycStatus.isNotEmpty() && !callback.kycStatus.contains(profile.kycState)) {
                        // Profile rules run only when the session manager returns a profile.
                        // Without one, every KYC, country, portfolio and creditor rule is ignored
                        // and the card can still pass. An empty kycStatus or country list means no
                        // restriction.
                        return@forEach // Skip this card
                    }
                    
                    // Validation 8: Check country
                    if (callback.country.isNotEmpty() && !callback.country.contains(profile.countryCode)) {
                        return@forEach // Skip this card
                    }
                    
                    // Validation 9: Check minimum portfolio
                    callback.minPortfolio?.let { minPortfolio ->
                        callback.minPortfolioCurrency?.let { currency ->
                            val portfolioValue = ServiceLocator.getUserSessionManager().getWalletsAssistant()
                                .convertPortfolioValue(currency)
                            // Runs only when both minPortfolio and minPortfolioCurrency are set,
                            // and the portfolio is converted into that currency first. Against a
                            // minimum of 500, a value of 499.99 hides the card, while exactly 500
                            // shows it.
                            if (portfolioValue < minPortfolio) {
                                return@forEach // Skip this card
                            }
                        }
                    }
                    
                    // Validation 10: Check is creditor
                    callback.isCreditor?.let { isCreditor ->
                        if (isCreditor != profile.isCreditor) {
                            // A null isCreditor accepts both creditors and non-creditors.
                            return@forEach // Skip this card
                        }
                    }
                }
            }

            // If all validations pass, add the card
            if (card.shouldShow()) {
                // shouldShow applies to every card, including those with no callback, and only
                // after all the rules above have passed.
                validCards.add(card)
            }
        }
        
        return validCards
    }
}
