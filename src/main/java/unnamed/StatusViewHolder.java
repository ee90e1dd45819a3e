package unnamed;

import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class StatusViewHolder extends BaseViewHolder {
    public final MultiTypeAdapter2 adapter;
    public final StatusBinding binding;

    public StatusViewHolder(MultiTypeAdapter2 multiTypeAdapter, StatusBinding statusBinding) {
        super((ConstraintLayout) statusBinding.rootLayout);
        this.adapter = multiTypeAdapter;
        this.binding = statusBinding;
    }

    /**
     * Sets text styles only. Colours and backgrounds are not changed here.
     */
    @Override
    public final void applyTheme() {
        ((TextView) this.binding.titleText).setTextAppearance(R.style.base_medium);
        ((TextViewPlus) this.binding.statusText).setTextAppearance(R.style.base_semi_bold);
        ((TextView) this.binding.subtitleText).setTextAppearance(R.style.base_medium);
    }
}
