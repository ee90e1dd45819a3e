/*
 * Lists withdrawal modes in a RecyclerView as rows between one header and one footer, turning each
 * WithdrawMode's name, option, fee, labels, processing time, limits and disclaimer into views,
 * with amounts formatted through the dynamic config's INR currency. Tapping a row assigns
 * selectedMode on the holder's itemListener. The selectedMode setter pushes a non-null choice into
 * the activity, reveals its next button and rebinds every row. Binding then draws the check icon,
 * border and margins from whether a row's mode matches the selection. modes must be assigned
 * before the list is first counted.
 */
package unnamed

import androidx.core.text.HtmlCompat

import android.text.SpannableString
import android.text.Spanned
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.taldaria.wazirx.R
import com.taldaria.wazirx.models.CurrencyConfig
import com.taldaria.wazirx.models.WithdrawMode
import com.taldaria.wazirx.views.wallet.fiat.withdrawal.inr.FiatWithdrawalModesActivity
import java.math.BigDecimal

class FiatWithdrawalModesAdapter : BaseRecyclerAdapter() {

    /**
     * Read by getItemCount, so using the adapter before assigning it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var modes: List<WithdrawMode>
    var amount: BigDecimal? = null
    var currency: CurrencyConfig? = null
    /**
     * When null, selecting a mode only stores it and rebinds.
     */
    var activity: FiatWithdrawalModesActivity? = null

    /**
     * Setting a mode also hands it to the activity and shows its next button; setting null
     * only clears the field. Every row is rebound either way.
     */
    var selectedMode: WithdrawMode? = null
        set(value) {
            field = value
            value?.let { activity?.apply {
                this.withdrawMode = it
                binding.nextButton.visibility = View.VISIBLE
            } }
            // Rebinding all rows lets the previous choice lose its check and border while the new
            // one gains them.
            notifyDataSetChanged()
        }

    /**
     * Three modes give five items: header, three rows, footer. An empty list gives zero, so
     * neither header nor footer shows.
     */
    override fun getItemCount(): Int {
        return if (modes.isNotEmpty()) {
            modes.size + 2 // header and footer
        } else 0
    }

    /**
     * With three modes, 0 is the header, 1 to 3 are rows and 4 is the footer; positions past that
     * fall back to the header type.
     */
    override fun getItemViewType(position: Int): Int {
        return when (position) {
            0 -> TYPE_HEADER_VIEW
            in 1..modes.size -> TYPE_VIEW
            modes.size + 1 -> TYPE_FOOTER_VIEW
            else -> TYPE_HEADER_VIEW
        }
    }

