package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.R;

/** The reduce-risk prompt before a futures order: shield icon, title, description, learn-more link, the auto top-up card (title, switch, status text), the settings hint and the continue button. */
public final class ViewFuturesAutotopupReduceRiskBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextView statusText;
    public final SwitchCompat autoTopUpSwitch;
    public final TextView autoTopUpTitle;
    public final ConstraintLayout rootLayout;
    public final Button continueButton;
    public final ConstraintLayout continueContainer;
    public final View separator;
    public final TextView descriptionText;
    public final TextView learnMoreText;
    public final TextView settingsHintText;
    public final ImageView shieldIcon;
    public final ConstraintLayout switchCard;
    public final TextView titleText;

    public ViewFuturesAutotopupReduceRiskBinding(ConstraintLayout root, TextView statusText, SwitchCompat autoTopUpSwitch, TextView autoTopUpTitle, ConstraintLayout rootLayout, Button continueButton, ConstraintLayout continueContainer, View separator, TextView descriptionText, TextView learnMoreText, TextView settingsHintText, ImageView shieldIcon, ConstraintLayout switchCard, TextView titleText) {
        this.root = root;
        this.statusText = statusText;
        this.autoTopUpSwitch = autoTopUpSwitch;
        this.autoTopUpTitle = autoTopUpTitle;
        this.rootLayout = rootLayout;
        this.continueButton = continueButton;
        this.continueContainer = continueContainer;
        this.separator = separator;
        this.descriptionText = descriptionText;
        this.learnMoreText = learnMoreText;
        this.settingsHintText = settingsHintText;
        this.shieldIcon = shieldIcon;
        this.switchCard = switchCard;
        this.titleText = titleText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }

    public static ViewFuturesAutotopupReduceRiskBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    public static ViewFuturesAutotopupReduceRiskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.view_futures_autotopup_reduce_risk, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ViewFuturesAutotopupReduceRiskBinding bind(View view) {
        int id = R.id.auto_top_up_status_text;
        TextView statusText = view.findViewById(id);
        if (statusText != null) {
            id = R.id.auto_top_up_switch;
            SwitchCompat autoTopUpSwitch = view.findViewById(id);
            if (autoTopUpSwitch != null) {
                id = R.id.auto_top_up_title;
                TextView autoTopUpTitle = view.findViewById(id);
                if (autoTopUpTitle != null) {
                    id = R.id.continue_button;
                    Button continueButton = view.findViewById(id);
                    if (continueButton != null) {
                        id = R.id.continue_button_container;
                        ConstraintLayout continueContainer = view.findViewById(id);
                        if (continueContainer != null) {
                            id = R.id.continue_button_separator;
                            View separator = view.findViewById(id);
                            if (separator != null) {
                                id = R.id.description_text;
                                TextView descriptionText = view.findViewById(id);
                                if (descriptionText != null) {
                                    id = R.id.learn_more_text;
                                    TextView learnMoreText = view.findViewById(id);
                                    if (learnMoreText != null) {
                                        id = R.id.settings_hint_text;
                                        TextView settingsHintText = view.findViewById(id);
                                        if (settingsHintText != null) {
                                            id = R.id.shield_icon;
                                            ImageView shieldIcon = view.findViewById(id);
                                            if (shieldIcon != null) {
                                                id = R.id.switch_card;
                                                ConstraintLayout switchCard = view.findViewById(id);
                                                if (switchCard != null) {
                                                    id = R.id.title_text;
                                                    TextView titleText = view.findViewById(id);
                                                    if (titleText != null) {
                                                        return new ViewFuturesAutotopupReduceRiskBinding((ConstraintLayout) view, statusText, autoTopUpSwitch, autoTopUpTitle, (ConstraintLayout) view, continueButton, continueContainer, separator, descriptionText, learnMoreText, settingsHintText, shieldIcon, switchCard, titleText);
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
