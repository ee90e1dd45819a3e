/*
 * Models a promotional action card parsed from a server attribute map, together with the enums and
 * view holder used to draw it. fromAttributes picks a subtype by its type key, drops cards outside
 * the app's version range, then copies the shared fields. isRenderable shows a card only when its
 * display count is under the limit and the current time is inside its valid period. onDisplayed
 * raises that count in stored records keyed by the user's socket number and the card id, so
 * canDisplay and onDisplayed must build the same key.
 */
package com.taldaria.wazirx.views.actionCard

import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import butterknife.ButterKnife
import com.google.gson.annotations.SerializedName
import com.taldaria.wazirx.app.WazirApp
import com.taldaria.wazirx.managers.storage.AppStorageHelper
import com.taldaria.wazirx.models.action.BaseAction
import com.taldaria.wazirx.models.views.ActionCardMedia
import unnamed.ServiceLocator
import java.io.Serializable
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

abstract class BaseActionCard : Serializable
{
    @SerializedName("id")
    var id: Int? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("title")
    var title: String? = null
    // Gson does not map this field and fromAttributes does not set it, so it stays 0 unless a
    // caller assigns it.
    var position: Int = 0

    @SerializedName("maxDisplayCount")
    private var maxDisplayCount = 0

    @SerializedName("backgroundImage")
    var media: ActionCardMedia? = null

    @SerializedName("validFrom")
    private var validFrom: Date? = null

    @SerializedName("validTill")
    private var validTill: Date? = null

    @SerializedName("primaryAction")
    var primaryAction: BaseAction<*>? = null

    // Each card instance gets a fresh record here, while canDisplay and onDisplayed read and write
    // the stored records instead of this field.
    val displayRecord = DisplayRecord()

    open val isRenderable: Boolean
        get() = canDisplay() && isWithinValidPeriod()

    var clickCount: Int = 0

    open fun isDismissible(): Boolean = false

    open fun isInteractive(): Boolean = false

    // One stored entry per card key, holding how many times the card was shown and the last
    // showing in milliseconds.
    class DisplayRecord : Serializable {
        var shownAt: Long = 0L
        var displayCount: Int = 0
    }


    abstract class ActionCardViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        init {
            // Views are bound once, when the holder is created, so this runs before bind is first
            // called.
            ButterKnife.bind(this, itemView)
        }

