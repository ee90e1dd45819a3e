package unnamed

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.views.custom.TextViewPlus

/** View binding of layout view_empty_state: icon (font or image), title, text, description and button. */
class ViewEmptyStateBinding(
    @JvmField val rootView: LinearLayout,
    @JvmField val button: Button,
    @JvmField val desc: TextViewPlus,
    @JvmField val icon: TextViewPlus,
    @JvmField val iconImage: ImageView,
    @JvmField val text: TextViewPlus,
    @JvmField val title: TextViewPlus,
) : ViewBinding {
    override fun getRoot(): View = rootView
}
