/*
 * Shows the details of one device session inside a loading-overlay layout and lets the user copy
 * values or log the session out. When attached to a window it inflates the layout once, binds its
 * children into binding, fills each row from sessionInfo, hiding rows whose values are blank, and
 * registers itself as listener of the detail rows and click target of the close and logout
 * buttons. The overlay show and hide hooks restyle views and set their labels, so both need
 * binding to be set first. The companion's logout path shows an overlay over the logout button and
 * asks the service locator to end that one session.
 */
package unnamed

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.constraintlayout.widget.ConstraintLayout
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.settings.deviceSessions.DeviceSessionInfo
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.views.settings.activeDevices.ActiveSessionsActivity
import com.taldaria.wazirx.views.settings.activeDevices.sessionDetail.SessionDetailElementView

/**
 * The context is kept for strings and toasts and passed to the layout; sessionCallback may be null
 * and is only forwarded to the logout callback.
 */
public class DeviceSessionDetailDialog(
    private val context: android.content.Context,
    private val sessionInfo: DeviceSessionInfo,
    private val sessionCallback: ActiveSessionsActivity?
): LoadingOverlayLayout(context), SessionDetailListener {

    /**
     * Assigned once in onAttachedToWindow; reading it earlier, as either overlay hook or the
     * companion logout would, throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: ViewSessionDetailBinding

    /**
     * Applies theme colours, each resolved from that view's own context, and text appearances to
     * the toolbar, header, detail container, surface and logout button; nothing here depends on
     * sessionInfo.
     */
    override fun onOverlayShow() {
        // Color
        binding.toolbarButtonClose.setTextColor(
            BackgroundStyler.resolveThemeColor(
                binding.toolbarButtonClose.context,
                R.attr.main_text_secondary
            )
        )
        binding.deviceIconImageView.setTextColor(
            BackgroundStyler.resolveThemeColor(
                binding.deviceIconImageView.context,
                R.attr.brand_text_primary
            )
        )
        binding.deviceNameTitle.setTextColor(
            BackgroundStyler.resolveThemeColor(
                binding.deviceNameTitle.context,
                R.attr.main_text_primary
            )
        )
        binding.deviceNameTitle.setTextAppearance(R.style.heading_5_semi_bold)
        binding.deviceStatusTitle.setTextColor(
            BackgroundStyler.resolveThemeColor(
                binding.deviceStatusTitle.context,
                R.attr.main_text_secondary
            )
        )
        binding.deviceStatusTitle.setTextAppearance(R.style.small_regular)
        BackgroundStyler.applyBackgroundColor(binding.sessionDetailsItemContainer, R.attr.main_bg_primary)
        binding.surfaceLayout.setBackgroundColor(
            BackgroundStyler.resolveThemeColor(
                binding.surfaceLayout.context,
                R.attr.main_bg_surface
            )
        )
        BackgroundStyler.applyBackgroundColor(binding.logOutSessionBtn, R.attr.danger_bg_primary)
        binding.logOutSessionBtn.setTextColor(
            BackgroundStyler.resolveThemeColor(
                binding.logOutSessionBtn.context,
                R.attr.danger_text_onPrimary
            )
        )
        binding.logOutSessionBtn.setTextAppearance(R.style.large_bold)
    }

    /**
     * Sets the fixed labels of the seven detail rows and the logout button; only the last-active
     * label goes through capitalizeWords, the others are used as stored.
     */
    override fun onOverlayHide() {
        binding.sessionCreatedAtElement.setTitle(R.string.session_created_at)
        binding.lastActiveElement.setTitle(context.getString(R.string.last_active).capitalizeWords())
        binding.locationElement.setTitle(R.string.location)
        binding.ipAddressElement.setTitle(R.string.ip_address)
        binding.appVersionElement.setTitle(R.string.app_version)
        binding.osVersionElement.setTitle(R.string.os_version)
        binding.browserVersionElement.setTitle(R.string.browser_version)
        binding.logOutSessionBtn.setText(R.string.log_out_session)
    }

    /**
     * Called with the detail row whose value should be copied; the row's visible title becomes
     * both the clip label and the text inserted into the toast message.
     */
    override fun copyValueToClipboard(sessionDetailView: SessionDetailElementView) {
        val title = sessionDetailView.itemTitle.text.toString()
        // Each row is matched with equals against the binding's rows and mapped to the raw
        // sessionInfo field behind it, not to the row's displayed text; the OS version, for
        // example, is copied without the platform name shown on screen.
        val value = when (sessionDetailView) {
            binding.sessionCreatedAtElement -> sessionInfo.displaySessionCreatedAt
            binding.lastActiveElement -> sessionInfo.displayLastActiveAt
            binding.locationElement -> sessionInfo.city
            binding.ipAddressElement -> sessionInfo.ipAddress
            binding.appVersionElement -> sessionInfo.appVersion
            binding.osVersionElement -> sessionInfo.osVersion
            binding.browserVersionElement -> sessionInfo.browserVersion
            else -> null
        }
        // An unmatched row or a null field ends the call with nothing copied and no toast; a blank
        // but non-null value would still be copied.
        value ?: return

        // The clipboard service comes from the application context held by AppContextProvider,
        // while the toast uses the dialog's own context.
        val clipboard = AppContextProvider.getInstance().applicationContext.getSystemService(
            Context.CLIPBOARD_SERVICE
        ) as ClipboardManager
        clipboard.setPrimaryClip(ClipData.newPlainText(title, value))
        Toast.makeText(
            this@DeviceSessionDetailDialog.context, String.format(
                this@DeviceSessionDetailDialog.context.getString(R.string.wallet_deposit_tag_clipboard_copied),
                title
            ), Toast.LENGTH_SHORT
        ).show()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Builds the view tree on first attach only; a later re-attach keeps the existing binding
        // and skips rebinding data and listeners.
        if (::binding.isInitialized) return
        // Inflated without a parent and attached later with addView, so layout parameters declared
        // on the XML root are not applied against this container.
        val view = LayoutInflater.from(context).inflate(R.layout.view_session_detail, null, false)
        // Look up every required child view; the id of the first missing one is reported
        var missingViewId = 0
        // The labelled run block returns null at the first lookup that fails, leaving
        // missingViewId at that id; each id is assigned before its lookup so the reported id is
        // always the one that failed.
        val sessionDetailBinding = run bind@{
            missingViewId = R.id.app_version_element
            val appVersionElement = ViewFinder.findChildViewById(view, R.id.app_version_element) as SessionDetailElementView?
                ?: return@bind null
            missingViewId = R.id.browser_version_element
            val browserVersionElement = ViewFinder.findChildViewById(view, R.id.browser_version_element) as SessionDetailElementView?
                ?: return@bind null
            missingViewId = R.id.container_layout
            // Some containers are only checked for presence and are not kept in the binding.
            if (ViewFinder.findChildViewById(view, R.id.container_layout) as LinearLayout? == null) return@bind null
            missingViewId = R.id.device_icon_image_view
            val deviceIconImageView = ViewFinder.findChildViewById(view, R.id.device_icon_image_view) as TextViewPlus?
                ?: return@bind null
            missingViewId = R.id.device_name_title
            val deviceNameTitle = ViewFinder.findChildViewById(view, R.id.device_name_title) as TextView?
                ?: return@bind null
            missingViewId = R.id.device_status_title
            val deviceStatusTitle = ViewFinder.findChildViewById(view, R.id.device_status_title) as TextView?
                ?: return@bind null
            // The inflated root is cast rather than looked up, and must be a RelativeLayout or
            // this throws ClassCastException; it is passed twice to the binding constructor.
            val rootLayout = view as RelativeLayout
            missingViewId = R.id.ip_address_element
            val ipAddressElement = ViewFinder.findChildViewById(view, R.id.ip_address_element) as SessionDetailElementView?
                ?: return@bind null
            missingViewId = R.id.last_active_element
            val lastActiveElement = ViewFinder.findChildViewById(view, R.id.last_active_element) as SessionDetailElementView?
                ?: return@bind null
            missingViewId = R.id.location_element
            val locationElement = ViewFinder.findChildViewById(view, R.id.location_element) as SessionDetailElementView?
                ?: return@bind null
            missingViewId = R.id.log_out_session_btn
            val logOutSessionBtn = ViewFinder.findChildViewById(view, R.id.log_out_session_btn) as Button?
                ?: return@bind null
            missingViewId = R.id.logout_container
            val logoutContainer = ViewFinder.findChildViewById(view, R.id.logout_container) as ConstraintLayout?
                ?: return@bind null
            missingViewId = R.id.os_version_element
            val osVersionElement = ViewFinder.findChildViewById(view, R.id.os_version_element) as SessionDetailElementView?
                ?: return@bind null
            missingViewId = R.id.session_created_at_element
            val sessionCreatedAtElement = ViewFinder.findChildViewById(view, R.id.session_created_at_element) as SessionDetailElementView?
                ?: return@bind null
            missingViewId = R.id.session_details_container
            if (ViewFinder.findChildViewById(view, R.id.session_details_container) as LinearLayout? == null) return@bind null
            missingViewId = R.id.session_details_device_container
            if (ViewFinder.findChildViewById(view, R.id.session_details_device_container) as LinearLayout? == null) return@bind null
            missingViewId = R.id.session_details_item_container
            val sessionDetailsItemContainer = ViewFinder.findChildViewById(view, R.id.session_details_item_container) as LinearLayout?
                ?: return@bind null
            missingViewId = R.id.toolbar_button_close
            val toolbarButtonClose = ViewFinder.findChildViewById(view, R.id.toolbar_button_close) as TextViewPlus?
                ?: return@bind null
            ViewSessionDetailBinding(
                rootLayout, appVersionElement, browserVersionElement, deviceIconImageView, deviceNameTitle,
                deviceStatusTitle, rootLayout, ipAddressElement, lastActiveElement, locationElement,
                logOutSessionBtn, logoutContainer, osVersionElement, sessionCreatedAtElement,
                sessionDetailsItemContainer, toolbarButtonClose
            )
        }
        // A missing view is reported through Failures.missingView with the id's resource name; if
        // that call returns, the method stops before binding is assigned, so binding stays
        // uninitialised.
        if (sessionDetailBinding == null) {
            Failures.missingView("Missing required view with ID: " + view.resources.getResourceName(missingViewId))
            return
        }
        binding = sessionDetailBinding
        // Only the bound root is added to this container; every later access goes through binding.
        addView(binding.root)
        sessionInfo.let {
            // With a null platform the platform switch below is skipped, so the app, OS and
            // browser rows, the device name and the logout button keep whatever state the layout
            // inflated them with.
            val currentPlatform = it.platform
            // Device Icon
            if (currentPlatform != null) {
                binding.deviceIconImageView.text = currentPlatform.icon()
            } else {
                // Without a platform a fixed fallback string is shown in the icon view.
                binding.deviceIconImageView.text = "\uf324"
            }
            // These timestamps only decide the status line: an ACTIVE session shows the online
            // label; any other state needs both timestamps and a non-null relative time of
            // lastActiveAt, otherwise the status line is cleared and hidden.
            val createdAt = it.createdAt
            val lastActiveAt = it.lastActiveAt
            // Device Status
            if (it.deviceStatus == DeviceSessionInfo.CurrentDeviceState.ACTIVE) {
                binding.deviceStatusTitle.setText(R.string.online)
                binding.deviceStatusTitle.visibility = View.VISIBLE
            } else {
                if (createdAt != null && lastActiveAt != null) {
                    // For example, if relativeTime returns a phrase for lastActiveAt, the line
                    // reads the last-active label, a space, then that phrase.
                    val relativeTime = DateUtils2.relativeTime(lastActiveAt)
                    if (relativeTime != null) {
                        binding.deviceStatusTitle.text = "${context.getString(R.string.last_active)} $relativeTime"
                        binding.deviceStatusTitle.visibility = View.VISIBLE
                    } else {
                        binding.deviceStatusTitle.visibility = View.GONE
                        binding.deviceStatusTitle.text = ""
                    }
                } else {
                    binding.deviceStatusTitle.visibility = View.GONE
                    binding.deviceStatusTitle.text = ""
                }
            }
            // Session created at
            if (!it.displaySessionCreatedAt.isNullOrBlank()) {
                // Each optional row follows the same rule: a non-blank value is shown and the row
                // made visible, a null or blank one clears the text and hides the row, so a hidden
                // row carries no text.
                binding.sessionCreatedAtElement.itemValue.text = it.displaySessionCreatedAt
                binding.sessionCreatedAtElement.visibility = View.VISIBLE
            } else {
                binding.sessionCreatedAtElement.itemValue.text = ""
                binding.sessionCreatedAtElement.visibility = View.GONE
            }
            // Last active
            if (!it.displayLastActiveAt.isNullOrBlank()) {
                binding.lastActiveElement.itemValue.text = it.displayLastActiveAt
                binding.lastActiveElement.visibility = View.VISIBLE
            } else {
                binding.lastActiveElement.itemValue.text = ""
                binding.lastActiveElement.visibility = View.GONE
            }
            // Location
            if (!it.city.isNullOrBlank()) {
                binding.locationElement.itemValue.text = it.city
                binding.locationElement.visibility = View.VISIBLE
            } else {
                binding.locationElement.itemValue.text = ""
                binding.locationElement.visibility = View.GONE
            }
            // Ip Address
            if (!it.ipAddress.isNullOrBlank()) {
                binding.ipAddressElement.itemValue.text = it.ipAddress
                binding.ipAddressElement.visibility = View.VISIBLE
            } else {
                binding.ipAddressElement.itemValue.text = ""
                binding.ipAddressElement.visibility = View.GONE
            }
            // Set data based on the device type
            if (currentPlatform != null) {
                when (currentPlatform) {
                    // Mobile platforms hide the browser row, take the header from deviceName and
                    // show app and OS version, each row hidden when its value is blank.
                    DeviceSessionInfo.Platform.IOS,
                    DeviceSessionInfo.Platform.IPAD_OS,
                    DeviceSessionInfo.Platform.ANDROID -> {
                        binding.browserVersionElement.visibility = View.GONE
                        if (!it.deviceName.isNullOrBlank()) {
                            binding.deviceNameTitle.text = it.deviceName
                            binding.deviceNameTitle.visibility = View.VISIBLE
                        } else {
                            binding.deviceNameTitle.text = ""
                            binding.deviceNameTitle.visibility = View.GONE
                        }
                        if (!it.appVersion.isNullOrBlank()) {
                            binding.appVersionElement.itemValue.text = it.appVersion
                            binding.appVersionElement.visibility = View.VISIBLE
                        } else {
                            binding.appVersionElement.itemValue.text = ""
                            binding.appVersionElement.visibility = View.GONE
                        }

                        if (!it.osVersion.isNullOrBlank()) {
                            // If displayName() returned "Android" and osVersion were "14", the row
                            // would read "Android 14"; the two parts are joined with one space.
                            binding.osVersionElement.itemValue.text =
                                listOf(currentPlatform.displayName(), it.osVersion).joinToString(" ")
                            binding.osVersionElement.visibility = View.VISIBLE
                        } else {
                            binding.osVersionElement.itemValue.text = ""
                            binding.osVersionElement.visibility = View.GONE
                        }
                    }
                    // Web and other sessions hide the app and OS rows and name the header after
                    // the browser when it is non-empty, falling back to deviceName; these checks
                    // use isNullOrEmpty, so whitespace-only text is shown, unlike in the mobile
                    // branch.
                    DeviceSessionInfo.Platform.WEB,
                    DeviceSessionInfo.Platform.OTHER -> {
                        // App Version
                        binding.appVersionElement.itemValue.text = ""
                        binding.appVersionElement.visibility = View.GONE
                        // OS Version
                        binding.osVersionElement.itemValue.text = ""
                        binding.osVersionElement.visibility = View.GONE
                        // Device Name
                        if (!it.browser.isNullOrEmpty()) {
                            binding.deviceNameTitle.text = it.browser
                            binding.deviceNameTitle.visibility = View.VISIBLE
                        } else if (!it.deviceName.isNullOrEmpty()) {
                            binding.deviceNameTitle.text = it.deviceName
                            binding.deviceNameTitle.visibility = View.VISIBLE
                        } else {
                            binding.deviceNameTitle.text = ""
                            binding.deviceNameTitle.visibility = View.GONE
                        }

                        // Browser Version
                        if (!it.browserVersion.isNullOrEmpty()) {
                            binding.browserVersionElement.itemValue.text = it.browserVersion
                            binding.browserVersionElement.visibility = View.VISIBLE
                        } else {
                            binding.browserVersionElement.itemValue.text = ""
                            binding.browserVersionElement.visibility = View.GONE
                        }
                    }
                }
                // Log out session btn
                if (it.deviceStatus == DeviceSessionInfo.CurrentDeviceState.OTHERS) {
                    // Visible only when a platform is set and deviceStatus is OTHERS; every other
                    // state hides it.
                    binding.logOutSessionBtn.visibility = View.VISIBLE
                } else {
                    binding.logOutSessionBtn.visibility = View.GONE
                }
            }
            // Runs after the rows are filled, whether or not the platform was known.
            onOverlayChanged()
        }
        // Both buttons share PopupConfirmListener bound to this dialog, told apart by the integer
        // 0 for close and 1 for logout.
        binding.toolbarButtonClose.setOnClickListener(PopupConfirmListener(this, 0))
        binding.logOutSessionBtn.setOnClickListener(PopupConfirmListener(this, 1))

        // Each detail row gets this dialog as its SessionDetailListener, whose
        // copyValueToClipboard maps the row back to its sessionInfo field.
        binding.sessionCreatedAtElement.listener = this@DeviceSessionDetailDialog
        binding.lastActiveElement.listener = this@DeviceSessionDetailDialog
        binding.locationElement.listener = this@DeviceSessionDetailDialog
        binding.ipAddressElement.listener = this@DeviceSessionDetailDialog
        binding.appVersionElement.listener = this@DeviceSessionDetailDialog
        binding.osVersionElement.listener = this@DeviceSessionDetailDialog
        binding.browserVersionElement.listener = this@DeviceSessionDetailDialog
    }

    companion object {
        /**
         * Entry point for the logout confirmation: dismisses the confirming dialog, shows an
         * overlay on the logout container around the logout button, then requests logout of this
         * one session. It reads binding, so it must only run after the dialog was attached.
         */
        @JvmStatic
        fun onDialogDismissed(sessionDetailDialog: DeviceSessionDetailDialog, dialogInterface: DialogInterface) {
            dialogInterface.dismiss()
            sessionDetailDialog.showOverlay(
                sessionDetailDialog.binding.logoutContainer,
                mutableListOf(sessionDetailDialog.binding.logOutSessionBtn),
                true,
                sessionDetailDialog.context?.theme?.let {
                    // The overlay colour is the brand background resolved from the theme; if the
                    // context has no theme the colour falls back to 0.
                    CommonUtils2.getThemeColor(
                        it,
                        ServiceLocator.getInstance().themeResId,
                        intArrayOf(R.attr.brand_bg_primary),
                        0,
                        0
                    )
                } ?: 0
            )
            // Logout is scoped to SPECIFIC with the session's id, or -1 when the id is null;
            // SessionLogoutCallback receives the dialog and the optional sessionCallback.
            ServiceLocator.getInstance()
                .logout(
                    SessionLogoutScope.SPECIFIC,
                    sessionDetailDialog.sessionInfo.id ?: -1L,
                    SessionLogoutCallback(
                        sessionDetailDialog,
                        sessionDetailDialog.sessionCallback
                    )
                )
        }
    }
}
