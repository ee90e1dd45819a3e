package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/**
 * Binding of the toolbar's action area (layout_help): the help button with its icon and label, the close
 * button, and the overlay action button with the title and subtitle it carries.
 */
public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final View root;
    public final View helpButton;
    /** The help button as a whole, where a screen shows it over the toolbar. */
    public final View overlay;
    public final View helpBackground;
    public final TextView helpIcon;
    public final TextView iconText;
    public final TextView helpLabel;
    public final TextView helpTitle;
    public final TextView helpText;
    public final TextView closeButton;
    public final View actionButton;
    public final TextView titleText;
    public final TextView subtitleText;
    /** The label and icon of the action button, under the names some screens give them. */
    public final TextView captionText;
    public final TextView actionText;
    public final TextView actionLabel;
    public final TextView actionIcon;
    public final TextView leftLabel;
    /** The toolbar's back button, where the bar is bound over the whole toolbar. */
    public final View backButton;

    private ToolbarBinding(@NonNull View root) {
        this.root = root;
        this.helpButton = root.findViewById(R.id.help_button);
        this.helpBackground = this.helpButton;
        this.overlay = this.helpButton;
        this.helpIcon = root.findViewById(R.id.help_icon);
        this.iconText = this.helpIcon;
        this.helpLabel = root.findViewById(R.id.help_label);
        this.helpTitle = this.helpLabel;
        this.helpText = this.helpLabel;
        this.closeButton = root.findViewById(R.id.close_button);
        this.actionButton = root.findViewById(R.id.action_button);
        this.titleText = root.findViewById(R.id.title_text);
        this.subtitleText = root.findViewById(R.id.subtitle_text);
        this.captionText = this.titleText;
        this.actionText = this.titleText;
        this.actionLabel = this.helpLabel;
        this.actionIcon = this.helpIcon;
        this.leftLabel = this.helpIcon;
        this.backButton = root.findViewById(R.id.toolbar_button_back);
    }

    @NonNull
    @Override
    public View getRoot() {
        return root;
    }

    @NonNull
    public static ToolbarBinding bind(@NonNull View view) {
        if (view.findViewById(R.id.help_button) == null) {
            throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(R.id.help_button));
        }
        return new ToolbarBinding(view);
    }

    @NonNull
    public static ToolbarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_help, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
