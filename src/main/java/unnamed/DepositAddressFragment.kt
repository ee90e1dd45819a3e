/*
 * Shows the deposit address for one coin and blockchain network: the address and memo as text, the
 * address as a QR code, and an error panel when loading fails. onCreateView reads the coin and a
 * JSON-encoded network from the fragment arguments, inflates the layout and binds each required
 * child view into a DepositBinding; if a view is absent, it reports that view's resource name.
 * createPresenter hands the coin and network to a DepositAddressPresenter. showDepositAddress and
 * showError then replace the loading state with either the address views or the error panel.
 * setLabels and applyTextStyles fill fixed label text, theme colours, type styles, touch listeners
 * and backgrounds, and like the show methods they need binding to have been set by onCreateView.
 */
package unnamed

import androidx.viewbinding.ViewBindings
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.ScrollView
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.BlockchainNetwork
import com.taldaria.wazirx.views.custom.TextViewPlus
import com.taldaria.wazirx.webservices.models.DepositAddress

class DepositAddressFragment: BaseMvpFragment<DepositAddressContract, DepositAddressPresenter>(),
    DepositAddressContract {
    /**
     * Coin code from the "currency" argument; null until onCreateView runs, or when the argument
     * is absent.
     */
    private var currency: String? = null
    /**
     * Network decoded from the JSON "network" argument; stays null when the argument is missing.
     */
    private var network: BlockchainNetwork.Network? = null
    /**
     * Last address and memo passed to showDepositAddress; null until the first successful load.
     */
    private var depositAddress: DepositAddress? = null
    /**
     * Assigned only in onCreateView once every required view is found; as a lateinit property,
     * reading it earlier or after a failed bind throws UninitializedPropertyAccessException, which
     * covers setLabels, applyTextStyles and both show methods.
     */
    lateinit var binding: DepositBinding

    /**
     * Copies currency and network into the presenter at creation, so they must already be read
     * from the arguments; a presenter built before onCreateView gets null for both and does not
     * see later reassignments of these fields.
     */
    override fun createPresenter() = DepositAddressPresenter().apply {
        coin = currency
        // The qualified this is needed because inside apply the bare name network resolves to the
        // presenter's own property, the innermost receiver.
        this.network = this@DepositAddressFragment.network
    }
    /**
     * The fragment is itself the contract view handed to the MVP base.
     */
    override fun createView() = this

    /** Takes away the host screen's progress view shown while the address loads. */
    fun hideLoading() {
        (activity as? BaseActivity)?.hideProgressView()
    }

    /**
     * Shows the loaded deposit address and memo (DepositAddressPresenter's request): the values, the
     * address as a QR code (the failed-QR image when it cannot be drawn), and the loading spinner goes.
     */
    fun showDepositAddress(address: String, memo: String?) {
        // Kept as a DepositAddress before the views change, so the pair stays held by the fragment
        // after the call.
        depositAddress = DepositAddress(address, memo)
        hideLoading()
        hideOverlay()
        binding.depositAddressValue.text = address
        // A null memo clears the field to empty text rather than leaving an earlier value in
        // place.
        binding.depositMemoValue.text = memo ?: ""
        // The QR code is drawn 200 dp square.
        val size = (200 * resources.displayMetrics.density).toInt()
        // The generator gets the same width and height before createBitmap, so the bitmap is
        // square; a null result means the QR could not be drawn.
        val qr = QRCodeGenerator(address).apply { width = size; height = size }.createBitmap()
        // After either branch exactly one of the QR image and the failed-QR placeholder is
        // visible.
        if (qr != null) {
            binding.depositQrImage.setImageBitmap(qr)
            binding.depositQrImage.visibility = View.VISIBLE
            binding.depositQrFailed.visibility = View.GONE
        } else {
            binding.depositQrImage.visibility = View.GONE
            binding.depositQrFailed.visibility = View.VISIBLE
        }
    }

    /**
     * Shows the error panel in place of the content: it uses the popup's own message when that has
     * text, otherwise a fixed fallback string, hides the error action view, and also passes the
     * error to the host activity when that is a BaseActivity.
     */
    fun showError(error: PopupState) {
        hideLoading()
        val errorMessage = error.message
        // A null message and an empty one both fall back to R.string.error_deposit_address_failed.
        val text = if (!errorMessage.isNullOrEmpty()) errorMessage else getString(R.string.error_deposit_address_failed)
        binding.depositErrorLabel.setText(text)
        binding.depositErrorAction.visibility = View.GONE
        binding.depositErrorContainer.visibility = View.VISIBLE
        // Hiding viewContainer leaves the error panel as the only visible content.
        binding.viewContainer.visibility = View.GONE
        (activity as? BaseActivity)?.showWebServiceError(error)
    }

    /**
     * Reads the arguments, inflates the layout and builds binding from its child views, returning
     * the ScrollView root on success, or null after reporting the first missing view.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // currency and network are filled here, and createPresenter depends on both.
        currency = arguments?.getString("currency")
        // The argument is a JSON string decoded to a map and then to a Network; if the argument is
        // absent, the safe calls leave network null.
        network = arguments?.getString("network")
            ?.let { GsonUtils.fromJsonMap(it) }
            ?.let { BlockchainNetwork.Network.init(it) }

        val view = inflater.inflate(R.layout.fragment_deposit_address, container, false)
        // The layout's root must be a ScrollView; any other root type throws ClassCastException
        // here instead of reaching the missing-view report.
        val scrollView = view as ScrollView
        // id of the view that is looked up, reported when it is missing
        var missingId = R.id.deposit_address_blur
        // Each lookup sets missingId first and on null leaves the labelled block with return@bind,
        // so control falls to the report below with the id of the first absent view; for example,
        // if deposit_memo_copy is missing, the message names that id and the views after it are
        // not searched. A view that exists with the wrong type throws ClassCastException from its
        // cast instead.
        run bind@{
            val depositAddressBlur = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.deposit_address_bullet
            val depositAddressBullet = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.deposit_address_container
            // The container is looked up only to require that it exists; the view is neither kept
            // nor passed to the binding.
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.deposit_address_copy
            val depositAddressCopy = ViewBindings.findChildViewById(view, missingId) as TextViewPlus? ?: return@bind
            missingId = R.id.deposit_address_label
            val depositAddressLabel = ViewBindings.findChildViewById(view, missingId) as TextViewPlus? ?: return@bind
            missingId = R.id.deposit_address_parent
            val depositAddressParent = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.deposit_address_value
            val depositAddressValue = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.deposit_arrival
            val depositArrival = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.deposit_arrival_container
            val depositArrivalContainer = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.deposit_arrival_label
            val depositArrivalLabel = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.deposit_confirmations
            val depositConfirmations = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.deposit_confirmations_container
            val depositConfirmationsContainer = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.deposit_confirmations_label
            val depositConfirmationsLabel = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.deposit_error_action
            val depositErrorAction = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.deposit_error_container
            val depositErrorContainer = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.deposit_error_label
            val depositErrorLabel = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.deposit_memo_blur
            val depositMemoBlur = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.deposit_memo_bullet
            val depositMemoBullet = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.deposit_memo_container
            val depositMemoContainer = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.deposit_memo_copy
            val depositMemoCopy = ViewBindings.findChildViewById(view, missingId) as TextViewPlus? ?: return@bind
            missingId = R.id.deposit_memo_label
            val depositMemoLabel = ViewBindings.findChildViewById(view, missingId) as TextViewPlus? ?: return@bind
            missingId = R.id.deposit_memo_value
            val depositMemoValue = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.deposit_memo_warning_container
            val depositMemoWarningContainer = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.deposit_memo_warning_icon
            val depositMemoWarningIcon = ViewBindings.findChildViewById(view, missingId) as TextViewPlus? ?: return@bind
            missingId = R.id.deposit_memo_warning_text
            val depositMemoWarningText = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.deposit_note
            val depositNote = ViewBindings.findChildViewById(view, missingId) as TextViewPlus? ?: return@bind
            missingId = R.id.deposit_note_container
            val depositNoteContainer = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.deposit_note_label
            val depositNoteLabel = ViewBindings.findChildViewById(view, missingId) as TextViewPlus? ?: return@bind
            missingId = R.id.deposit_note_separator
            val depositNoteSeparator = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.deposit_qr_blur
            val depositQrBlur = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.deposit_qr_failed
            val depositQrFailed = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.deposit_qr_image
            val depositQrImage = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@bind
            missingId = R.id.deposit_qr_share_container
            val depositQrShareContainer = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.deposit_qr_share_icon
            val depositQrShareIcon = ViewBindings.findChildViewById(view, missingId) as TextViewPlus? ?: return@bind
            missingId = R.id.deposit_qr_share_label
            val depositQrShareLabel = ViewBindings.findChildViewById(view, missingId) as TextView? ?: return@bind
            missingId = R.id.deposit_share_blur
            val depositShareBlur = ViewBindings.findChildViewById<View>(view, missingId) ?: return@bind
            missingId = R.id.deposit_tips
            val depositTips = ViewBindings.findChildViewById(view, missingId) as TextViewPlus? ?: return@bind
            missingId = R.id.deposit_tips_button
            val depositTipsButton = ViewBindings.findChildViewById(view, missingId) as Button? ?: return@bind
            missingId = R.id.deposit_tips_container
            val depositTipsContainer = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind
            missingId = R.id.view_container
            val viewContainer = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@bind

            // The ScrollView is passed twice, as the binding's root and as its scrollView, which
            // applyTextStyles colours.
            binding = DepositBinding(scrollView, scrollView, depositAddressBlur, depositAddressBullet,
                depositAddressCopy, depositAddressLabel, depositAddressParent, depositAddressValue,
                depositArrival, depositArrivalContainer, depositArrivalLabel, depositConfirmations,
                depositConfirmationsContainer, depositConfirmationsLabel, depositErrorAction,
                depositErrorContainer, depositErrorLabel, depositMemoBlur, depositMemoBullet,
                depositMemoContainer, depositMemoCopy, depositMemoLabel, depositMemoValue,
                depositMemoWarningContainer, depositMemoWarningIcon, depositMemoWarningText,
                depositNote, depositNoteContainer, depositNoteLabel, depositNoteSeparator,
                depositQrBlur, depositQrFailed, depositQrImage, depositQrShareContainer,
                depositQrShareIcon, depositQrShareLabel, depositShareBlur, depositTips,
                depositTipsButton, depositTipsContainer, viewContainer)

            // The second argument tells the four handlers apart: 0 for the tips button, 1 for the
            // QR share area, 2 for the address value and 3 for the memo value.
            depositTipsButton.setOnClickListener(DepositAddressClickHandler(this, 0))
            binding.depositQrShareContainer.setOnClickListener(DepositAddressClickHandler(this, 1))
            binding.depositAddressValue.setOnClickListener(DepositAddressClickHandler(this, 2))
            binding.depositMemoValue.setOnClickListener(DepositAddressClickHandler(this, 3))
            // Called only after binding is set; its return value is dropped and binding.root is
            // returned instead.
            super.onCreateView(inflater, container, savedInstanceState)
            return binding.root
        }
        // Reached only when a lookup returned null; getResourceName turns that id into its full
        // resource name for the message.
        ErrorUtils.fail("Missing required view with ID: " + view.resources.getResourceName(missingId))
        // If ErrorUtils.fail returns, the fragment gets no view and binding stays unassigned.
        return null
    }

    /**
     * Sets the fixed label texts from string resources; the value fields are left to
     * showDepositAddress and the error label to showError.
     */
    override fun setLabels() = with(binding) {
        depositQrShareLabel.setText(R.string.share)

        depositAddressLabel.setText(R.string.wallet_withdrawal_label_address)
        depositMemoWarningText.setText(R.string.wallet_withdrawal_memo_warning)

        depositConfirmationsLabel.setText(R.string.wallet_deposit_confirmations)
        depositArrivalLabel.setText(R.string.wallet_deposit_arr_time)
        depositNoteLabel.setText(R.string.disclaimer_with_icon)
    }

    /**
     * Styles the bound views from the current theme in this order: text colours, background
     * colours, text appearances, touch listeners, background fills, and last the placeholder image
     * for a failed QR code.
     */
    override fun applyTextStyles() {
        with(binding) {
            // Each colour is looked up by theme attribute through
            // BackgroundStyler.resolveThemeColor with the fragment's context, so it follows the
            // active theme.
            depositTips.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.form_field_value))
            depositTipsButton.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorMediumEmphasisButtonText))
            depositQrShareIcon.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.form_field_value))
            depositQrShareLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.form_field_value))
            depositAddressBullet.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.form_field_label))
            depositAddressLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.form_field_label))
            depositAddressValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.form_field_value))
            depositAddressCopy.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.buy))
            depositMemoBullet.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.form_field_label))
            depositMemoLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.form_field_label))
            depositMemoValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.form_field_value))
            depositMemoCopy.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.buy))
            depositMemoWarningIcon.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorMediumEmphasisText))
            depositMemoWarningText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.form_field_value))
            depositConfirmationsLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.form_field_label))
            depositConfirmations.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.form_field_value))
            depositArrivalLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.form_field_label))
            depositArrival.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.form_field_value))
            depositNoteLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.sell))
            depositNote.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.form_field_value))

            // The QR image, the scroll root and the share area all take the primary background
            // colour.
            depositQrImage.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorBackgroundPrimary))
            scrollView.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorBackgroundPrimary))
            depositQrShareContainer.setBackgroundColor(BackgroundStyler.resolveThemeColor(context, R.attr.colorBackgroundPrimary))

            // These setTextAppearance calls run after the setTextColor calls; if a style carries a
            // text colour, it replaces the colour set above.
            depositTips.setTextAppearance(R.style.base_regular)
            depositTipsButton.setTextAppearance(R.style.base_semi_bold)
            depositQrShareLabel.setTextAppearance(R.style.base_bold)
            depositAddressBullet.setTextAppearance(R.style.base_semi_bold)
            depositAddressLabel.setTextAppearance(R.style.base_semi_bold)
            depositAddressValue.setTextAppearance(R.style.base_regular)
            depositMemoBullet.setTextAppearance(R.style.base_semi_bold)
            depositMemoLabel.setTextAppearance(R.style.base_semi_bold)
            depositMemoValue.setTextAppearance(R.style.base_regular)
            depositMemoWarningText.setTextAppearance(R.style.small_medium)
            depositConfirmationsLabel.setTextAppearance(R.style.base_regular)
            depositConfirmations.setTextAppearance(R.style.base_medium)
            depositArrivalLabel.setTextAppearance(R.style.base_regular)
            depositArrival.setTextAppearance(R.style.base_medium)
            depositNoteLabel.setTextAppearance(R.style.base_semi_bold)
            depositNote.setTextAppearance(R.style.base_regular)

            // The tips button goes through CommonUtils2.setNoOpTouchListener, while the address
            // and memo values, which also got click handlers in onCreateView, each get a
            // PressScaleTouchListener.
            CommonUtils2.setNoOpTouchListener(depositTipsButton)
            depositAddressValue.setOnTouchListener(PressScaleTouchListener())
            depositMemoValue.setOnTouchListener(PressScaleTouchListener())
            // setEmptyTouchListener is an extension declared inside CurrencyFormatter, so
            // with(CurrencyFormatter) is needed to bring it into scope for the share area.
            with(CurrencyFormatter) { depositQrShareContainer.setEmptyTouchListener() }

            // applyBackgroundColor takes a theme attribute, unlike the setBackgroundColor calls
            // above, which take an already resolved colour.
            BackgroundStyler.applyBackgroundColor(depositTipsContainer, R.attr.colorMediumEmphasisBg)
            BackgroundStyler.applyBackgroundColor(depositTipsButton, R.attr.colorMediumEmphasisButton)

            BackgroundStyler.applyBackgroundColor(depositQrFailed, R.attr.colorBackgroundWhite)
            BackgroundStyler.applyBackgroundColor(depositAddressValue, R.attr.colorBackgroundWhite)
            BackgroundStyler.applyBackgroundColor(depositMemoValue, R.attr.colorBackgroundWhite)
            BackgroundStyler.applyBackgroundColor(depositMemoWarningContainer, R.attr.colorMediumEmphasisBg)
            BackgroundStyler.applyBackgroundColor(depositErrorContainer, R.attr.colorHighEmphasisBg)
            // Loads the broken_qr_placeholder image into depositQrFailed, the view that
            // showDepositAddress reveals when no QR bitmap is produced.
            ImageLoader.loadImage(depositQrFailed, "broken_qr_placeholder", null)
        }
    }
}
