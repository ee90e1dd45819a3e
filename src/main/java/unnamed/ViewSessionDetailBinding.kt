/*
 * Holds the views of one device's session details sheet. Each value row is a
 * SessionDetailElementView, and the device icon and close button are TextViewPlus views. The
 * primary constructor only stores the references; nothing is looked up or checked here.
 */
package unnamed

import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.settings.activeDevices.sessionDetail.SessionDetailElementView

/** Binding of view_session_detail: the details sheet of one signed-in device. */
class ViewSessionDetailBinding(
    private val rootView: RelativeLayout,
    @JvmField val appVersionElement: SessionDetailElementView,
    @JvmField val browserVersionElement: SessionDetailElementView,
    @JvmField val deviceIconImageView: TextViewPlus,
    @JvmField val deviceNameTitle: TextView,
    @JvmField val deviceStatusTitle: TextView,
    @JvmField val surfaceLayout: RelativeLayout,
    @JvmField val ipAddressElement: SessionDetailElementView,
    @JvmField val lastActiveElement: SessionDetailElementView,
    @JvmField val locationElement: SessionDetailElementView,
    @JvmField val logOutSessionBtn: Button,
    @JvmField val logoutContainer: ConstraintLayout,
    @JvmField val osVersionElement: SessionDetailElementView,
    @JvmField val sessionCreatedAtElement: SessionDetailElementView,
    @JvmField val sessionDetailsItemContainer: LinearLayout,
    @JvmField val toolbarButtonClose: TextViewPlus
) : ViewBinding {
    /**
     * Returns the private rootView, the only way callers reach the layout's root, since that
     * parameter is not exposed as a field.
     */
    override fun getRoot(): RelativeLayout = rootView
}
