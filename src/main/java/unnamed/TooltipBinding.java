package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.CalloutBubbleView;

/**
 * The views of a tooltip overlay (layout view_tooltip, merged into the TooltipView itself): the
 * callout bubble with its message and action button.
 */
public final class TooltipBinding implements ViewBinding {
    public final View root;
    public final Button actionButton;
    public final CalloutBubbleView callout;
    public final TextView message;

    public TooltipBinding(View root, Button actionButton, CalloutBubbleView callout, TextView message) {
        this.root = root;
        this.actionButton = actionButton;
        this.callout = callout;
        this.message = message;
    }

    @Override
    public View getRoot() {
        return root;
    }
}
