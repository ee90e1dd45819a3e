/*
 * Turns a loosely typed map, such as decoded JSON, into a currency's blockchain networks with
 * per-network limits, memo and address rules, visibility flags, and deposit or withdraw disabled
 * notices. Each init reads keys through safe casts, so a missing or wrongly typed key leaves the
 * field at its default. Only currency, network and message are required, and without them
 * BlockchainNetwork, Network and WithdrawalConsent return null. Network entries that fail to parse
 * are skipped. The filter helpers then choose networks by their hidden flags and withdrawEnable.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.models.action.BaseAction
import unnamed.AppContextProvider
import unnamed.GsonUtils
import unnamed.TextFormatUtils
import java.io.Serializable
import java.math.BigDecimal
import java.util.regex.Pattern

class BlockchainNetwork(var currency : String) : Serializable{


    companion object {
        /**
         * Returns null when "currency" is missing or not a String. Items in networkList that are
         * not maps, or that Network.init rejects, are dropped without error, so networks can be
         * shorter than the source list.
         */
        fun init(map: Map<*, *>): BlockchainNetwork? {
            return (map["currency"] as? String)?.let { currency ->
               BlockchainNetwork(currency).apply {
                   (map["name"] as? String)?.let { name = it }
                   (map["rapidListed"] as? Boolean)?.let { rapidListed = it }
                   (map["networkList"] as? List<*>)?.let {networkList ->
                        networkList.forEach{ networkObject ->
                            (networkObject as? Map<*, *>)?.let {networkMap ->
                                Network.init(networkMap)?.let { network ->
                                    networks.add(network)
                                }
                            }
                        }
                   }

                   (map["withdrawDetails"] as? Map<String, Any>)?.let { WithdrawDetails.init(it)?.let { details ->withdrawDetails = details} }
                   (map["depositDetails"] as? Map<String, Any>)?.let { DepositDetails.init(it)?.let { details ->depositDetails = details} }

               }
            }
        }
    }

    /**
     * Keeps the order of networkList. Duplicate entries are not removed.
     */
    var networks : MutableList<Network> = ArrayList()
    var name : String? = null
    var rapidListed = false
    var withdrawDetails : WithdrawDetails? = null
    var depositDetails : DepositDetails? = null

    /**
     * Includes a network only when withdrawEnable is true and hidden.withdraw is not true. A
     * network with no hidden map counts as visible: withdrawEnable=true with hidden=null is
     * included, while hidden.withdraw=true excludes it.
     */
    fun availableWithdrawNetworks() = networks.filter { it.withdrawEnable && it.hidden?.withdraw != true}
    /**
     * Returns false for an empty list and otherwise true if at least one network is not hidden for
     * deposit. depositEnable is not checked here or in visibleDepositNetworks.
     */
    fun hasVisibleDepositNetworks() = networks.any { it.hidden?.deposit != true}
    fun visibleDepositNetworks() = networks.filter { it.hidden?.deposit != true}
    /**
     * Unlike availableWithdrawNetworks, this ignores withdrawEnable, so it can include networks
     * whose withdrawals are turned off.
     */
    fun visibleWithdrawNetworks() = networks.filter { it.hidden?.withdraw != true}


    class Network(val network : String) : Serializable {
        companion object {
            /**
             * Returns null without a String "network" key. Numeric keys accept any Number and are
             * truncated by toInt, so a precision of 8.0 becomes 8. Amount keys are parsed with
             * toBigDecimal, which throws NumberFormatException on non-numeric text.
             */
            fun init(map: Map<*, *>): Network? {
                return (map["network"] as? String)?.let { network ->
                    Network(network).apply {
                        (map["requestId"] as? String)?.let { requestId = it }
                        (map["name"] as? String)?.let { name = it }
                        (map["shortName"] as? String)?.let { shortName = it }
                        (map["fullName"] as? String)?.let { fullName = it }
                        (map["precision"] as? Number)?.let { precision = it.toInt() }
                        (map["depositEnable"] as? Boolean)?.let { depositEnable = it }
                        (map["withdrawEnable"] as? Boolean)?.let { withdrawEnable = it }
                        (map["hidden"] as? Map<*, *>)?.let {hiddenMap -> Hidden.init(hiddenMap).let{ hidden = it} }
                        (map["depositDesc"] as? Map<*, *>)?.let { Description.init(it).let { depositDesc = it} }
                        (map["withdrawDesc"] as? Map<*, *>)?.let { Description.init(it).let { withdrawDesc = it} }
                        (map["specialTip"] as? String)?.let { specialTip = it }
                        (map["addressRegex"] as? String)?.let { addressRegex = it }
                        (map["memo"] as? Map<*, *>)?.let {memoMap -> Memo.init(memoMap).let{ memo = it} }
                        (map["withdrawFee"] as? String)?.let { withdrawFee = it.toBigDecimal() }
                        (map["minWithdrawAmount"] as? String)?.let { minWithdrawAmount = it.toBigDecimal() }
                        (map["maxWithdrawAmount"] as? String)?.let { maxWithdrawAmount = it.toBigDecimal() }
                        (map["avgTurnAroundTime"] as? String)?.let { avgTurnAroundTime = it }
                        (map["depositDust"] as? String)?.let { depositDust = it.toBigDecimal() }
                        (map["confirmations"] as? Number)?.let { confirmations = it.toInt() }
                        (map["disclaimer"] as? String)?.let { disclaimer = it }
                        (map["withdrawWarning"] as? String)?.let { withdrawWarning = it }
                        (map["withdrawConsent"] as? Map<*, *>)?.let {consentMap -> WithdrawalConsent.init(consentMap).let{ withdrawConsent = it} }
                    }
                }
            }
        }

        var requestId : String? = null
        var name : String? = null
        var shortName : String? = null
        var fullName : String? = null
        var precision : Int = 0
        var depositEnable = false
        var withdrawEnable = false
        var withdrawConsent : WithdrawalConsent? = null
        var hidden : Hidden? = null
        var depositDesc : Description? = null
        var specialTip : String?= null
        var withdrawDesc : Description? = null
        var addressRegex : String? = null
        var memo : Memo? = null
        /**
         * The getter turns an unset fee into BigDecimal.ZERO, so reads are never null and fee
         * arithmetic needs no null check. The min and max amounts below have no such getter and
         * stay nullable.
         */
        var withdrawFee : BigDecimal? = null
            get() = if(field == null) BigDecimal.ZERO else field
        var minWithdrawAmount : BigDecimal? = null
        var maxWithdrawAmount : BigDecimal? = null
        var avgTurnAroundTime : String? = null
        var depositDust : BigDecimal? = null
        var confirmations = 0
        var disclaimer : String? = null
        var withdrawWarning : String? = null


        /**
         * Two networks are equal when their network ids match, whatever their other fields hold.
         */
        override fun equals(other: Any?): Boolean {
            if(other !is Network)
                return false
            return this.network == other.network
        }

        fun hasMemo() = memo != null
        /**
         * Returns false when either the regex or the address is blank or empty. Pattern.matches
         * must match the whole address: with regex "[0-9]+", "123" passes and "12a" fails.
         */
        fun isValidAddress(address: String?): Boolean {
            if(TextFormatUtils.isBlankOrEmpty(addressRegex) || TextFormatUtils.isBlankOrEmpty(address)){
                return false
            }
            return Pattern.matches(addressRegex!!, address!!)
        }

        /**
         * Checks run in this order. With no memo config, any value passes, including null. An
         * optional memo also passes. Otherwise both a regex and a memo are needed, and the memo
         * must match in full.
         */
        fun isValidMemo(memo: String?): Boolean {
            if(!hasMemo()){
                return true
            }

            if(this.memo?.optional == true){
                return true
            }

            val regex = this.memo?.regex
            if(regex == null || memo == null){
                return false
            }
            return Pattern.matches(regex, memo)
        }

        /**
         * optional defaults to false, so a memo map without that key makes the memo required in
         * isValidMemo.
         */
        class Memo : Serializable{
            companion object {
                fun init(map: Map<*, *>): Memo {
                    return Memo().apply {
                        (map["regex"] as? String)?.let { regex = it }
                        (map["label"] as? String)?.let { label = it }
                        (map["optional"] as? Boolean)?.let { optional = it }

                    }
                }
            }

            var regex : String? = null
            var optional = false
            var label : String? = null
        }

        /**
         * depositDesc and withdrawDesc each hold text and an optional action parsed from the
         * source map.
         */
        class Description : Serializable{
            companion object {
                fun init(map: Map<*, *>): Description {
                    return Description().apply {
                        (map["description"] as? String)?.let { description = it }
                        (map["action"] as? Map<*, *>)?.let {
                            // The action is built by the app's action parser, as in DisabledMessageInfo.
                            action = BaseAction.parseAction(it)
                        }
                    }
                }
            }

            var description : String? = null
            var action : BaseAction<*>? = null
        }

        /**
         * Both flags default to false, so a hidden map that omits a key leaves that direction
         * visible.
         */
        class Hidden : Serializable {
            companion object {
                fun init(map: Map<*, *>): Hidden {
                    return Hidden().apply {
                        (map["deposit"] as? Boolean)?.let { deposit = it }
                        (map["withdraw"] as? Boolean)?.let { withdraw = it }
                    }
                }
            }
            var deposit = false
            var withdraw = false

        }
    }

    /**
     * init returns null without a String "message". helpUrl is optional and becomes url.
     */
    class WithdrawalConsent(val consentMessage: String, var url: String? = null) : Serializable {
        companion object {
            fun init(map: Map<*, *>): WithdrawalConsent? {
                return (map["message"] as? String)?.let { message ->
                   WithdrawalConsent(message, map["helpUrl"] as? String)
                }
            }
        }
    }

    class WithdrawDetails : Serializable {
        companion object {
            /**
             * A null map gives null. Any other map, even an empty one, gives a non-null object
             * with disabled false unless the map says otherwise.
             */
            fun init(map: Map<String, Any>?): WithdrawDetails? {
                if(map == null){
                    return null
                }
                return WithdrawDetails().apply {
                    (map["disabled"] as? Boolean)?.let { disabled = it }
                    (map["disabledMessage"] as? Map<String, Any>)?.let {messageMap -> DisabledMessageInfo.init(messageMap)?.let{ disabledMessageInfo = it} }
                }
            }
        }

        var disabled = false
        var disabledMessageInfo: DisabledMessageInfo? = null
    }

    /**
     * Built the same way as WithdrawDetails. BlockchainNetwork.init assigns it only when
     * "depositDetails" is present as a map.
     */
    class DepositDetails : Serializable{
        companion object {
            fun init(map: Map<String, Any>?): DepositDetails? {
                if(map == null){
                    return null
                }
                return DepositDetails().apply {
                    (map["disabled"] as? Boolean)?.let { disabled = it }
                    (map["disabledMessage"] as? Map<String, Any>)?.let {messageMap -> DisabledMessageInfo.init(messageMap)?.let{ disabledMessageInfo = it} }
                }
            }
        }


        var disabled = false
        var disabledMessageInfo: DisabledMessageInfo? = null
    }

    class DisabledMessageInfo : Serializable{
        companion object {
            /**
             * Returns null only for a null map. A title or description of the wrong type is left
             * null, and the action is parsed from a nested map.
             */
            fun init(map: Map<String, Any>?): DisabledMessageInfo? {
                if(map == null){
                    return null
                }
                return DisabledMessageInfo().apply {
                    (map["title"] as? String)?.let { title = it }
                    (map["description"] as? String)?.let { description = it }
                    (map["action"] as? Map<*, *>)?.let { action = BaseAction.parseAction(it) }
                }
            }
        }

        var title : String? = null
        var description : String? = null
        var action : BaseAction<*>? = null

    }
}
