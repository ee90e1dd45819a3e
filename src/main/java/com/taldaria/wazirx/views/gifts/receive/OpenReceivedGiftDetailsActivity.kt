/*
 * Shows one received gift and lets the user accept it, reject it, tap the gift card or close the
 * screen. The launching intent supplies a gift id, which is passed to a GiftDetailsPresenter. The
 * layout is inflated through data binding in getView, and onCreate then wires one
 * ReceivedGiftActionListener per control. bindGift fills the card, sender, date, amount, optional
 * converted amount and note, then shows or hides controls by gift status. A successful result for
 * request 11111 rebinds the presenter's gift, and any other result for that request closes the
 * screen.
 */
package com.taldaria.wazirx.views.gifts.receive

import com.bumptech.glide.signature.ObjectKey

import androidx.databinding.DataBindingUtil
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.bumptech.glide.Glide
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.gifts.Gift
import unnamed.BaseActivity
import unnamed.BaseView2
import unnamed.ReceivedGiftActionListener
import unnamed.GiftDetailsPresenter
import unnamed.GiftDetailsView
import unnamed.IconLoadListener
import unnamed.MessageAction
import unnamed.NotificationType
import unnamed.OpenReceivedGiftDetailsBinding
import unnamed.PopupState
import unnamed.PressScaleTouchListener
import unnamed.Presenter2
import unnamed.ServiceLocator
import com.taldaria.wazirx.app.WazirApp
import unnamed.appendIntToString
import unnamed.applyBackgroundColor
import unnamed.applyBackgroundColors
import unnamed.NumberFormatUtil.Companion.convertValue
import unnamed.NumberFormatUtil.Companion.formatCurrency
import unnamed.resolveThemeColor
import unnamed.selectCurrency
import unnamed.setupButton
import unnamed.CurrencyFormatter.toUpperCaseDefault

/**
 * getViewInterface returns this activity as the BaseView2, so the presenter's view can be cast
 * back to this class in onActivityResult.
 */
class OpenReceivedGiftDetailsActivity : BaseActivity(), GiftDetailsView {

    /**
     * Assigned only in getView, and onCreate reads it right after super.onCreate, so getView must
     * already have run; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: OpenReceivedGiftDetailsBinding

    /**
     * Both fields are written only by bindGift; currencyConfig stays null when the dynamic config
     * has no entry for the gift's currency.
     */
    private var gift: Gift? = null
    private var currencyConfig: CurrencyConfig? = null

    override fun createPresenter(arguments: Bundle?): Presenter2 {
        // -1 marks a missing extra; finish() only requests closing, so a presenter carrying giftId
        // -1 is still returned.
        val giftId = intent.getIntExtra("giftId", -1)
        if (giftId == -1)
            finish()

        return GiftDetailsPresenter().also { it.giftId = giftId }
    }

    /**
     * -1 because the content view comes from getView through DataBindingUtil rather than from a
     * layout id.
     */
    override fun getLayoutResourceId() = -1
    override fun getRootView(): View = binding.containerToolbar
    override fun getView(): View {
        binding = DataBindingUtil.setContentView<OpenReceivedGiftDetailsBinding>(this, R.layout.activity_open_received_gift_details)
        return binding.root
    }

