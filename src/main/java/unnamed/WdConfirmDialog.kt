/*
 * Dialog fragment that hosts a GiftFragment in a bottom-aligned, full-width container.
 * onCreateView inflates the layout, builds the binding by hand and adds the child fragment only
 * when none was restored under the "dialogFragment" tag. onStart makes the window transparent,
 * pins the content to the bottom, turns taps on the root into dismiss and widens the container to
 * the screen width. onViewReady paints the root with the theme's dialog background colour.
 */
package unnamed

import android.content.Context
import android.graphics.Point
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.RelativeLayout

import androidx.viewbinding.ViewBindings

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.action.OpenGiftCryptoHandler

class WdConfirmDialog : BaseThemeFragment() {

    lateinit var binding: WdConfirmDialogBinding
    var giftCryptoHandler: OpenGiftCryptoHandler? = null

    /**
     * Only notifies giftCryptoHandler and does not call the superclass dismiss; with a null
     * handler nothing happens. Also reached by tapping the root layout.
     */
    override fun dismiss() {
        giftCryptoHandler?.onCloseClicked()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The style must be set in onCreate, before the dialog is created.
        super.setStyle(STYLE_NORMAL, com.taldaria.wazirx.R.style.WDConfirmDialog)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val rootView = LayoutInflater.from(context).inflate(R.layout.fragment_wd_confirm_dialog, container, false)

        val containerLayout = ViewBindings.findChildViewById<View>(rootView, R.id.container_layout)

        // Reports the missing view and returns no view, leaving binding unset.
        if (containerLayout == null) {
            ErrorReporter.report("Missing required view with ID: ".plus(rootView.resources.getResourceName(R.id.container_layout)))
            return null
        }

        binding = WdConfirmDialogBinding(rootView as RelativeLayout, containerLayout as FrameLayout, rootView)

        context?.setTheme(ServiceLocator.current().themeResId)

        // After recreation the child fragment manager restores the fragment under this tag;
        // reusing it avoids adding a second copy.
        val restoredFragment = childFragmentManager.findFragmentByTag("dialogFragment") as? GiftFragment
        val giftFragment = restoredFragment ?: GiftFragment()
        // Assigned on every creation because a restored instance is a new object and does not
        // carry this reference.
        giftFragment.hostFragment = this
        // show dialog fragment
        if (restoredFragment == null) {
            // commitAllowingStateLoss lets the add go through even if state has already been
            // saved.
            childFragmentManager.beginTransaction()
                .add(R.id.container_layout, giftFragment, "dialogFragment")
                .addToBackStack("dialogFragment")
                .commitAllowingStateLoss()
        }

        return binding.root as RelativeLayout
    }

    override fun onStart() {
        super.onStart()
        (context ?: return).apply {
            dialog?.window?.setBackgroundDrawableResource(android.R.color.transparent)
            (binding.rootLayout as RelativeLayout).apply {
                gravity = Gravity.BOTTOM
                setOnClickListener { dismiss() }
            }

            val windowManager = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val display = windowManager.defaultDisplay
            val size = Point()
            display.getSize(size)
            // Screen width in pixels, applied to the container so it spans the display.
            val width: Int = size.x
            (binding.container as FrameLayout).layoutParams.also {
                it.width = width
            }.run {
                (binding.container as FrameLayout).layoutParams = this
            }
        }
    }

    override fun onViewReady() {
        (binding.rootLayout as RelativeLayout).setBackgroundColor(
            context?.theme?.let {
                // Falls back to colour 0 when the context or its theme is null.
                ThemeUtils.getThemeColor(it, ServiceLocator.current().themeResId, intArrayOf(R.attr.form_dialog_background), 0, 0)
            } ?: 0
        )
    }

}
