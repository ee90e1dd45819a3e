/*
 * Binds one header row that shows a "cancel all" label. The constructor keeps the adapter and the
 * view binding, and gives the label a press-scale touch listener. bindText sets the label string.
 * bindColors resolves the text and background colours from the current theme, so both bind methods
 * depend on the binding stored by the constructor.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.taldaria.wazirx.R;

public final class CancelAllViewHolder extends BaseViewHolder {

    public final CancelAllHeaderBinding binding;
    public final OrderListAdapter viewModel;

    public CancelAllViewHolder(OrderListAdapter viewModel, CancelAllHeaderBinding binding) {
        // The binding's root is handed to the superclass, so itemView, whose Context bindColors
        // reads, is that root view.
        super(binding.root);
        this.viewModel = viewModel;
        this.binding = binding;
        // The listener is set once here; neither bind method touches listeners, so rebinding keeps
        // it.
        binding.textView.setOnTouchListener(new PressScaleTouchListener());
    }

    @Override
    public void bindText() {
        binding.textView.setText(com.taldaria.wazirx.R.string.cancel_all);
    }

    @Override
    public void bindColors() {
        // itemView's Context supplies the theme; when it is null both colours become 0, which is
        // fully transparent ARGB.
        Context context = itemView.getContext();
        TextView textView = binding.textView;
        // Each colour combines the Context theme with the app-wide themeResId from the
        // ServiceLocator singleton and reads a single attribute: colorAccent for the text and
        // colorBackgroundPrimary for the background.
        textView.setTextColor(context == null ? 0 : ColorUtils.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.colorAccent}, 0, 0));
        View view = binding.backgroundView;
        view.setBackgroundColor(context == null ? 0 : ColorUtils.getThemeColor(context.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{com.taldaria.wazirx.R.attr.colorBackgroundPrimary}, 0, 0));
        binding.textView.setTextAppearance(com.taldaria.wazirx.R.style.small_bold);
    }
}
