/*
 * Styles a list row from the current theme and sets its type label. applyTheme resolves primary
 * and secondary text colors from theme attributes and applies a text appearance to each text view.
 * It then fills the container background from main_bg_primary. setTypeLabel writes the type string
 * resource into typeText.
 */
package unnamed;

import android.content.Context;


import com.taldaria.wazirx.R;

public final class TextStylesViewHolder extends BaseViewHolder {
    public final TypeItemPresenter presenter;
    public final ListItemFuturesTransactionBinding binding;

    public TextStylesViewHolder(TypeItemPresenter typeItemPresenter, ListItemFuturesTransactionBinding infoTipViews) {
        super(infoTipViews.root);
        this.presenter = typeItemPresenter;
        this.binding = infoTipViews;
    }

    @Override
    public final void applyTheme() {
        Context context = this.itemView.getContext();
        ListItemFuturesTransactionBinding dialogPopupDepositBonusPopUpBinding = this.binding;
        // Title and value take the primary text color; subtitle, note, detail, extra and type take
        // the secondary one.
        dialogPopupDepositBonusPopUpBinding.titleText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        dialogPopupDepositBonusPopUpBinding.subtitleText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        dialogPopupDepositBonusPopUpBinding.noteText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        dialogPopupDepositBonusPopUpBinding.detailText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        dialogPopupDepositBonusPopUpBinding.extraText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        dialogPopupDepositBonusPopUpBinding.typeText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        dialogPopupDepositBonusPopUpBinding.valueText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        // setTextAppearance applies every attribute the style defines, so a text color inside any
        // of these styles would replace the colors set above; reordering these blocks changes
        // which one wins.
        dialogPopupDepositBonusPopUpBinding.noteText.setTextAppearance(R.style.small_regular);
        // Title uses large semi-bold, subtitle small medium, and every other text view small
        // regular.
        dialogPopupDepositBonusPopUpBinding.titleText.setTextAppearance(R.style.large_semi_bold);
        dialogPopupDepositBonusPopUpBinding.subtitleText.setTextAppearance(R.style.small_medium);
        dialogPopupDepositBonusPopUpBinding.detailText.setTextAppearance(R.style.small_regular);
        dialogPopupDepositBonusPopUpBinding.extraText.setTextAppearance(R.style.small_regular);
        dialogPopupDepositBonusPopUpBinding.typeText.setTextAppearance(R.style.small_regular);
        dialogPopupDepositBonusPopUpBinding.valueText.setTextAppearance(R.style.small_regular);
        // The background is given as a theme attribute id, which BackgroundStyler resolves itself.
        BackgroundStyler.applyBackgroundColor(dialogPopupDepositBonusPopUpBinding.container, R.attr.main_bg_primary);
    }

    @Override
    public final void setTypeLabel() {
        this.binding.typeText.setText(R.string.type);
    }
}
