/*
 * Binds one profile item into the row views held by SettingsProfileItemBinding, choosing the
 * logged-out or logged-in container from the ServiceLocator login state. Theme colors are
 * reapplied on every bind. Text, visibility and click handlers are then set for the chosen branch.
 * Each click handler reads the listener captured at bind time and does nothing while that listener
 * is null.
 */
package unnamed;

import android.content.Context;
import android.view.View;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.UserProfile;
import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.models.settings.item.SettingsItemProfile;
import com.taldaria.wazirx.views.settings.models.SettingViewHolderBase;

/**
 * The profile row at the top of the account settings: logged out it offers log-in and sign-up;
 * logged in it shows the name, the email (verify it while unverified, else change it), the phone
 * (add one when there is none, else change it) and, until KYC level 1 is done, the KYC prompt. Each
 * action goes to the item's listener.
 */
public final class SettingViewHolderProfile extends SettingViewHolderBase {

    public final SettingsProfileItemBinding binding;

    public SettingViewHolderProfile(SettingsProfileItemBinding binding) {
        super(binding.rootLayout);
        this.binding = binding;
    }

    @Override
    public final void bind(SettingsItemBase item) {
        // The cast assumes the adapter only hands profile items to this holder; any other
        // SettingsItemBase subtype throws ClassCastException here.
        final SettingsItemProfile profileItem = (SettingsItemProfile) item;
        super.bind(item);
        Context context = itemView.getContext();
        final SettingsItemProfile.SettingsListener listener = profileItem.getListener();
        // The stored userProfile is used only while isLoggedIn is true, so a profile still held
        // after log-out still gets the logged-out branch.
        UserProfile profile = ServiceLocator.getInstance().isLoggedIn() ? ServiceLocator.getInstance().userProfile : null;

        // Colors are set on every bind rather than once, so a recycled or rebound row picks up the
        // current theme's attributes.
        binding.nameText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        binding.emailText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        binding.phoneText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        binding.emailAction.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary));
        binding.phoneAction.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary));
        binding.kycLabel.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary));

        // The early return leaves the logged-in views with their old text and handlers, but their
        // container is GONE, so none of them show or take taps.
        if (profile == null) {
            binding.loggedInContainer.setVisibility(View.GONE);
            binding.loggedOutContainer.setVisibility(View.VISIBLE);
            binding.loginButton.setText(R.string.login);
            binding.signUpButton.setText(R.string.sign_up);
            binding.loginButton.setOnClickListener(v -> { if (listener != null) listener.loginClicked(); });
            binding.signUpButton.setOnClickListener(v -> { if (listener != null) listener.signupClicked(); });
            return;
        }
        binding.loggedOutContainer.setVisibility(View.GONE);
        binding.loggedInContainer.setVisibility(View.VISIBLE);

        String name = profile.getName();
        binding.nameText.setText(name != null ? name : "");
        binding.emailText.setText(profile.getEmail() != null ? profile.getEmail() : "");
        final boolean emailVerified = profile.isUserEmailVerified();
        // emailVerified is final and captured, so a tap runs the action the label named at bind
        // time, even if the profile changes before the next bind.
        binding.emailAction.setText(emailVerified ? R.string.change_email : R.string.verify_account);
        binding.emailAction.setOnClickListener(v -> {
            if (listener == null) return;
            if (emailVerified) listener.changeEmailClicked(); else listener.verifyEmailClicked();
        });

        String phone = profile.getPhoneNumber();
        // Whitespace-only counts as no phone: for "  ", hasPhone is false, the text is hidden, the
        // action reads register_phone and a tap calls addPhoneClicked.
        final boolean hasPhone = phone != null && !phone.trim().isEmpty();
        binding.phoneText.setText(hasPhone ? phone : "");
        binding.phoneText.setVisibility(hasPhone ? View.VISIBLE : View.GONE);
        binding.phoneAction.setText(hasPhone ? R.string.change_phone : R.string.register_phone);
        binding.phoneAction.setOnClickListener(v -> {
            if (listener == null) return;
            if (hasPhone) listener.changePhoneClicked(); else listener.addPhoneClicked();
        });

        // Only the unverified branch sets a click listener; a verified profile hides the
        // container, so any listener left from an earlier bind cannot fire.
        if (profile.isKycL1Verified()) {
            binding.kycContainer.setVisibility(View.GONE);
        } else {
            binding.kycContainer.setVisibility(View.VISIBLE);
            binding.kycLabel.setText(R.string.kyc);
            binding.kycContainer.setOnClickListener(v -> { if (listener != null) listener.kycActionClicked(); });
        }
    }
}
