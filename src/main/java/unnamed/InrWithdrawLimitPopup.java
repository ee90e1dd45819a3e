/*
 * Popup view that lists withdrawal-limit funds info. The constructor inflates the popup layout and
 * binds its done button, info container and title. It then fills the container with one themed row
 * per fund item, grouped, with a separator between groups. The done button forwards to the
 * optional listener set through setListener, and onOverlayShow restyles the bound views. If any
 * required view is missing from either layout, it is reported and the constructor throws.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.InrWithdrawLimit;

import java.util.List;

import kotlin.Lazy;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class InrWithdrawLimitPopup extends LoadingOverlayLayout {
    /**
     * Set once in the constructor, only after all three root views are found; onOverlayShow reads
     * it.
     */
    public final RootViewBinding binding;
    public final InrWithdrawLimit limit;
    /**
     * May stay null; clicks on the done button are then ignored.
     */
    public InrLimitsPopupListener listener;

    public InrWithdrawLimitPopup(InrWithdrawLimit limit, Context context) {
        super(context);
        this.limit = limit;
        // The layout is inflated with attachToRoot false, so its layout params come from this
        // parent, and is then added explicitly on the next line.
        View rootView = LayoutInflater.from(context).inflate(R.layout.inr_limits_popup, this, false);
        addView(rootView);
        // id tracks the view currently being looked up, so after a failed lookup it names the
        // missing view for the report at the end of the constructor.
        int id;
        int id2;
        ConstraintLayout constraintLayout = (ConstraintLayout) rootView;
        id = R.id.done_button;
        TextView textView = (TextView) ViewFinder.findChildViewById(rootView, id);
        if (textView != null) {
            id = R.id.info_container;
            LinearLayout linearLayout = (LinearLayout) ViewFinder.findChildViewById(rootView, id);
            if (linearLayout != null) {
                id = com.taldaria.wazirx.R.id.title;
                TextView textView2 = (TextView) ViewFinder.findChildViewById(rootView, id);
                if (textView2 != null) {
                    // The root ConstraintLayout fills the first two binding slots.
                    this.binding = new RootViewBinding(constraintLayout, constraintLayout, textView, linearLayout, textView2);
                    textView.setOnClickListener(v -> { if (listener != null) listener.onDoneClicked(); });
                    // A null list adds no rows; each inner list is one group.
                    List<List<InrWithdrawLimit.FundsInfoItem>> fundsInfo = limit.getFundsInfo();
                    if (fundsInfo != null) {
                        // Both counters are incremented before use, so they are 1-based: the first
                        // row of the first group has groupIndex 1 and fundIndex 1.
                        int groupIndex = 0;
                        for (List<InrWithdrawLimit.FundsInfoItem> group : fundsInfo) {
                            groupIndex++;
                            int fundIndex = 0;
                            for (InrWithdrawLimit.FundsInfoItem fundInfo : group) {
                                fundIndex++;
                                Context context2 = getContext();
                                InrInfoItemView itemView = new InrInfoItemView(context2);
                                // Each fund item gets its own InrInfoItemView holding one inflated
                                // row; inflate does not attach the row, so it is added by hand.
                                View rowView = LayoutInflater.from(context2).inflate(R.layout.inr_limits_popup_row, itemView, false);
                                itemView.addView(rowView);
                                id = R.id.amount;
                                TextView amountView = (TextView) ViewFinder.findChildViewById(rowView, id);
                                int id3;
                                if (amountView != null) {
                                    id3 = R.id.subtitle;
                                    TextView subtitleView = (TextView) ViewFinder.findChildViewById(rowView, id3);
                                    if (subtitleView != null) {
                                        id3 = com.taldaria.wazirx.R.id.title;
                                        TextView titleText = (TextView) ViewFinder.findChildViewById(rowView, id3);
                                        if (titleText != null) {
                                            ConstraintLayout rowContent = (ConstraintLayout) rowView;

                                            itemView.binding = new InrInfoItemView.Row(rowContent, amountView, subtitleView, titleText);

                                            Lazy instanceLazy = ServiceLocator.lazyInstance;
                                            // The INR currency config is looked up again for every
                                            // row, and its wallet precision drives the amount
                                            // formatting.
                                            CurrencyConfig inr = ServiceLocator.getInstance().dynamicConfig.getCurrency("inr");
                                            if (inr == null) {
                                                // Without a config only the row content is hidden;
                                                // the item view is still bound, given layout params
                                                // and added to the container below.
                                                rowContent.setVisibility(View.GONE);
                                            } else {
                                                int walletPrecision = inr.getWalletPrecision();
                                                titleText.setText(fundInfo.getTitle());
                                                String subtitle = fundInfo.getSubtitle();
                                                // The subtitle is shown only when it is non-null and
                                                // non-empty; both other cases set it to GONE so it
                                                // takes no space.
                                                if (subtitle != null) {
                                                    if (subtitle.length() > 0) {
                                                        subtitleView.setText(subtitle);
                                                        subtitleView.setVisibility(View.VISIBLE);
                                                    } else {
                                                        subtitleView.setVisibility(View.GONE);
                                                    }
                                                } else {
                                                    subtitleView.setVisibility(View.GONE);
                                                }
                                                amountView.setText(NumberFormatUtil.formatCurrency(fundInfo.getAmount(), 0, walletPrecision, true, true, inr));
                                            }
                                            itemView.bind();
                                            // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT
                                            // height.
                                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
                                            // Every row except the very first one gets a top margin
                                            if (groupIndex != 1 || fundIndex != 1) {
                                                Context context3 = getContext();

                                                Resources resources = context3.getResources();
                                                // The test above is an OR, so the first row of the
                                                // second group still gets this margin; only
                                                // groupIndex 1 with fundIndex 1 skips it. The 16 dp
                                                // value is converted to pixels and truncated: 32 px
                                                // at density 2.0, 42 px at 2.625.
                                                layoutParams.topMargin = (int) (16.0f * resources.getDisplayMetrics().density);
                                            }
                                            itemView.setLayoutParams(layoutParams);
                                            linearLayout.addView(itemView);
                                            // Skips the missing-view path below, which runs only
                                            // when one of the three row views was not found.
                                            continue;
                                        } else {
                                            id2 = com.taldaria.wazirx.R.id.title;
                                        }
                                    } else {
                                        id2 = R.id.subtitle;
                                    }
                                } else {
                                    id2 = R.id.amount;
                                }

                                // id2 holds whichever row view was missed first, checked in the
                                // order amount, subtitle, title.
                                Resources resources2 = rowView.getResources();
                                id = id2;
                                ErrorReporter.report("Missing required view with ID: ".concat(resources2.getResourceName(id)));
                                // throw null raises a NullPointerException right after the report,
                                // so the constructor stops at the broken row.
                                throw null;
                            }
                            // Separator line between groups
                            if (groupIndex < fundsInfo.size()) {
                                // The check before this block runs once per group, after that
                                // group's rows. With 3 groups, separators follow groups 1 and 2
                                // and none follows the last; an empty group that is not last still
                                // gets one.
                                Context separatorContext = getContext();
                                View separator = new View(separatorContext);
                                // The 1 dp height is truncated to whole pixels: density 2.625
                                // gives 2 px, density 3.0 gives 3 px.
                                int i = (int) (1 * StringUtils2.getDisplayMetrics(separator).density);
                                LinearLayout.LayoutParams sepParams = new LinearLayout.LayoutParams(-1, i);
                                // 24 dp top margin, for example 72 px at density 3.0.
                                sepParams.topMargin = (int) (24 * StringUtils2.getDisplayMetrics(separator).density);
                                separator.setLayoutParams(sepParams);
                                Context ctx = getContext();
                                int separatorColor;
                                if (ctx == null) {
                                    // Color 0 is fully transparent in ARGB; it is used when no
                                    // context is available.
                                    separatorColor = 0;
                                } else {
                                    Lazy instanceLazy = ServiceLocator.lazyInstance;
                                    // The tertiary background attribute is resolved against the
                                    // context theme and the theme resource id held by
                                    // ServiceLocator.
                                    separatorColor = CommonUtils2.getThemeColor(ctx.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.main_bg_tertiary}, 0, 0);
                                }
                                separator.setBackgroundColor(separatorColor);
                                linearLayout.addView(separator);
                            }
                        }
                    }
                    onOverlayChanged();
                    return;
                }
                id = com.taldaria.wazirx.R.id.title;
            }
        }
        // Reached when done_button, info_container or title is missing; id names the first one not
        // found.
        Resources resources3 = rootView.getResources();
        ErrorReporter.report("Missing required view with ID: ".concat(resources3.getResourceName(id)));
        throw null;
    }

    @NotNull
    public final InrWithdrawLimit getLimit() {
        return this.limit;
    }

    @Nullable
    public final InrLimitsPopupListener getListener() {
        return this.listener;
    }

    /**
     * Applies heading_4_bold and main_text_primary to detailView, and large_bold and
     * brand_text_onPrimary to titleView. It gives contentView the surface background and titleView
     * the primary brand background, with 10 dp as the last argument. binding is never null here,
     * because the constructor throws rather than return without it.
     */
    @Override
    public final void onOverlayShow() {
        RootViewBinding rootViewBinding = this.binding;
        TextView subtitleView = rootViewBinding.detailView;

        subtitleView.setTextAppearance(R.style.heading_4_bold);
        TextView titleView = rootViewBinding.titleView;

        titleView.setTextAppearance(R.style.large_bold);
        TextView subtitleView2 = rootViewBinding.detailView;

        subtitleView2.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        TextView titleView2 = rootViewBinding.titleView;

        titleView2.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.brand_text_onPrimary));
        BackgroundStyler.applyBackgroundColors(rootViewBinding.contentView, R.attr.main_bg_surface, -1, -1, -1);
        Context context = getContext();

        Resources resources = context.getResources();
        BackgroundStyler.applyBackgroundColors(titleView2, R.attr.brand_bg_primary, -1, -1, (int) (10.0f * resources.getDisplayMetrics().density));
    }

    public final void setListener(@Nullable InrLimitsPopupListener listener) {
        this.listener = listener;
    }
}
