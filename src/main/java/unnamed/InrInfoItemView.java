package unnamed;

import android.content.Context;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;

/**
 * One row of the INR withdrawal limits popup: a title with an optional subtitle on the left and
 * the amount on the right. bind() styles the row for the current theme.
 */
public final class InrInfoItemView extends LoadingOverlayLayout {

    /** The row's views, as found in inr_limits_popup_row. */
    public static final class Row {
        public final ConstraintLayout root;
        public final TextView amountView;
        public final TextView subtitleView;
        public final TextView titleView;

        public Row(ConstraintLayout root, TextView amountView, TextView subtitleView, TextView titleView) {
            this.root = root;
            this.amountView = amountView;
            this.subtitleView = subtitleView;
            this.titleView = titleView;
        }
    }

    public Row binding;

    public InrInfoItemView(Context context) {
        super(context);
    }

    public void bind() {
        onOverlayChanged();
    }

    @Override
    public void onOverlayShow() {
        Row row = this.binding;
        if (row == null) {
            return;
        }
        row.titleView.setTextAppearance(R.style.base_medium);
        row.titleView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
        row.subtitleView.setTextAppearance(R.style.small_regular);
        row.subtitleView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_secondary));
        row.amountView.setTextAppearance(R.style.base_medium);
        row.amountView.setTextColor(BackgroundStyler.resolveThemeColor(getContext(), R.attr.main_text_primary));
    }
}
