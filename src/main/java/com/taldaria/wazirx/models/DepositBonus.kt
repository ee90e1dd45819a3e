/*
 * Holds a deposit bonus's info action and two withdrawal confirmation dialogs, one for when a
 * deposit was made and one for when it was not. init builds it from a plain attribute map and
 * parses each dialog with WithdrawConfirmDialog.init. The Gson deserializer builds it from a
 * JsonElement and lets the app's Gson instance map each dialog straight onto its @SerializedName
 * fields. Both routes read the dialogs from the withDeposit and withoutDeposit members of
 * withdrawConfirmDialog.
 */
package com.taldaria.wazirx.models

import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.models.action.BaseAction
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.lang.reflect.Type

class DepositBonus: Serializable {

    var infoAction: BaseAction<*>? = null
        private set

    var confirmDialogWithDeposit: WithdrawConfirmDialog? = null
        private set

    var confirmDialogWithoutDeposit: WithdrawConfirmDialog? = null
        private set

    class WithdrawConfirmDialog : Serializable {
        @SerializedName("title")
        var title: String? = null

        @SerializedName("confirmationText")
        var confirmationText: String? = null

        @SerializedName("messageAction")
        var messageAction: BaseAction<*>? = null

        companion object {

            /**
             * Each field is optional and stays null when missing or of the wrong type, and
             * messageAction is set only when parseAction returns an action. Any exception yields
             * null.
             */
            fun init(attributes: Map<String, Any>): WithdrawConfirmDialog? {
                return try {

                    attributes.let {
                        val dialog = WithdrawConfirmDialog()

                        (it["title"] as? String )?.let {   dialog.title = it }
                        (it["confirmationText"] as? String)?.let {   dialog.confirmationText = it }
                        BaseAction.parseAction(it["messageAction"] as? Map<String, Any>) ?.let {   dialog.messageAction = it }

                        return dialog
                    }


                } catch (e: Exception) {
                    null
                }
            }
        }
    }

    companion object {

        fun init(attributes: Map<String, Any>): DepositBonus? {
            // A missing withdrawConfirmDialog map, or a missing sub-map, leaves the matching
            // dialog null. An exception anywhere returns null for the whole bonus.
            return try {

                val bonus = DepositBonus()

                BaseAction.parseAction(attributes["infoAction"] as? Map<String, Any>)?.let {
                    bonus.infoAction = it
                }

                // with deposit
                (attributes["withdrawConfirmDialog"] as? Map<String, Any>)?.let {

                    (it["withDeposit"] as? Map<String, Any>)?.let {
                        bonus.confirmDialogWithDeposit = WithdrawConfirmDialog.init(it)
                    }

                    // without deposit
                    (it["withoutDeposit"] as? Map<String, Any>)?.let {
                        bonus.confirmDialogWithoutDeposit = WithdrawConfirmDialog.init(it)
                    }

                }

                return bonus
            } catch (e: Exception) {
                return null
            }
        }

        /**
         * The getter builds a new deserializer object on each access, ready to register with a
         * Gson builder.
         */
        val deserializer: JsonDeserializer<DepositBonus>
            get() = object : JsonDeserializer<DepositBonus> {
                override fun deserialize(
                    json: JsonElement?,
                    typeOfT: Type?,
                    context: JsonDeserializationContext?
                ): DepositBonus? {
                    // json must be a non-null JSON object, or this throws. Nothing here catches
                    // the exception, so it goes back to the Gson caller.
                    val jsonObject: JsonObject = json!!.asJsonObject
                    val bonus = DepositBonus()

                    // infoAction is parsed only when it is a JSON object. It is first turned into
                    // a Map with the app's Gson, then handed to the same parseAction that init
                    // uses.
                    BaseAction.parseAction(jsonObject.get("infoAction")?.takeIf { it.isJsonObject }?.let { WazirApp.instance.gson.fromJson(it, Map::class.java) } as? Map<String, Any>)?.let {
                        bonus.infoAction = it

                    }

                    // When present, withdrawConfirmDialog must be an object or asJsonObject
                    // throws. Each absent sub-key leaves its dialog null.
                    if (jsonObject.has("withdrawConfirmDialog")) {
                        val confirmDialogObject: JsonObject = jsonObject.get("withdrawConfirmDialog").asJsonObject
                        val   confirmDialogMembers  = confirmDialogObject

                            if (confirmDialogMembers.has("withDeposit")) {
                                bonus.confirmDialogWithDeposit = WazirApp.instance.gson.fromJson(confirmDialogObject.get("withDeposit"), WithdrawConfirmDialog::class.java)
                            }
                            if (confirmDialogMembers.has("withoutDeposit")) {
                                bonus.confirmDialogWithoutDeposit = WazirApp.instance.gson.fromJson(confirmDialogObject.get("withoutDeposit"), WithdrawConfirmDialog::class.java)
                            }

                    }
                    return bonus
                }

            }

    }
}
