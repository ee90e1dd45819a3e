/*
 * Shows the details screen for one sent gift and sends its two actions to a presenter. The gift id
 * comes from the launching intent and is handed to a new SentGiftDetailsPresenter. getView
 * inflates the layout through BindingUtils and stores the binding that every other method reads.
 * onCreate styles the two buttons and connects the toolbar action and the gift-again button to the
 * binding's presenter. updateAppearance paints colours, text styles and button backgrounds from
 * theme attributes, and updateTextAppearance fills the fixed labels from string resources.
 */
package com.taldaria.wazirx.views.gifts.sent

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.taldaria.wazirx.R
import com.taldaria.wazirx.views.custom.TextViewPlus
import unnamed.ActivitySentgiftDetailsBinding
import unnamed.BackgroundStyler
import unnamed.BaseActivity
import unnamed.BasePresenter
import unnamed.BaseView
import unnamed.BindingUtils
import unnamed.SentGiftDetailsPresenter
import unnamed.SentGiftDetailsView
import unnamed.colorFromAttr
import unnamed.DimensionUtils
import unnamed.setBackgroundAttr
import unnamed.setupButton

class SentGiftDetailsActivity : BaseActivity(), SentGiftDetailsView {

  /**
   * The binding is lateinit and is assigned only in getView. getRootView, onCreate and the update
   * methods all rely on getView having run first, and reading the binding earlier throws
   * UninitializedPropertyAccessException.
   */
  lateinit var binding: ActivitySentgiftDetailsBinding

  override fun createPresenter(savedInstanceState: Bundle?): BasePresenter {
    // getIntExtra returns the default -1 when the intent carries no "giftId", so -1 marks a
    // missing id.
    val giftId = intent.getIntExtra("giftId", -1)
    // finish() asks the system to close the activity but does not leave this method. Execution
    // goes on to build and return the presenter with whatever giftId holds.
    if (giftId == -1) finish()
    return SentGiftDetailsPresenter(giftId)
  }

  override fun getRootView(): View = binding.rootLayout

  override fun getView(): View {
    // The result of BindingUtils.setContentView is cast to this layout's generated binding type.
    // The cast throws ClassCastException if the returned binding is of another type.
    binding = BindingUtils.setContentView(this, R.layout.activity_sentgift_details) as ActivitySentgiftDetailsBinding
    return binding.root
  }

  override fun getViewInterface(): BaseView = this

  override fun getLayoutResourceId(): Int = -1

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Both buttons get setupButton before any listener is attached.
    binding.cancelGiftButton.setupButton()
    binding.giftAgainButton.setupButton()

