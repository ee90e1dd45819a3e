package unnamed

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.views.custom.TextViewPlus

/** Binding of view_custom_dialog: the app's alert / custom dialog content (CustomDialogView). */
class DialogBinding(
    private val rootView: ConstraintLayout,
    @JvmField val actionContainer: LinearLayout,
    @JvmField val cancelButton: Button,
    @JvmField val confirmButton: Button,
    @JvmField val container: ConstraintLayout,
    @JvmField val desc: TextView,
    @JvmField val dialogView: ConstraintLayout,
    @JvmField val emojiIcon: TextViewPlus,
    @JvmField val imageContainer: ConstraintLayout,
    @JvmField val itemImageView: ImageView,
    @JvmField val link: TextView,
    @JvmField val separator: View,
    @JvmField val title: TextView
) : ViewBinding {
    override fun getRoot(): ConstraintLayout = rootView
}