    /**
     * Header and footer share one layout and differ only by the FooterHeaderType handed to the
     * holder; unknown types get a row holder.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            TYPE_HEADER_VIEW ->
                HeaderFooterViewHolder(this, FiatWithdrawalHeaderBinding.inflate(LayoutInflater.from(parent.context), parent), FooterHeaderType.HEADER)
            TYPE_VIEW ->
                WithdrawalMethodViewHolder(this, FiatWithdrawalModeBinding.inflate(LayoutInflater.from(parent.context), parent))
            TYPE_FOOTER_VIEW ->
                HeaderFooterViewHolder(this, FiatWithdrawalHeaderBinding.inflate(LayoutInflater.from(parent.context), parent), FooterHeaderType.FOOTER)

            else -> WithdrawalMethodViewHolder(this, FiatWithdrawalModeBinding.inflate(LayoutInflater.from(parent.context), parent))
        }
    }

    /**
     * The type is worked out again from the position, and the holder is cast to match it.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).run {
            when (getItemViewType(position)) {
                TYPE_HEADER_VIEW -> {
                    (this as HeaderFooterViewHolder).bind()
                }
                TYPE_VIEW -> {
                    (this as WithdrawalMethodViewHolder).run {
                        // Subtracting one skips the header, so position 1 shows modes[0].
                        val mode = modes[position - 1]
                        mode.run {
                            val dynamicConfig = ServiceLocator.get().dynamicConfig
                            // Without an inr currency the return ends binding here, so nothing
                            // below, click listener included, is set for this row.
                            val inrCurrency = dynamicConfig.getCurrency("inr") ?: return@run
                            val context = holder.itemView.context
                            // A disabled container does not deliver clicks, so a disabled mode
                            // cannot be chosen by tapping.
                            binding.container.isEnabled = !disabled

                            // set name
                            if (!name.isNullOrBlank()) {
                                // Each optional text below is shown only when non-blank; the else
                                // branches also clear it because holders are reused across rows.
                                binding.nameText.text = name
                                binding.nameText.visibility = View.VISIBLE
                            } else {
                                binding.nameText.text = ""
                                binding.nameText.visibility = View.GONE
                            }
                            // Option
                            if (!optionStr.isNullOrBlank()) {
                                binding.optionText.text = optionStr
                                binding.optionText.visibility = View.VISIBLE
                            } else {
                                binding.optionText.text = ""
                                binding.optionText.visibility = View.GONE
                            }

                            // setFees
                            val feeStr = String.format(
                                context.getString(R.string.withdraw_fee),
                                feeInfo?.feeText(inrCurrency.currencyType, context) ?: ""
                            )
                            // With fee details the fee text becomes a link whose click goes to a
                            // WithdrawModeFeeClickListener holding those details and itemListener,
                            // and it gets padding and a tinted background. Without them the text
                            // is plain, the background removed and the link turned off, undoing
                            // whatever a reused holder carried.
                            feeInfo?.feeDetails?.let {
                                TextLinkUtils.applyLink(
                                    binding.feeText,
                                    true,
                                    WithdrawModeFeeClickListener(
                                        it,
                                        itemListener
                                    )
                                )
                                // Padding is two density-scaled pixels on each side, truncated:
                                // density 2.625 gives 5.25, so 5 px.
                                binding.feeText.text = SpannableString(feeStr).apply {
                                    setSpan(
                                        PaddingSpan(
                                            (context.resources.displayMetrics.density * 2f).toInt(),
                                            (context.resources.displayMetrics.density * 2f).toInt()
                                        ),
                                        0,
                                        length,
                                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                                    )
                                }
                                applyStyledBackground(
                                    view = binding.feeText,
                                    baseColorAttr = R.attr.main_text_secondary,
                                    strokeColorAttr = -1,
                                    strokeWidth = 0,
                                    radius = -1
                                )
                            } ?: run {
                                binding.feeText.text = feeStr
                                binding.feeText.background = null
                                TextLinkUtils.applyLink(binding.feeText, false, viewListener = null)
                            }

                            // The recommended label is hidden, not just emptied, for modes without
                            // the flag.
                            if (recommended)
                                binding.recommendedLabel.visibility = View.VISIBLE
                            else binding.recommendedLabel.visibility = View.GONE

                            // setCheck
                            if (this.mode == itemListener.selectedMode?.mode) {
                                // Selection is matched on the mode field, not on object identity.
                                // The chosen row gets the selected icon, a brand-coloured 2 dp
                                // border and 2 dp side margins; other rows get the unselected
                                // icon, a 1 dp tertiary border and 1 dp margins.
                                binding.iconText.text = context.getString(R.string.icon_check_selected)
                                binding.iconText.setTextColor(
                                    resolveThemeColor(context, R.attr.brand_text_primary)
                                )
                                applyStyledBackground(
                                    view = binding.container,
                                    baseColorAttr = R.attr.main_bg_primary,
                                    strokeColorAttr = R.attr.brand_text_primary,
                                    strokeWidth = context.dpToPx(2f),
                                    radius = context.dpToPx(10f)
                                )
                                ((binding.marginView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                    // Assigning the params back to marginView right after is what
                                    // makes the new margins take effect.
                                    marginStart = binding.marginView.context.dpToPx(2f)
                                    marginEnd = binding.marginView.context.dpToPx(2f)
                                }).run { binding.marginView.layoutParams = this }
                            } else {
                                binding.iconText.text = context.getString(R.string.icon_check_unselected)
                                binding.iconText.setTextColor(
                                    resolveThemeColor(context, R.attr.main_text_secondary)
                                )
                                applyStyledBackground(
                                    view = binding.container,
                                    baseColorAttr = R.attr.main_bg_primary,
                                    strokeColorAttr = R.attr.main_bg_tertiary,
                                    strokeWidth = context.dpToPx(1f),
                                    radius = context.dpToPx(10f)
                                )
                                ((binding.marginView.layoutParams as? ViewGroup.MarginLayoutParams)?.apply {
                                    marginStart = binding.marginView.context.dpToPx(1f)
                                    marginEnd = binding.marginView.context.dpToPx(1f)
                                }).run { binding.marginView.layoutParams = this }
                            }

                            // setTimeViews
                            if (!processingTime.isNullOrBlank()) {
                                binding.processingTimeText.text = processingTime
                                binding.processingTimeText.visibility = View.VISIBLE
                            } else {
                                binding.processingTimeText.text = ""
                                binding.processingTimeText.visibility = View.GONE
                            }

                            // setCharges
                            val scale = inrCurrency.precision
                            // Min and max go through convertValue with INR as both source and
                            // target, then are formatted at the INR precision; a missing bound
                            // stays null and its text empty.
                            val minValue = minAmount?.let {
                                NumberFormatUtil.convertValue(
                                    inrCurrency.currencyType,
                                    inrCurrency.currencyType,
                                    it
                                )
                            }
                            val min = minValue?.let {
                                NumberFormatUtil.formatCurrency(it, 0, scale, true, true, inrCurrency)
                            } ?: ""

                            val maxValue = maxAmount?.let {
                                NumberFormatUtil.convertValue(
                                    inrCurrency.currencyType,
                                    inrCurrency.currencyType,
                                    it
                                )
                            }
                            val max = maxValue?.let {
                                NumberFormatUtil.formatCurrency(it, 0, scale, true, true, inrCurrency)
                            } ?: ""

                            // The template follows which bounds exist: both use min_and_max_limit,
                            // only a minimum uses min_limit_onwards, only a maximum uses
                            // max_limit_upto, and none clears the text. For example, a minimum of
                            // 100 with no maximum fills only minLimit.
                            if (minValue != null && maxValue != null) {
                                binding.limitText.text = GeneralUtils.getStringFromTextView(binding.limitText, R.string.min_and_max_limit)
                                    .replacePlaceholders(
                                        mapOf(
                                            "minLimit" to min,
                                            "maxLimit" to max
                                        )
                                    )
                            } else if (minValue != null) {
                                binding.limitText.text = GeneralUtils.getStringFromTextView(binding.limitText, R.string.min_limit_onwards)
                                    .replacePlaceholders(mapOf("minLimit" to min))
                            } else if (maxValue != null) {
                                binding.limitText.text = GeneralUtils.getStringFromTextView(binding.limitText, R.string.max_limit_upto)
                                    .replacePlaceholders(mapOf("maxLimit" to max))
                            } else {
                                binding.limitText.text = ""
                            }

                            // Visibility follows the final text, so an empty result from any
                            // branch hides the view.
                            if (binding.limitText.text.isNullOrBlank())
                                binding.limitText.visibility = View.GONE
                            else binding.limitText.visibility = View.VISIBLE

                            // setAlerts
                            disclaimer?.let {
                                // The colour comes from the theme attribute that the disclaimer's
                                // type maps to, resolved against the app theme from
                                // ServiceLocator.
                                binding.disclaimerText.setTextColor(
                                    ThemeUtils.resolveColor(
                                        context.theme,
                                        ServiceLocator.get().themeResId,
                                        intArrayOf(it.type.disclaimerColor()),
                                        0,
                                        0
                                    )
                                )
                                // 63: compact HTML mode flags
                                binding.disclaimerText.text = HtmlCompat.fromHtml(it.message, HtmlCompat.FROM_HTML_MODE_COMPACT)
                                binding.disclaimerText.visibility = View.VISIBLE
                            } ?: run {
                                // No disclaimer clears and hides the view.
                                binding.disclaimerText.text = ""
                                binding.disclaimerText.visibility = View.GONE
                            }


                            // set clickListeners
                            binding.container.setOnClickListener { itemListener.selectedMode = mode }
                        }
                    }
                }
                // The footer uses the same bind call as the header; its holder was built with
                // FooterHeaderType.FOOTER.
                TYPE_FOOTER_VIEW -> {
                    (this as HeaderFooterViewHolder).bind()
                }
            }
        }
    }

    /**
     * View-type codes; the header code also serves as the fallback for out-of-range positions.
     */
    companion object {
        private const val TYPE_HEADER_VIEW = 1
        private const val TYPE_VIEW = 2
        private const val TYPE_FOOTER_VIEW = 3
    }
}