    (binding.toolbarLayout.actionText as TextViewPlus).setOnClickListener { binding.presenter.cancelGift() }
    // The toolbar action text calls cancelGift and this button calls redirectToGiftAgain, both
    // through binding.presenter. In this method cancelGiftButton is only styled.
    binding.giftAgainButton.setOnClickListener { binding.presenter.redirectToGiftAgain() }
  }

  override fun updateAppearance() {
    // super.updateAppearance runs before the per-view settings below. Colours are resolved from
    // theme attributes with colorFromAttr on each call, so running this method again repaints
    // every view with the current theme.
    super.updateAppearance()

    (binding.toolbarLayout.titleText as TextView).setTextColor(
      colorFromAttr(R.attr.main_navigation_onNavigation)
    )
    (binding.toolbarLayout.actionText as TextViewPlus).setTextColor(
      colorFromAttr(R.attr.main_navigation_onNavigation)
    )

    // Each label takes the secondary text colour and its value takes the primary one. dateText and
    // extraLabel also use the secondary colour.
    binding.themeLabel.setTextColor(colorFromAttr(R.attr.main_text_secondary))
    binding.emailLabel.setTextColor(colorFromAttr(R.attr.main_text_secondary))
    binding.emailValue.setTextColor(colorFromAttr(R.attr.main_text_primary))
    binding.noteLabel.setTextColor(colorFromAttr(R.attr.main_text_secondary))
    binding.noteValue.setTextColor(colorFromAttr(R.attr.main_text_primary))
    binding.amountLabel.setTextColor(colorFromAttr(R.attr.main_text_secondary))
    binding.amountValue.setTextColor(colorFromAttr(R.attr.main_text_primary))
    binding.extraLabel.setTextColor(colorFromAttr(R.attr.main_text_secondary))
    binding.statusLabel.setTextColor(colorFromAttr(R.attr.main_text_secondary))
    binding.statusValue.setTextColor(colorFromAttr(R.attr.main_text_primary))
    binding.dateText.setTextColor(colorFromAttr(R.attr.main_text_secondary))

    // The note header and cancel note use the warning text colour, which pairs with the
    // warning_bg_muted background set on cancelContainer further down.
    binding.noteHeader.setTextColor(colorFromAttr(R.attr.warning_text_onMuted))
    binding.cancelNote.setTextColor(colorFromAttr(R.attr.warning_text_onMuted))
    binding.cancelGiftButton.setTextColor(colorFromAttr(R.attr.danger_text_primary))
    binding.giftAgainButton.setTextColor(colorFromAttr(R.attr.brand_text_primary))

    (binding.toolbarLayout.toolbar as androidx.appcompat.widget.Toolbar)
      .setBackgroundColor(colorFromAttr(R.attr.main_navigation_bg))
    // rootLayout shares the navigation background with the toolbar, while contentContainer uses
    // the surface colour.
    binding.rootLayout.setBackgroundColor(colorFromAttr(R.attr.main_navigation_bg))
    binding.contentContainer.setBackgroundColor(colorFromAttr(R.attr.main_bg_surface))

    // All five dividers are painted with the tertiary text colour.
    binding.divider1.setBackgroundColor(colorFromAttr(R.attr.main_text_tertiary))
    binding.divider2.setBackgroundColor(colorFromAttr(R.attr.main_text_tertiary))
    binding.divider3.setBackgroundColor(colorFromAttr(R.attr.main_text_tertiary))
    binding.divider4.setBackgroundColor(colorFromAttr(R.attr.main_text_tertiary))
    binding.divider5.setBackgroundColor(colorFromAttr(R.attr.main_text_tertiary))

    binding.mainContent.setBackgroundColor(colorFromAttr(R.attr.main_bg_primary))

    (binding.toolbarLayout.titleText as TextView).setTextAppearance(R.style.heading_5_bold)
    // setTextAppearance also applies any textColor the style declares. If one of these styles sets
    // a colour, it replaces the colour assigned above, so the order of these two blocks matters.
    binding.themeLabel.setTextAppearance(R.style.small_semi_bold)
    binding.emailLabel.setTextAppearance(R.style.small_semi_bold)
    binding.emailValue.setTextAppearance(R.style.base_semi_bold)
    binding.noteLabel.setTextAppearance(R.style.small_semi_bold)
    binding.noteValue.setTextAppearance(R.style.base_semi_bold)
    binding.amountLabel.setTextAppearance(R.style.small_semi_bold)
    binding.amountValue.setTextAppearance(R.style.base_semi_bold)
    binding.extraLabel.setTextAppearance(R.style.small_semi_bold)
    binding.statusLabel.setTextAppearance(R.style.small_semi_bold)
    binding.statusValue.setTextAppearance(R.style.base_semi_bold)
    binding.dateText.setTextAppearance(R.style.small_regular)
    binding.noteHeader.setTextAppearance(R.style.small_semi_bold)
    binding.cancelNote.setTextAppearance(R.style.large_semi_bold)
    binding.cancelGiftButton.setTextAppearance(R.style.base_bold)
    binding.giftAgainButton.setTextAppearance(R.style.large_bold)

    // Example: both buttons pass dpToPx(2f) and dpToPx(6f) to applyBackgroundColors. On a screen
    // with density 3.0 these come to about 6 px and 18 px.
    binding.cancelContainer.setBackgroundAttr(R.attr.warning_bg_muted)
    BackgroundStyler.applyBackgroundColors(
      binding.cancelGiftButton,
      R.attr.transparent,
      R.attr.warning_bg_muted,
      DimensionUtils.dpToPx(this, 2.0f),
      DimensionUtils.dpToPx(this, 6.0f)
    )
    // This call uses the same two dimensions as the cancel button. Only the second colour
    // attribute differs: brand_text_primary here instead of warning_bg_muted.
    BackgroundStyler.applyBackgroundColors(
      binding.giftAgainButton,
      R.attr.transparent,
      R.attr.brand_text_primary,
      DimensionUtils.dpToPx(this, 2.0f),
      DimensionUtils.dpToPx(this, 6.0f)
    )
  }

  override fun updateTextAppearance() {
    // Each fixed text is read from string resources every time this method runs, so the labels
    // follow the current resources.
    super.updateTextAppearance()
    (binding.toolbarLayout.titleText as TextView).text = getString(R.string.gift_details)
    // Only labels, the note texts and button captions are set here. The value views and dateText
    // are not touched by this method.
    binding.themeLabel.setText(R.string.gift_theme_label)
    binding.emailLabel.setText(R.string.gift_email_hint)
    binding.noteLabel.setText(R.string.gift_note_hint)
    binding.amountLabel.setText(R.string.gift_amount_label)
    binding.statusLabel.setText(R.string.gift_status_label)
    binding.noteHeader.setText(R.string.note)
    binding.cancelNote.setText(R.string.note_gift_cancel)
    binding.cancelGiftButton.setText(R.string.cancel_gift)
    binding.giftAgainButton.setText(R.string.gift_again)
  }

  companion object {
    const val DEFAULT_INDEX = 0
  }
}
