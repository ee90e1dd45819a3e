package unnamed

import com.taldaria.wazirx.models.MetadataLink

/** Told which metadata link the user picked. */
interface MetadataLinkListener {
    fun onLinkClicked(linkInfo: MetadataLink?)

    /** The chooser's done button: close the chooser. */
    fun doneClicked()
}