    override fun getViewInterface(): BaseView2 = this

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for any other request code are only passed to super.
        if (requestCode == 11111) {
            if (resultCode == RESULT_OK) {
                // Casting to the nullable type lets a null presenter fall through the safe calls
                // below instead of throwing.
                val presenter = presenter as GiftDetailsPresenter?
                (presenter?.view as OpenReceivedGiftDetailsActivity?)?.hideProgressView()

                // Binds the gift held by the presenter, not this activity's gift field, so the
                // screen shows whatever the presenter last stored.
                val gift = presenter?.gift

                if (gift != null)
                    (presenter?.view as OpenReceivedGiftDetailsActivity?)?.bindGift(gift)
            } else {
                // Any result other than RESULT_OK for this request, including cancel, closes the
                // screen.
                finish()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.btnAcceptGift.setupButton()
        binding.btnRejectGift.setupButton()

        // The card and the close button get the press-scale touch effect; the two action buttons
        // are configured by setupButton instead.
        binding.cvGiftContainer.setOnTouchListener(PressScaleTouchListener())
        binding.btnClose.setOnTouchListener(PressScaleTouchListener())

        // Each listener receives this activity and a distinct code: 0 for accept, 1 for reject, 2
        // for the gift container and 3 for close.
        binding.btnAcceptGift.setOnClickListener(
            ReceivedGiftActionListener(
                this,
                0
            )
        )
        binding.btnRejectGift.setOnClickListener(
            ReceivedGiftActionListener(
                this,
                1
            )
        )
        binding.cvGiftContainer.setOnClickListener(
            ReceivedGiftActionListener(
                this,
                2
            )
        )
        binding.btnClose.setOnClickListener(
            ReceivedGiftActionListener(
                this,
                3
            )
        )
    }

    /**
     * Every color comes from resolveThemeColor at call time, so calling this again after a theme
     * change recolors each view.
     */
    override fun updateAppearance() {
        super.updateAppearance()

        binding.tvTitle.setTextColor(resolveThemeColor(R.attr.main_navigation_onNavigation))
        binding.btnClose.setTextColor(resolveThemeColor(R.attr.main_navigation_onNavigation))
        binding.tvGiftSender.setTextColor(resolveThemeColor(R.attr.main_text_primary))
        binding.tvDate.setTextColor(resolveThemeColor(R.attr.main_text_secondary))
        binding.tvRejected.setTextColor(resolveThemeColor(R.attr.danger_text_primary))
        binding.tvRejectedDate.setTextColor(resolveThemeColor(R.attr.danger_text_primary))
        binding.tvAmount.setTextColor(resolveThemeColor(R.attr.main_text_primary))
        binding.tvAmountAdded.setTextColor(resolveThemeColor(R.attr.success_text_primary))
        binding.tvConvertedAmount.setTextColor(resolveThemeColor(R.attr.main_text_primary))
        binding.tvNoteTitle.setTextColor(resolveThemeColor(R.attr.main_text_secondary))
        binding.tvNote.setTextColor(resolveThemeColor(R.attr.main_text_primary))
        binding.btnRejectGift.setTextColor(resolveThemeColor(R.attr.danger_text_primary))
        binding.btnAcceptGift.setTextColor(resolveThemeColor(R.attr.brand_text_onPrimary))
        binding.cvGiftContainer.setTextColor(resolveThemeColor(R.attr.brand_text_primary))

        binding.containerGift.setBackgroundColor(resolveThemeColor(R.attr.main_navigation_bg))
        binding.containerToolbar.setBackgroundColor(resolveThemeColor(R.attr.main_navigation_bg))
        binding.cvAmountContainer.setBackgroundColor(resolveThemeColor(R.attr.main_bg_surface))
        binding.vHeaderDivider.setBackgroundColor(resolveThemeColor(R.attr.main_text_tertiary))
        binding.vActionDivider.setBackgroundColor(resolveThemeColor(R.attr.main_text_tertiary))
        binding.pbDetails.setBackgroundColor(resolveThemeColor(R.attr.main_bg_primary))
        binding.tvTitle.setTextAppearance(R.style.heading_5_bold)
        binding.btnClose.setTextAppearance(R.style.base_regular)
        binding.tvGiftSender.setTextAppearance(R.style.heading_3_semi_bold)
        binding.tvDate.setTextAppearance(R.style.small_semi_bold)
        binding.tvRejectedDate.setTextAppearance(R.style.small_semi_bold)
        binding.tvAmount.setTextAppearance(R.style.large_semi_bold)
        binding.tvAmountAdded.setTextAppearance(R.style.small_semi_bold)
        binding.tvConvertedAmount.setTextAppearance(R.style.large_bold)
        binding.tvNoteTitle.setTextAppearance(R.style.small_semi_bold)
        binding.tvNote.setTextAppearance(R.style.large_semi_bold)
        binding.btnRejectGift.setTextAppearance(R.style.large_bold)
        binding.btnAcceptGift.setTextAppearance(R.style.large_bold)

        binding.cvReject.applyBackgroundColor(R.attr.danger_bg_muted)
        binding.btnAcceptGift.applyBackgroundColor(R.attr.brand_bg_primary)
        binding.btnRejectGift.applyBackgroundColors(R.attr.transparent, R.attr.danger_bg_primary, 3, 6)
        binding.cvGiftContainer.applyBackgroundColors(R.attr.transparent, R.attr.brand_bg_primary, 3, 6)
    }

    /**
     * tvAmountAdded receives the raw string here; for accepted gifts bindGift overwrites it with a
     * version that includes the currency, so running this after bindGift would replace that text.
     */
    override fun updateTextAppearance() {
        super.updateTextAppearance()

        binding.tvTitle.setText(R.string.new_gift_received)
        binding.btnClose.setText(R.string.close)
        binding.tvAmountAdded.setText(R.string.gift_amount_added)
        binding.tvNoteTitle.setText(R.string.gift_note_hint)
        binding.btnRejectGift.setText(R.string.gift_reject)
        binding.btnAcceptGift.setText(R.string.gift_accept)
    }

    /**
     * Only popupState.title is shown; the MessageAction carries the slow-internet flag, this
     * activity and code 1.
     */
    fun showFailureMessage(popupState: PopupState, isInternetSlowMessage: Boolean) {
        showMessage(
            NotificationType.FAILURE,
            popupState.title,
            MessageAction(
                isInternetSlowMessage,
                this,
                1
            )
        )
    }

    fun bindGift(gift: Gift) {
        this.gift = gift
        // The currency config is looked up by the gift's currency code and kept in currencyConfig
        // for the formatting call below.
        val currency = ServiceLocator.get().dynamicConfig.getCurrency(gift.currency)
        currencyConfig = currency

        // With no currency config nothing is bound, not even the sender or note, although gift and
        // currencyConfig have already been stored.
        if (currency == null)
            return

        val iconUrl = currency.getIconUrl(21)
        val precision = currency.precision
        // The amount uses the currency's own precision; the same formatCurrency argument pattern
        // is reused for the converted amount with the target currency's precision.
        val amount = formatCurrency(
            gift.amount,
            0,
            precision,
            true,
            true,
            currencyConfig
        )

        // The artwork shows the loading placeholder until Glide finishes.
        Glide.with(this)
            .load(gift.artworkUrl)
            .placeholder(R.drawable.image_loading_bg)
            .into(binding.ivGiftCard)

        binding.tvGiftSender.text = String.format(getString(R.string.gift_sent_by), gift.senderName)
        binding.tvDate.text = String.format(
            getString(R.string.gift_sent_to_you_on),
            gift.getDisplayDate()
        )

        // Glide treats a different signature as a separate cache entry; the key combines the app
        // version code with the icon URL.
        val iconRequest = Glide.with(this)
            .load(iconUrl)
            .signature(ObjectKey(appendIntToString(WazirApp.instance.getVersionCode(), iconUrl)))
            .placeholder(R.drawable.image_loading_bg)
        // The icon goes to a custom IconLoadListener target rather than straight into an
        // ImageView.
        iconRequest.into(IconLoadListener(7, this, currency))

        binding.tvAmount.text = amount

        // The converted line is written only when a target currency exists and differs from the
        // gift's currency. For example, a gift in one currency with a different target currency
        // shows "≈ " followed by the converted amount; otherwise tvConvertedAmount keeps whatever
        // text it already had.
        val targetCurrency = selectCurrency(ServiceLocator.get().dynamicConfig)

        if (targetCurrency != null && gift.currency != targetCurrency.currencyType) {
            val targetPrecision = targetCurrency.precision
            val convertedValue = convertValue(
                gift.currency,
                targetCurrency.currencyType,
                gift.amount
            )

            binding.tvConvertedAmount.text = String.format(
                "≈ %s",
                formatCurrency(
                    convertedValue,
                    0,
                    targetPrecision,
                    true,
                    true,
                    targetCurrency
                )
            )
        }

        binding.tvNote.text = gift.message

        // Unopened shows accept and reject; rejected shows the rejection note; accepted shows the
        // card and the amount-added line. Any other status leaves every control's visibility
        // unchanged.
        if (gift.isUnopened()) {
            // show btn for accept and reject
            binding.btnAcceptGift.visibility = View.VISIBLE
            binding.btnRejectGift.visibility = View.VISIBLE

            // clearAnimation runs before GONE so that a running animation on the view is cleared
            // before it is hidden.
            binding.cvGiftContainer.clearAnimation()
            binding.cvGiftContainer.visibility = View.GONE

            binding.tvAmountAdded.visibility = View.GONE
            binding.cvReject.visibility = View.GONE

        } else if (gift.status == Gift.GiftStatus.REJECTED) {

            // show rejected note
            binding.cvReject.visibility = View.VISIBLE
            binding.tvRejectedDate.text = String.format(
                getString(R.string.gift_rejected_note),
                gift.getDisplayRejectedDate()
            )

            binding.btnAcceptGift.clearAnimation()
            binding.btnAcceptGift.visibility = View.GONE

            // The progress view is hidden only in this branch.
            binding.pbDetails.visibility = View.GONE

            binding.btnRejectGift.clearAnimation()
            binding.btnRejectGift.visibility = View.GONE

            binding.cvGiftContainer.visibility = View.GONE
            binding.tvAmountAdded.visibility = View.GONE

            // A rejected gift's artwork is dimmed to 40% opacity.
            binding.ivGiftCard.alpha = 0.4f

        } else if (gift.status == Gift.GiftStatus.ACCEPTED) {
            // show btn for done
            binding.btnAcceptGift.clearAnimation()
            binding.btnAcceptGift.visibility = View.GONE

            binding.btnRejectGift.clearAnimation()
            binding.btnRejectGift.visibility = View.GONE

            binding.cvGiftContainer.visibility = View.VISIBLE
            // Fills the gift_amount_added format string with the gift's currency code in upper
            // case.
            binding.tvAmountAdded.text = String.format(
                getString(R.string.gift_amount_added),
                gift.currency.toUpperCaseDefault()
            )

            binding.tvAmountAdded.visibility = View.VISIBLE
            binding.cvReject.visibility = View.GONE
        }
    }

    /**
     * Passes both action buttons to showProgressView together with pbDetails, the same progress
     * view that the rejected branch of bindGift hides.
     */
    override fun showActionsProgress() {
        val views = ArrayList<View>()
            .also {
                it.add(binding.btnRejectGift)
                it.add(binding.btnAcceptGift)
            }

        showProgressView(binding.pbDetails, views, true, 0)
    }

    companion object {
        const val DEFAULT_INT = 0
    }
}