        open fun bind(actioncard: BaseActionCard?, position: Int) {}
    }

    enum class ContentType (var value: String){

        TYPE_TEXT("Text"),
        TYPE_HTML("Html");

        companion object {

            /**
             * Matches value exactly and case-sensitively, so any other string, including null,
             * gives null.
             */
            fun findByValue(typeString: String?): ContentType? {
                for (type in values()) {
                    if (type.value == typeString) {
                        return type
                    }
                }
                return null
            }

        }

    }

    enum class GradientType (var value: String){

        TYPE_GRADIENT("Gradient"),
        TYPE_SOLID("color");

        companion object
    }

    enum class GradientDirection (var value: String){

        TYPE_VERTICAL("Vertical"),
        TYPE_HORIZONTAL("Horizontal"),
        TYPE_DIAGONAL("Diagonal");

        companion object {

            fun findByValue(typeString: String?): GradientDirection? {
                for (type in values()) {
                    if (type.value == typeString) {
                        return type
                    }
                }
                return null
            }
        }
    }

    companion object {

        //	Backgrounds
        fun getBackgroundImageUrl(actioncard: BaseActionCard): String {
            // A missing media and a media without an image URL both give an empty string.
            return if (actioncard.media == null) "" else actioncard.media!!.getImageUrl() ?: ""
        }

        /**
         * The match ignores case: Vertical runs top to bottom, Horizontal left to right, and any
         * other string, including Diagonal or an unknown one, gives top-left to bottom-right.
         */
        fun parseOrientation(gradientDir: String): GradientDrawable.Orientation {
            if (gradientDir.equals (GradientDirection.TYPE_VERTICAL.value, true)) {
                return GradientDrawable.Orientation.TOP_BOTTOM
            } else if (gradientDir.equals (GradientDirection.TYPE_HORIZONTAL.value, true)) {
                return GradientDrawable.Orientation.LEFT_RIGHT
            } else {
                return GradientDrawable.Orientation.TL_BR
            }
        }

        /**
         * Returns null when "type" is missing, when the subtype parser fails, or when the app
         * version is outside the min/max range. Unknown types give null too.
         */
        fun fromAttributes(attributes: Map<String, Any?>): BaseActionCard? {
            //	Necessary fields
            val type = attributes["type"] as? String ?: return null
            // Each subtype parses its own fields first, so a failed subtype parse returns null
            // before any shared field is read.
            val card: BaseActionCard = when (type) {
                "PrimaryCard" -> {
                    PrimaryActionCard.create(attributes as Map<String, Any>)

                }
                "SecondaryCard" -> {
                    SecondaryActionCard.fromAttributes(attributes)
                }
                "BannerCard" -> {
                    BannerActionCard.create(attributes as Map<String, Any>)
                }

                // A card type this version does not know is not shown.
                else -> null

            } ?: return null

            //	Check if the card is valid for the current app version
            (attributes["minAndroidAppVersion"] as? String)?.let {
                // A card whose minimum version is above the installed one, or whose maximum is
                // below it, is dropped.
                if (WazirApp.isAboveCurrentVersion(it)) {
                    return null
                }
            }

            (attributes["maxAndroidAppVersion"] as? String)?.let {
                if (WazirApp.isBelowCurrentVersion(it)) {
                    return null
                }
            }

            // The type is set after parsing, so the stored type is always the key that picked the
            // subtype.
            card.type = type

            (attributes["id"] as? Number)?.let { card.id = it.toInt() }

            (attributes["title"] as? String)?.let { card.title = it }

            //	Max display count
            (attributes["maxDisplayCount"] as? Int)?.let { card.maxDisplayCount = it }

            //	Valid from
            (attributes["validFrom"] as? String)?.let { card.validFrom = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(it) }

            //	Valid till
            (attributes["validTill"] as? String)?.let { card.validTill = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.getDefault()).parse(it) }

            //	Primary action
            BaseAction.parseAction(attributes["primaryAction"] as? Map<String, Any>)
                    ?.let { card.primaryAction = it }

            //	Background image
            (ActionCardMedia.init(attributes["backgroundImage"] as? Map<String?, Any?>))
                    ?.let { card.media = it }

            return card
        }

    }

    fun canDisplay(): Boolean {
        val profile = ServiceLocator.current().userProfile

        // A missing profile still yields a key, with null in the middle: socket number 12 and id 7
        // give ac_12_7, and no profile gives ac_null_7.
        val uniqueId = "ac_" + profile?.socketNumber + "_" + id

        val displayRecord = AppStorageHelper.getActionCards()[uniqueId]

        //	If there is no count, the card hasn't yet been displayed, so it can be displayed
        //	Otherwise, check if the number of times it has been displayed is less than the max display count
        return if (displayRecord == null) {
            // A maxDisplayCount of 0 means no limit. With a maximum of 2, a count of 1 still shows
            // and a count of 2 does not.
            true
        } else maxDisplayCount == 0 || displayRecord.displayCount < maxDisplayCount

    }

    /** Counts one more showing of this card in the stored display records. */
    fun onDisplayed() {
        val profile = ServiceLocator.current().userProfile
        val uniqueId = "ac_" + profile?.socketNumber + "_" + id
        // Reads the whole stored map, updates one entry and writes the whole map back, so a first
        // showing creates a record with count 1.
        val records = AppStorageHelper.getActionCards()
        val record = records[uniqueId] ?: DisplayRecord()
        record.displayCount = record.displayCount + 1
        record.shownAt = System.currentTimeMillis()
        records[uniqueId] = record
        AppStorageHelper.setActionCards(records)
    }

    // Two cards are equal when they have the same class and id, whatever their other fields hold.
    override fun equals(o: Any?): Boolean {
        if (this === o) return true
        if (o == null || javaClass != o.javaClass) return false

        val card = o as BaseActionCard

        return id == card.id
    }

    fun isWithinValidPeriod(): Boolean {
        val today = Date()

        // Both bounds are optional and inclusive: a card shows from validFrom through validTill,
        // and a null bound leaves that side open.
        if (validFrom != null && validFrom!!.compareTo(today) > 0) {
            return false
        }

        return !(validTill != null && validTill!!.compareTo(today) < 0)

    }

}
