/*
 * Bundles the consent-video layout's views. The constructor stores views the caller has already
 * found, each final once built, and getRoot returns the outer container. Nothing here looks views
 * up or checks them for null.
 */
package unnamed;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.media3.ui.PlayerView;
import androidx.viewbinding.ViewBinding;

/** Views of view_digilocker: the consent helper video above its confirm button. */
public final class DigilockerBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ConstraintLayout contentLayout;
    public final Button confirmationButton;
    public final ConstraintLayout playerBackgroundView;
    public final PlayerView playerView;
    public final TextView titleLabel;

    public DigilockerBinding(ConstraintLayout root, ConstraintLayout contentLayout, Button confirmationButton,
                             ConstraintLayout playerBackgroundView, PlayerView playerView, TextView titleLabel) {
        this.root = root;
        this.contentLayout = contentLayout;
        this.confirmationButton = confirmationButton;
        this.playerBackgroundView = playerBackgroundView;
        this.playerView = playerView;
        this.titleLabel = titleLabel;
    }

    /**
     * Declared as View although the field is a ConstraintLayout, so callers of getRoot need a cast
     * to reach ConstraintLayout methods.
     */
    @Override
    public View getRoot() {
        return root;
    }
}
