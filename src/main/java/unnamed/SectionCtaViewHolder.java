package unnamed;

import android.view.View;

import com.taldaria.wazirx.models.DynamicCTAInfo;
import com.taldaria.wazirx.models.action.BaseAction;

/**
 * A funds list section header (DynamicCtaAction, e.g. "Positions"): the section's title and, when
 * the section has a call-to-action with a titled action, that action's title; a tap on it triggers
 * the action.
 */
public final class SectionCtaViewHolder extends FundsRefreshViewHolder {
    public final SectionCtaBinding binding;

    public SectionCtaViewHolder(SectionCtaBinding binding, WalletStatusListener listener) {
        super(binding.root, listener);
        this.binding = binding;
    }

    @Override
    public void bind(LayoutConfig config) {
        if (!(config instanceof DynamicCtaAction)) {
            return;
        }
        DynamicCtaAction item = (DynamicCtaAction) config;
        binding.title.setText(item.text);
        DynamicCTAInfo info = item.ctaInfo;
        BaseAction<?> action = info != null ? info.getAction() : null;
        String actionTitle = action != null ? action.getTitle() : null;
        if (actionTitle == null || actionTitle.trim().isEmpty()) {
            binding.action.setVisibility(View.GONE);
            binding.action.setOnClickListener(null);
            return;
        }
        binding.action.setText(actionTitle);
        binding.action.setVisibility(View.VISIBLE);
        binding.action.setOnClickListener(v -> action.trigger(v.getContext(), null));
    }
}
