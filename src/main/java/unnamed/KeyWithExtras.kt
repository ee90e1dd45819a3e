package unnamed

import android.os.Parcel
import android.os.Parcelable

/**
 * A parcelable class that represents a key with optional extras.
 */
data class KeyWithExtras(
    val key: String,
    val extras: Map<String, String>,
) : Parcelable {

    @Suppress("UNCHECKED_CAST")
    constructor(key: String) : this(key, EmptyHeaders.INSTANCE as Map<String, String>)

    override fun describeContents(): Int = 0

    override fun toString(): String = "Key(key=$key, extras=$extras)"

    /**
     * Order is key, entry count, then key and value per entry. The creator must read in this
     * order, and the count tells it how many pairs follow.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(key)
        parcel.writeInt(extras.size)
        for ((entryKey, value) in extras) {
            parcel.writeString(entryKey)
            parcel.writeString(value)
        }
    }

    companion object {
        /**
         * A [Parcelable.Creator] for creating instances of [KeyWithExtras] from a [Parcel].
         */
        @JvmField
        val CREATOR: Parcelable.Creator<KeyWithExtras> = IndexedParcelCreator(20)
    }
}
