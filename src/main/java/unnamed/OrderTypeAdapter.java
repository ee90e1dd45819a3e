/*
 * Spinner adapter for order types. Both the closed view and each drop-down row show the item's
 * title centered, with colors resolved from the app theme through ThemeUtils.resolveColor and the
 * theme id held by ServiceLocator. Drop-down rows also get a background from the transparent
 * attribute and the regular text style; the closed view keeps its background and uses the medium
 * style. A view with no context gets color 0 for each value it cannot resolve.
 */
package unnamed;

import android.content.Context;
import android.content.res.Resources;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.Order;

import java.util.List;

import kotlin.Lazy;

public final class OrderTypeAdapter extends ArrayAdapter {
    @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter, android.widget.SpinnerAdapter
    public final View getDropDownView(int i, View view, ViewGroup viewGroup) {
        // The row layout must be a TextView and each item an Order.OrderType, or these casts throw
        // ClassCastException.
        TextView textView = (TextView) super.getDropDownView(i, view, viewGroup);
        textView.setText(((Order.OrderType) getItem(i)).title());
        textView.setGravity(Gravity.CENTER);
        Context context = textView.getContext();
        int textColor = 0;
        int backgroundColor;
        if (context == null) {
            backgroundColor = 0;
        } else {
            Resources.Theme theme = context.getTheme();
            Lazy lazyInstance = AppSessionManager.lazyHolder;
            backgroundColor = ThemeUtils.resolveColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.transparent}, 0, 0);
        }
        textView.setBackgroundColor(backgroundColor);
        Context textContext = textView.getContext();
        if (textContext != null) {
            Resources.Theme theme = textContext.getTheme();
            Lazy lazyInstance = AppSessionManager.lazyHolder;
            textColor = ThemeUtils.resolveColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.main_text_primary}, 0, 0);
        }
        textView.setTextColor(textColor);
        // This runs after setTextColor, so a text color set in the style would replace the
        // resolved one.
        textView.setTextAppearance(textView.getContext(), R.style.base_regular);
        return textView;
    }

    @Override // android.widget.ArrayAdapter, android.widget.BaseAdapter
    public final View getView(int i, View view, ViewGroup viewGroup) {
        TextView textView = (TextView) super.getView(i, view, viewGroup);
        textView.setText(((Order.OrderType) getItem(i)).title());
        textView.setGravity(Gravity.CENTER);
        Context context = textView.getContext();
        int textColor = 0;
        if (context != null) {
            Resources.Theme theme = context.getTheme();
            Lazy lazyInstance = AppSessionManager.lazyHolder;
            textColor = ThemeUtils.resolveColor(theme, ServiceLocator.getInstance().themeResId, new int[]{R.attr.main_text_primary}, 0, 0);
        }
        textView.setTextColor(textColor);
        textView.setTextAppearance(textView.getContext(), R.style.base_medium);
        return textView;
    }

    public OrderTypeAdapter(Context context, int i, List list) {
        super(context, i, list);
    }
}
