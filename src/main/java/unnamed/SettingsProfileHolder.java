/*
 * Fills the settings profile row held in a view binding. applyStyles and applyText set fixed
 * colors, backgrounds, text appearances and strings. bind then shows either the logged-in or the
 * logged-out layout, based on the MarketDataStore taken from ServiceLocator. When logged in, it
 * shows the name with its initial (or the email), an optional error badge, and a KYC status card
 * whose text, colors and icon depend on the user's KycState. Each clickable area gets a
 * SettingsClickListener that carries the item and an action code from 0 to 4.
 */
package unnamed;

import android.content.Context;
import android.text.Html;
import android.view.View;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.UserProfile;
import com.taldaria.wazirx.models.VerificationStage;
import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.models.settings.item.SettingsItemName;
import com.taldaria.wazirx.views.settings.models.SettingViewHolderBase;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import kotlin.Lazy;

public final class SettingsProfileHolder extends SettingViewHolderBase {

    /**
     * Every method reads this binding; its root view is passed to the base holder and becomes
     * itemView.
     */
    public final ProfileSettingsBinding binding;

    public SettingsProfileHolder(ProfileSettingsBinding binding) {
        super(binding.rootView);
        this.binding = binding;
    }

    @Override
    public final void applyStyles() {
        final Context context = itemView.getContext();
        
        // Backgrounds of the login and sign-up buttons
        int borderWidth = StringUtils2.getDisplayMetrics(itemView).densityDpi * 2 / 160;
        // borderWidth is 2dp in pixels using integer math, so 420 dpi gives 840 / 160 = 5 px (5.25
        // truncated). The two buttons swap the transparent and brand attributes, only the login
        // button gets a nonzero fourth argument, and both pass -1 in the last slot, where later
        // calls pass a corner radius.
        BackgroundStyler.applyBackgroundColors(binding.loginButton, R.attr.transparent, R.attr.brand_bg_primary, borderWidth, -1);
        BackgroundStyler.applyBackgroundColors(binding.signUpButton, R.attr.brand_bg_primary, R.attr.transparent, 0, -1);
        
        // Apply rounded background to initials text with proper corner radius
        int initialsTextCornerRadius = (int) (24 * StringUtils2.getDisplayMetrics(itemView).density); // 24dp radius
        // The cast truncates, so a density of 1.33125 gives 24 × 1.33125 = 31.95, which becomes a
        // 31 px radius.
        BackgroundStyler.applyBackgroundColors(binding.initialsText, R.attr.main_bg_tertiary, -1, -1, initialsTextCornerRadius);
        
        // Apply rounded background to profile container
        int profileContainerCornerRadius = (int) (10 * StringUtils2.getDisplayMetrics(itemView).density);
        // With the same 1.33125 density this gives 13.3125, truncated to 13 px.
        BackgroundStyler.applyBackgroundColors(binding.profileContainer, R.attr.main_bg_primary, -1, -1, profileContainerCornerRadius);
        
        // Apply solid backgrounds for the KYC action container and the error badge
        BackgroundStyler.applyBackgroundColor(binding.kycActionContainer, R.attr.brand_bg_primary);
        BackgroundStyler.applyBackgroundColor(binding.errorBadge, R.attr.danger_bg_primary);
        
        // Press feedback on touch
        binding.kycStatusContainer.setOnTouchListener(new PressScaleTouchListener());
        // setOnTouchListener replaces any earlier touch listener, so calling applyStyles again
        // does not stack listeners.
        binding.kycActionContainer.setOnTouchListener(new PressScaleTouchListener());
        binding.loginButton.setOnTouchListener(new PressScaleTouchListener());
        binding.signUpButton.setOnTouchListener(new PressScaleTouchListener());
        
        // Set text colors using theme colors
        binding.loginButton.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_primary));
        binding.signUpButton.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_onPrimary));
        binding.initialsText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        binding.nameText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_primary));
        binding.updateProfileText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        binding.titleText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_onPrimary));
        binding.subtitleText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_onPrimary));
        binding.signInHintText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_onPrimary));
        binding.emailText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary));
        binding.errorCountText.setTextColor(BackgroundStyler.resolveThemeColor(context, R.attr.danger_text_onPrimary));
        
        // Apply text appearances using style references
        binding.loginButton.setTextAppearance(R.style.large_bold);
        binding.signUpButton.setTextAppearance(R.style.large_bold);
        binding.initialsText.setTextAppearance(R.style.heading_4_medium);
        binding.nameText.setTextAppearance(R.style.heading_6_semi_bold);
        binding.kycTitleText.setTextAppearance(R.style.base_semi_bold);
        binding.kycSubtitleText.setTextAppearance(R.style.small_regular);
        binding.titleText.setTextAppearance(R.style.base_semi_bold);
        binding.subtitleText.setTextAppearance(R.style.small_regular);
        binding.errorCountText.setTextAppearance(R.style.small_semi_bold);
    }

    @Override
    public final void applyText() {
        // Only fixed resource strings are set here; the name, email and KYC texts depend on data
        // and are set in bind.
        binding.loginButton.setText(R.string.login);
        binding.signUpButton.setText(R.string.sign_up);
        binding.updateProfileText.setText(R.string.update_profile);
    }

    @Override
    public final void bind(SettingsItemBase item) {
        // The item must be a SettingsItemName, or the cast throws before super.bind runs.
        final SettingsItemName settingsItem = (SettingsItemName) item;
        super.bind(item);
        Context context = itemView.getContext();
        Lazy serviceLazy = ServiceLocator.lazyInstance;
        // Login state, name, email, error badge and the grace-period date are read from this store
        // instance; the KYC branches call getMarketDataStore() again for the self-declaration flag
        // and the re-KYC checks.
        final MarketDataStore store = ServiceLocator.getMarketDataStore();
        
        // Error badge is hidden unless the profile asks for it
        binding.errorBadge.setVisibility(View.GONE);
        
        // Check if user is logged in
        if (store.isLoggedIn()) {
            // Logged in state - show profile
            binding.loggedInContainer.setVisibility(View.VISIBLE);
            binding.loggedOutContainer.setVisibility(View.GONE);
            
            // Determine name to show: use actual name if available, otherwise show email
            final String userName = store.userProfile != null ? store.userProfile.getName() : null;
            // displayName is non-null only when a profile exists and its name is non-empty, so an
            // empty name falls back to the email just like a missing one.
            final String displayName = (userName != null && userName.length() != 0 && store.userProfile != null) 
                    ? store.userProfile.getName() 
                    : null;
            
            if (displayName != null) {
                // User has a name, show it together with its initial
                binding.nameText.setText(displayName);
                // displayName is non-empty here, so index 0 exists; a name such as "delta" shows
                // the initial "D".
                String firstLetter = String.valueOf(displayName.charAt(0));
                // Locale.ROOT keeps the uppercasing the same whatever the device locale is, so it
                // avoids locale rules such as Turkish dotted i.
                String initials = firstLetter.toUpperCase(Locale.ROOT);
                binding.initialsText.setText(initials);
                binding.initialsText.setVisibility(View.VISIBLE);
                // INVISIBLE keeps the image's layout space while the initials cover it, whereas
                // GONE would remove that space.
                binding.profileImage.setVisibility(View.INVISIBLE);
            } else {
                // No name available, show email as fallback and hide initials
                binding.profileImage.setVisibility(View.VISIBLE);
                binding.initialsText.setVisibility(View.INVISIBLE);
                // With no profile, the text is set to null, which leaves the name view empty.
                binding.nameText.setText(store.userProfile != null ? store.userProfile.getEmail() : null);
            }
            
            // Load profile icons
            ImageLoader.loadImage(binding.profileImage, "settings_profile", BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary), null);
            // Both profile image views load the same icon name, each with a different theme color.
            ImageLoader.loadImage(binding.profileImageOverlay, "settings_profile", BackgroundStyler.resolveThemeColor(context, R.attr.brand_text_onPrimary), null);
            
            // Hide self-declaration button
            binding.kycActionContainer.setVisibility(View.GONE);
            
            // Handle error count display - check if error badge should be shown
            if (store.userProfile != null && store.userProfile.shouldDisplayErrorCount()) {
                binding.errorBadge.setVisibility(View.VISIBLE);
                // The badge always shows the fixed text "1" when the profile asks for it, not an
                // actual count.
                binding.errorCountText.setText("1");
            }
            
            // Handle KYC states
            VerificationStage.KycState store_kycState = store.userProfile != null ? store.userProfile.getKycState() : null;
            // A missing profile or a null state is treated as UNVERIFIED, so that case's card is
            // shown.
            if (store_kycState == null) {
                store_kycState = VerificationStage.KycState.UNVERIFIED;
            }
            // This color is used only for the verified badge, and only the VERIFIED case sets the
            // badge icon.
            int verifiedBorderColor = BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary);
            int kycTitleColor = 0;
            int kycSubtitleColor = 0;
            int kycBackgroundColor = 0;
            // kycIcon stays empty for LIMITED_ACCESS and for VERIFIED without a re-KYC condition,
            // and that empty name is still passed to loadIcon below.
            String kycIcon = "";
            String profileBorderIcon = null;
            
            switch (store_kycState) {
                // Limited-access users get no status card; the action container appears only when
                // the store requires a KYC self-declaration.
                case LIMITED_ACCESS:
                    verifiedBorderColor = BackgroundStyler.resolveThemeColor(context, R.attr.main_text_secondary);
                    binding.kycStatusContainer.setVisibility(View.GONE);
                    
                    // Show self-declaration button for limited access users
                    if (ServiceLocator.getMarketDataStore().requiresKycSelfDeclaration()) {
                        binding.kycActionContainer.setVisibility(View.VISIBLE);
                    }
                    kycTitleColor = kycSubtitleColor = R.attr.brand_text_onPrimary;
                    kycBackgroundColor = R.attr.brand_bg_primary;
                    break;
                    
                case VERIFIED:
                    // Setting this icon is what makes the verified badge appear below.
                    profileBorderIcon = "settings_verified";
                    verifiedBorderColor = BackgroundStyler.resolveThemeColor(context, R.attr.success_bg_primary);
                    // Status container hidden unless re-KYC is pending
                    binding.kycStatusContainer.setVisibility(View.GONE);

                    if (ServiceLocator.getMarketDataStore().requiresKycSelfDeclaration()) {
                        binding.kycActionContainer.setVisibility(View.VISIBLE);
                    }
                    // Check for re-KYC grace period or required re-KYC
                    UserProfile currentProfile = ServiceLocator.getMarketDataStore().userProfile;
                    // The grace-period check comes first, so a profile in grace shows the grace
                    // text even if re-KYC is also flagged as required.
                    if (currentProfile != null && currentProfile.isUserReKycInGracePeriod()) {
                        // Override: Show status container instead of action button
                        binding.kycStatusContainer.setVisibility(View.VISIBLE);
                        binding.kycActionContainer.setVisibility(View.GONE);
                        binding.kycTitleText.setText(context.getString(R.string.rekyc_popup_title));
                        // Format date dynamically
                        CharSequence formattedDate = "";
                        UserProfile profile = store.userProfile;
                        Date endDate = profile != null ? profile.getRekycGracePeriodEndDate() : null;
                        if (endDate != null) {
                            String template = context.getString(R.string.rekyc_popup_subtitle);
                            // The format is an unpadded day, an abbreviated month and a four-digit
                            // year, using month names from the default locale.
                            String date = new SimpleDateFormat("d MMM yyyy", Locale.getDefault()).format(endDate);
                            // The subtitle resource is used as a format string with the date as
                            // its argument, and the result is parsed as HTML; with no end date the
                            // subtitle stays empty.
                            formattedDate = Html.fromHtml(String.format(template, date == null ? "" : date));
                        }
                        binding.kycSubtitleText.setText(formattedDate == null ? "" : formattedDate);
                        kycIcon = IconResolver.resolve(context, "settings_sheild_warn", IconResources.png, "");
                    } else {
                        UserProfile latestProfile = ServiceLocator.getMarketDataStore().userProfile;
                        // This is reached only outside the grace period; if neither re-KYC
                        // condition holds, the card stays hidden and the action container keeps
                        // whatever state the self-declaration check gave it.
                        if (latestProfile != null && latestProfile.isReKycRequired()) {
                            // Override: re-KYC required after the grace period
                            binding.kycStatusContainer.setVisibility(View.VISIBLE);
                            binding.kycActionContainer.setVisibility(View.GONE);
                            binding.kycTitleText.setText(context.getString(R.string.rekyc_popup_title_after_grace_period));
                            binding.kycSubtitleText.setText(context.getString(R.string.rekyc_popup_subtitle_extended));
                            kycIcon = IconResolver.resolve(context, "settings_sheild_warn", IconResources.png, "");
                        }
                    }
                    kycTitleColor = kycSubtitleColor = R.attr.brand_text_onPrimary;
                    kycBackgroundColor = R.attr.brand_bg_primary;
                    break;
                    
                // Declined KYC uses the danger palette and a cross shield icon.
                case REJECTED:
                    binding.kycStatusContainer.setVisibility(View.VISIBLE);
                    binding.kycTitleText.setText(binding.kycTitleText.getContext().getString(R.string.kyc_declined));
                    binding.kycSubtitleText.setText(binding.kycSubtitleText.getContext().getString(R.string.kyc_declined_subtext));
                    kycTitleColor = kycSubtitleColor = R.attr.danger_text_onPrimary;
                    kycBackgroundColor = R.attr.danger_bg_primary;
                    kycIcon = IconResolver.resolve(binding.kycStatusIcon.getContext(), "settings_sheild_cross", IconResources.png, "");
                    break;
                    
                // All four in-progress or error states share the same pending text, warning colors
                // and icon.
                case VERIFYING, AUTO_VERIFYING, MANUALLY_VERIFYING, PROCESSING_ERROR:
                    binding.kycStatusContainer.setVisibility(View.VISIBLE);
                    binding.kycTitleText.setText(binding.kycTitleText.getContext().getString(R.string.kyc_pending));
                    binding.kycSubtitleText.setText(binding.kycSubtitleText.getContext().getString(R.string.kyc_pending_subtext));
                    kycTitleColor = kycSubtitleColor = R.attr.warning_text_onMuted;
                    kycBackgroundColor = R.attr.warning_bg_muted;
                    kycIcon = IconResolver.resolve(binding.kycStatusIcon.getContext(), "settings_pending", IconResources.png, "");
                    break;

                // This case also handles a missing profile or null state, because of the
                // UNVERIFIED default set above.
                case UNVERIFIED, UNDER_AGE, USER_INITIATED, REVERIFICATION:
                    binding.kycStatusContainer.setVisibility(View.VISIBLE);
                    binding.kycTitleText.setText(binding.kycTitleText.getContext().getString(R.string.verify_your_kyc));
                    binding.kycSubtitleText.setText(binding.kycSubtitleText.getContext().getString(R.string.verify_your_kyc_subtext));
                    kycTitleColor = kycSubtitleColor = R.attr.brand_text_onPrimary;
                    kycBackgroundColor = R.attr.brand_bg_primary;
                    kycIcon = IconResolver.resolve(context, "settings_sheild_checked", IconResources.png, "");
                    break;
                
                // Re-KYC reviews use the same warning colors and pending icon as the first
                // verification, with their own text.
                case REKYC_AUTO_VERIFYING, REKYC_MANUAL_VERIFYING:
                    binding.kycStatusContainer.setVisibility(View.VISIBLE);
                    binding.kycTitleText.setText(binding.kycTitleText.getContext().getString(R.string.kyc_rekyc_review));
                    binding.kycSubtitleText.setText(binding.kycSubtitleText.getContext().getString(R.string.kyc_rekyc_review_subtext));
                    kycTitleColor = kycSubtitleColor = R.attr.warning_text_onMuted;
                    kycBackgroundColor = R.attr.warning_bg_muted;
                    kycIcon = IconResolver.resolve(binding.kycStatusIcon.getContext(), "settings_pending", IconResources.png, "");
                    break;
                // Resubmission uses the attention palette with the warning shield icon.
                case RESUBMIT:
                    binding.kycStatusContainer.setVisibility(View.VISIBLE);
                    binding.kycTitleText.setText(binding.kycTitleText.getContext().getString(R.string.resubmit_kyc_settings_title));
                    binding.kycSubtitleText.setText(binding.kycSubtitleText.getContext().getString(R.string.resubmit_kyc_settings_message));
                    kycTitleColor = kycSubtitleColor = R.attr.attention_text_onPrimary;
                    kycBackgroundColor = R.attr.attention_bg_primary;
                    kycIcon = IconResolver.resolve(binding.kycStatusIcon.getContext(), "settings_sheild_warn", IconResources.png, "");
                    break;
                default:
                    // Any KycState not listed above ends here, and the return skips the card
                    // styling, badge and click listeners below.
                    WhenErrors.noBranchMatched();
                    return;
            }
            
            // Apply background and icon based on status
            BackgroundStyler.applyBackgroundColor(binding.kycStatusContainer, kycBackgroundColor);
            // The status icon is tinted with the subtitle color, so it matches the card text.
            ImageLoader.loadIcon(binding.kycStatusIcon, kycIcon, BackgroundStyler.resolveThemeColor(context, kycSubtitleColor), null);
            
            // Show the verified badge next to the profile image
            if (profileBorderIcon != null) {
                // Only the VERIFIED case gets here; every other state hides the badge, so a reused
                // holder does not keep a badge from an earlier bind.
                ImageLoader.loadImage(binding.verifiedBadge, profileBorderIcon, verifiedBorderColor, null);
                binding.verifiedBadge.setVisibility(View.VISIBLE);
            } else {
                binding.verifiedBadge.setVisibility(View.GONE);
            }
            // Apply text colors to KYC texts
            binding.kycTitleText.setTextColor(BackgroundStyler.resolveThemeColor(binding.kycTitleText.getContext(), kycTitleColor));
            binding.kycSubtitleText.setTextColor(BackgroundStyler.resolveThemeColor(binding.kycSubtitleText.getContext(), kycSubtitleColor));
            // The hint text shares the subtitle color.
            binding.kycHintText.setTextColor(BackgroundStyler.resolveThemeColor(binding.kycHintText.getContext(), kycSubtitleColor));
            
            // Set up click listeners
            binding.kycStatusContainer.setOnClickListener(new SettingsClickListener(settingsItem, 0));
            // Codes 0 to 2 are the status card, the action container and the profile container;
            // new listeners are created on each bind and replace the old ones.
            binding.kycActionContainer.setOnClickListener(new SettingsClickListener(settingsItem, 1));
            binding.profileContainer.setOnClickListener(new SettingsClickListener(settingsItem, 2));
        } else {
            // Logged out state - show login/signup
            binding.loggedOutContainer.setVisibility(View.VISIBLE);
            binding.loggedInContainer.setVisibility(View.GONE);
            
            // Set up click listeners
            binding.loginButton.setOnClickListener(new SettingsClickListener(settingsItem, 3));
            // The logged-out layout wires only the login button (code 3) and the sign-up button
            // (code 4).
            binding.signUpButton.setOnClickListener(new SettingsClickListener(settingsItem, 4));
        }
    }
}
