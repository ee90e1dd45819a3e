/*
 * Renders one row of identity-verification details in a recycler list, using a view binding whose
 * root is a LinearLayout. The constructor hands that root to the base holder as the item view, and
 * both bindLabels and applyTextStyles read their Context from it. bindLabels fills the seven label
 * TextViews with localized strings. applyTextStyles colours and styles the title, subtitle and
 * each label/value pair from theme attributes and styles, then outlines the details container.
 * Neither method sets the value text.
 */
package unnamed;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taldaria.wazirx.R;

public final class KycDetailsViewHolder extends BaseViewHolder {
  public final KycDetailsAdapter callback;
  /**
   * Its fields are plain views, cast to TextView or LinearLayout at each use.
   */
  public final ListItemFuturesTradeHistoryBinding binding;

  public KycDetailsViewHolder(
      KycDetailsAdapter callback, ListItemFuturesTradeHistoryBinding binding) {
    // The binding root must be a LinearLayout or this cast fails; it becomes itemView, the Context
    // source for both methods below.
    super((LinearLayout) binding.root);
    this.callback = callback;
    this.binding = binding;
  }

  /**
   * Each label is set from a string resource resolved through the item view's Context, so it
   * follows the current locale.
   */
  @Override
  public final void bindLabels() {
    Context context = itemView.getContext();
    ListItemFuturesTradeHistoryBinding binding = this.binding;
    ((TextView) binding.nameLabel).setText(context.getString(R.string.name));
    ((TextView) binding.aadharLabel).setText(context.getString(R.string.aadhar_number));
    ((TextView) binding.drivingLicenseLabel).setText(context.getString(R.string.driving_license));
    ((TextView) binding.passportLabel).setText(context.getString(R.string.passport));
    ((TextView) binding.panLabel).setText(context.getString(R.string.pan));
    ((TextView) binding.dateOfBirthLabel).setText(context.getString(R.string.date_of_birth));
    ((TextView) binding.addressLabel).setText(context.getString(R.string.address));
  }

  /**
   * Colours are applied in one pass and text appearances in a second. TextView.setTextAppearance
   * also applies any textColor its style declares, so such a colour would replace the theme colour
   * set first. The outline width and corner radius at the end are dp values multiplied by screen
   * density and truncated, so at density 2.75 the stroke is 2px and the radius 27px.
   */
  @Override
  public final void applyTextStyles() {
    Context context = itemView.getContext();
    ListItemFuturesTradeHistoryBinding binding = this.binding;
    TextView titleText = (TextView) binding.titleText;
    TextView subtitleText = (TextView) binding.subtitleText;
    TextView nameLabel = (TextView) binding.nameLabel;
    TextView nameValue = (TextView) binding.nameValue;
    TextView aadharLabel = (TextView) binding.aadharLabel;
    TextView aadharValue = (TextView) binding.aadharValue;
    TextView panLabel = (TextView) binding.panLabel;
    TextView panValue = (TextView) binding.panValue;
    TextView dateOfBirthLabel = (TextView) binding.dateOfBirthLabel;
    TextView dateOfBirthValue = (TextView) binding.dateOfBirthValue;
    TextView addressLabel = (TextView) binding.addressLabel;
    TextView addressValue = (TextView) binding.addressValue;
    TextView passportLabel = (TextView) binding.passportLabel;
    TextView passportValue = (TextView) binding.passportValue;
    TextView drivingLicenseLabel = (TextView) binding.drivingLicenseLabel;
    TextView drivingLicenseValue = (TextView) binding.drivingLicenseValue;

    // The title and every value use the primary text colour; the subtitle and every label use the
    // secondary one.
    titleText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
    subtitleText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
    nameLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
    nameValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
    aadharLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
    aadharValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
    panLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
    panValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
    dateOfBirthLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
    dateOfBirthValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
    addressLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
    addressValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
    passportLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
    passportValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
    drivingLicenseLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
    drivingLicenseValue.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));

    // The title gets the heading style and the subtitle the base style; each label gets
    // extra-small semi-bold and each value large regular.
    titleText.setTextAppearance(R.style.heading_4_bold);
    subtitleText.setTextAppearance(R.style.base_regular);
    nameLabel.setTextAppearance(R.style.xsmall_semi_bold);
    nameValue.setTextAppearance(R.style.large_regular);
    aadharLabel.setTextAppearance(R.style.xsmall_semi_bold);
    aadharValue.setTextAppearance(R.style.large_regular);
    passportLabel.setTextAppearance(R.style.xsmall_semi_bold);
    passportValue.setTextAppearance(R.style.large_regular);
    drivingLicenseLabel.setTextAppearance(R.style.xsmall_semi_bold);
    drivingLicenseValue.setTextAppearance(R.style.large_regular);
    panLabel.setTextAppearance(R.style.xsmall_semi_bold);
    panValue.setTextAppearance(R.style.large_regular);
    dateOfBirthLabel.setTextAppearance(R.style.xsmall_semi_bold);
    dateOfBirthValue.setTextAppearance(R.style.large_regular);
    addressLabel.setTextAppearance(R.style.xsmall_semi_bold);
    addressValue.setTextAppearance(R.style.large_regular);

    // transparent fill, 1dp secondary-colour outline, 10dp corner radius
    BackgroundStyler.applyBackgroundColors(
        (LinearLayout) binding.detailsContainer,
        R.attr.transparent,
        R.attr.main_text_secondary,
        (int) (GeneralUtils.getDisplayMetrics(context).density * 1.0F),
        (int)
            (context.getResources().getDisplayMetrics().density * 10.0F));
  }
}
