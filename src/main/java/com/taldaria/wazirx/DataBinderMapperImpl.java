/*
 * Turns a root view and a layout resource id into a generated data-binding object for the app's
 * layouts, and checks the view's tag before building it. A static SparseIntArray, filled once when
 * the class loads, maps each of 99 layout resource ids to an internal id from 1 to 99.
 * getDataBinder looks up that internal id, throws for an untagged view, and picks a branch by (id
 * - 1) / 50. Ids 1 to 50 go to bindLayoutGroupOne, and ids 51 to 99 are handled inline. Each case
 * compares the tag with "layout/<name>_0" and then either constructs that layout's binding class
 * or passes the received tag to ThrowUtils.fail. getLayoutId maps the other way by rebuilding that
 * tag string from each key's resource entry name, while the array overload, collectDependencies
 * and convertBrIdToString never build a binding.
 */
package com.taldaria.wazirx;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.views.custom.TextViewPlus;

import java.util.ArrayList;
import java.util.List;

import unnamed.ListItemGlobalSearchSectionHeaderBinding;
import unnamed.CategoryPreferenceBinding;
import unnamed.OnboardingStepsBinding;
import unnamed.ExchangeSearchBinding;
import unnamed.SendGiftReviewBinding;
import unnamed.CustomerSupportBinding;
import unnamed.DetailsLayoutBinding;
import unnamed.ReceivedGiftsBinding;
import unnamed.ThemesBinding;
import unnamed.ListItemMostActiveChipBinding;
import unnamed.FormBinding;
import unnamed.EmptyStateBinding;
import unnamed.ToolbarFormBinding;
import unnamed.ToolbarPreferencesBinding;
import unnamed.ActivitySentGiftsBinding;
import unnamed.DocCaptureBinding;
import unnamed.KycLevel2LandingBinding;
import unnamed.RekycCheckBinding;
import unnamed.ActivitySentgiftDetailsBinding;
import unnamed.EmailOtpBinding;
import unnamed.MainLayoutBinding;
import unnamed.SettingsBinding;
import unnamed.FragmentBinding;
import unnamed.KycUploadBinding;
import unnamed.KycSelfDeclarationBinding;
import unnamed.ExchangeFragmentBinding;
import unnamed.FiatWithdrawModesBinding;
import unnamed.KycTypeBinding;
import unnamed.UpdatePasswordBinding;
import unnamed.GeneralUtils;
import unnamed.ActivityAccountAlreadyExistsBinding;
import unnamed.BaseFeedbackBinding;
import unnamed.FiatWithdrawalFormBinding;
import unnamed.VerifyKycBinding;
import unnamed.AccountSettingsBinding;
import unnamed.FiatWithdrawalLandingBinding;
import unnamed.VerifyThirdpartyUserBinding;
import unnamed.FlowSelectionBinding;
import unnamed.TravelRuleBinding;
import unnamed.CoinDetailBinding;
import unnamed.ActionHandlerBinding;
import unnamed.ForgotPasswordBinding;
import unnamed.ActivityVerifyTravelRuleDepositSenderBinding;
import unnamed.ActiveDevicesBinding;
import unnamed.ActivityFundsBinding;
import unnamed.ActivityVideoPlayerBinding;
import unnamed.AddWalletAddressBinding;
import unnamed.ActivityFundsSearchBinding;
import unnamed.ActivityVideoRecordingBinding;
import unnamed.DocumentReviewBinding;
import unnamed.BindingIds;
import unnamed.AddressVerificationConsentBinding;
import unnamed.ExchangeViewBinding;
import unnamed.ActivityVideoRecordingPlayBinding;
import unnamed.InstructionsBinding;
import unnamed.WalletAddressBookBinding;
import unnamed.ExchangeTabsBinding;
import unnamed.NewsBinding;
import unnamed.VideosBinding;
import unnamed.SelfieReviewBinding;
import unnamed.ThrowUtils;
import unnamed.LandingScreenBinding;
import unnamed.ActivityOnboardBinding;
import unnamed.DetailsActivityBinding;
import unnamed.AddressVerificationStepsBinding;
import unnamed.ShortcutFilterBinding;
import unnamed.GiftOpenBinding;
import unnamed.SearchBinding;
import unnamed.FiatDepositBinding;
import unnamed.TradeBuySellFormBinding;
import unnamed.GrandmasterKycLoadingBinding;
import unnamed.OpenReceivedGiftDetailsBinding;
import unnamed.SecuritySettingsBinding;
import unnamed.WalletFiatWithdrawalBinding;
import unnamed.EmptyStateViewBinding;
import unnamed.GstinBinding;
import unnamed.OptionSelectionBinding;
import unnamed.PendingDepositsBinding;
import unnamed.WalletWithdrawalBinding;
import unnamed.ConfirmFiatWithdrawalBinding;
import unnamed.HomeBinding;
import unnamed.ToolbarWebViewBinding;
import unnamed.SelectTravelRulePendingDepositsBinding;
import unnamed.WebHostFragment;
import unnamed.MostActiveChipsBinding;
import unnamed.ContinueWithEmailBinding;
import unnamed.ActivityInputValidationBinding;
import unnamed.AuthenticatorOtpBinding;
import unnamed.ProviderListBinding;
import unnamed.ListScreenBinding;
import unnamed.PasscodeBinding;
import unnamed.GiftAmountFormBinding;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import unnamed.BindingSlots;
import unnamed.ListItemGlobalSearchRecentHeaderBinding;
import unnamed.CreateNewAccountBinding;
import unnamed.PdfViewBinding;
import unnamed.GiftSummaryBinding;
import unnamed.LayoutSelfDeclarationBinding;
import unnamed.PreferredQuoteSettingsBinding;
import unnamed.SendGiftCurrencyBinding;

/**
 * Holds no instance state: every method reads only its arguments and the static layoutIds table,
 * so all instances give the same answers. Bindings are chosen in two halves, internal ids 1 to 50
 * in bindLayoutGroupOne and 51 to 99 inside getDataBinder itself.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    // Maps layout resource ids to internal ids 1..99
    public static final SparseIntArray layoutIds;

    /**
     * Builds the binding for one root view. The table turns the resource id into an internal id, a
     * missing tag throws, and the internal id then picks a case whose tag check guards the
     * constructor. For R.layout.activity_home the table gives 35, and (35 - 1) / 50 = 0 sends it
     * to bindLayoutGroupOne, where the tag "layout/activity_home_0" yields a HomeBinding. A layout
     * outside the table returns null without its tag ever being read.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View rootView, int layoutResId) {
        int layoutId;
        Object tag;
        // A resource id that the static block never put comes back as 0 here, the array's default.
        layoutId = layoutIds.get(layoutResId);
        // Only internal ids 1 to 99 pass. A 0 skips every check, including the tag check, and ends
        // at the final return null.
        if (layoutId > 0) {
            // The tag is read only once the layout is known, so untagged views of other layouts do
            // not throw here.
            tag = rootView.getTag();
            if (tag == null) {
                // A view of a known layout must carry its layout tag.
                throw new RuntimeException("view must have a tag");
            } else {
                // Internal ids are handled in groups of 50
                int group = ((layoutId - 1) / 50);
                // Worked values: id 1 gives 0 / 50 = 0, id 50 gives 49 / 50 = 0, id 51 gives 50 /
                // 50 = 1 and id 99 gives 98 / 50 = 1. The table's ids therefore yield only groups
                // 0 and 1, and the switch has no other branch.
                switch (group) {
                    case 0:
                        // The internal id, not the resource id, is passed on, because
                        // bindLayoutGroupOne switches on the values 1 to 50.
                        return bindLayoutGroupOne(rootView, tag, layoutId);
                    case 1:
                        // Ids 51 to 99 are switched here directly. An id of this group with no
                        // case, such as 87, 97 or 98, leaves the switch without any tag comparison
                        // and reaches the final return null.
                        switch(layoutId) {
                            case 51: {
                                // String.equals with an Object argument is false for anything but
                                // an equal String, so a tag of another type fails this test just
                                // as a wrong name does. A null tag cannot get here because it was
                                // rejected above.
                                if ("layout/activity_otp_0".equals(tag)) {
                                    // Returning from inside the if means the fail call below runs
                                    // only when the tag did not match.
                                    return new AuthenticatorOtpBinding(rootView);
                                }
                                // concatObject gets the received tag first and the message text
                                // second. Whatever ThrowUtils.fail does with the result, if it
                                // returns, control goes to the break and then to the method's
                                // return null.
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_otp is invalid. Received: "));
                                // Without this break a failed check would fall through into case
                                // 52 and test the same tag against another layout.
                                break;
                            }
                            case 52: {
                                // Reached for internal id 52, the second id of group 1, because
                                // (52 - 1) / 50 = 1.
                                if ("layout/activity_passcode_0".equals(tag)) {
                                    return new PasscodeBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_passcode is invalid. Received: "));
                                break;
                            }
                            case 53: {
                                // The comparison is exact and case-sensitive.
                                // "layout/activity_pdf_viewer" without the "_0" suffix, or with
                                // any letter in a different case, fails and goes to the fail call.
                                if ("layout/activity_pdf_viewer_0".equals(tag)) {
                                    return new PdfViewBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_pdf_viewer is invalid. Received: "));
                                break;
                            }
                            case 54: {
                                // The tag has to include the "layout/" prefix as well, so a bare
                                // "activity_preferred_quote_settings" does not match.
                                if ("layout/activity_preferred_quote_settings_0".equals(tag)) {
                                    return new PreferredQuoteSettingsBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_preferred_quote_settings is invalid. Received: "));
                                break;
                            }
                            case 55: {
                                // The tag names the layout, activity_quick_buy_sell_search, while
                                // the class built is ExchangeSearchBinding. The check follows the
                                // layout file name only, and the class name plays no part in it.
                                if ("layout/activity_quick_buy_sell_search_0".equals(tag)) {
                                    return new ExchangeSearchBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_quick_buy_sell_search is invalid. Received: "));
                                break;
                            }
                            case 56: {
                                // Internal id 56 is the sixth inline case, routed here because (56
                                // - 1) / 50 = 1.
                                if ("layout/activity_received_gifts_0".equals(tag)) {
                                    return new ReceivedGiftsBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_received_gifts is invalid. Received: "));
                                break;
                            }
                            case 57: {
                                if ("layout/activity_rekyc_check_0".equals(tag)) {
                                    return new RekycCheckBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_rekyc_check is invalid. Received: "));
                                break;
                            }
                            case 58: {
                                // The message text passed to fail names activity_search, so a
                                // failure reports both the expected layout and the tag actually
                                // received.
                                if ("layout/activity_search_0".equals(tag)) {
                                    return new SearchBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_search is invalid. Received: "));
                                break;
                            }
                            case 59: {
                                if ("layout/activity_security_settings_0".equals(tag)) {
                                    return new SecuritySettingsBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_security_settings is invalid. Received: "));
                                break;
                            }
                            case 60: {
                                // Internal id 60 pairs with
                                // R.layout.activity_select_multiple_pending_deposits in the static
                                // table. Changing either number alone would send this layout's
                                // views to another case's tag check, where they would fail.
                                if ("layout/activity_select_multiple_pending_deposits_0".equals(tag)) {
                                    return new PendingDepositsBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_select_multiple_pending_deposits is invalid. Received: "));
                                break;
                            }
                            case 61: {
                                if ("layout/activity_select_travel_rule_pending_deposits_0".equals(tag)) {
                                    return new SelectTravelRulePendingDepositsBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_select_travel_rule_pending_deposits is invalid. Received: "));
                                break;
                            }
                            case 62: {
                                // Internal id 62 comes only from
                                // R.layout.activity_select_travel_rule_provider in the static
                                // table, so no other resource id reaches this case.
                                if ("layout/activity_select_travel_rule_provider_0".equals(tag)) {
                                    return new ProviderListBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_select_travel_rule_provider is invalid. Received: "));
                                break;
                            }
                            case 63: {
                                // Ids 63 to 68 all belong to layouts whose names start with
                                // activity_send_gift_, and they sit together because the table is
                                // in name order.
                                if ("layout/activity_send_gift_amount_0".equals(tag)) {
                                    return new GiftAmountFormBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_send_gift_amount is invalid. Received: "));
                                break;
                            }
                            case 64: {
                                if ("layout/activity_send_gift_complete_0".equals(tag)) {
                                    return new GiftSummaryBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_send_gift_complete is invalid. Received: "));
                                break;
                            }
                            case 65: {
                                if ("layout/activity_send_gift_currency_0".equals(tag)) {
                                    return new SendGiftCurrencyBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_send_gift_currency is invalid. Received: "));
                                break;
                            }
                            case 66: {
                                if ("layout/activity_send_gift_review_0".equals(tag)) {
                                    return new SendGiftReviewBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_send_gift_review is invalid. Received: "));
                                break;
                            }
                            case 67: {
                                if ("layout/activity_send_gift_theme_0".equals(tag)) {
                                    return new ThemesBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_send_gift_theme is invalid. Received: "));
                                break;
                            }
                            case 68: {
                                // The tag names activity_send_gift_to while the class constructed
                                // is ToolbarFormBinding, so renaming the class would not change
                                // the string this check needs.
                                if ("layout/activity_send_gift_to_0".equals(tag)) {
                                    return new ToolbarFormBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_send_gift_to is invalid. Received: "));
                                break;
                            }
                            case 69: {
                                if ("layout/activity_sent_gifts_0".equals(tag)) {
                                    return new ActivitySentGiftsBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_sent_gifts is invalid. Received: "));
                                break;
                            }
                            case 70: {
                                // The underscore sorts before letters, so activity_sent_gifts
                                // takes id 69 and activity_sentgift_details takes 70.
                                if ("layout/activity_sentgift_details_0".equals(tag)) {
                                    return new ActivitySentgiftDetailsBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_sentgift_details is invalid. Received: "));
                                break;
                            }
                            case 71: {
                                if ("layout/activity_settings_0".equals(tag)) {
                                    return new SettingsBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_settings is invalid. Received: "));
                                break;
                            }
                            case 72: {
                                if ("layout/activity_spot_exchange_0".equals(tag)) {
                                    return new ExchangeFragmentBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_spot_exchange is invalid. Received: "));
                                break;
                            }
                            case 73: {
                                // Internal id 73. A view tagged "layout/activity_settings_0" would
                                // fail here even though that tag is valid for id 71, because a tag
                                // has to match the layout its resource id maps to, not just any
                                // known layout.
                                if ("layout/activity_update_password_0".equals(tag)) {
                                    return new UpdatePasswordBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_update_password is invalid. Received: "));
                                break;
                            }
                            case 74: {
                                if ("layout/activity_verify_kyc_0".equals(tag)) {
                                    return new VerifyKycBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_verify_kyc is invalid. Received: "));
                                break;
                            }
                            case 75: {
                                if ("layout/activity_verify_thirdparty_user_0".equals(tag)) {
                                    return new VerifyThirdpartyUserBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_verify_thirdparty_user is invalid. Received: "));
                                break;
                            }
                            case 76: {
                                // Id 76 is reached only through
                                // R.layout.activity_verify_travel_rule_deposit_form, routed by (76
                                // - 1) / 50 = 1.
                                if ("layout/activity_verify_travel_rule_deposit_form_0".equals(tag)) {
                                    return new TravelRuleBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_verify_travel_rule_deposit_form is invalid. Received: "));
                                break;
                            }
                            case 77: {
                                // Ids 76 and 77 are separate layouts with separate tags, so a
                                // deposit_form tag passed with the deposit_sender resource id
                                // fails here.
                                if ("layout/activity_verify_travel_rule_deposit_sender_0".equals(tag)) {
                                    return new ActivityVerifyTravelRuleDepositSenderBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_verify_travel_rule_deposit_sender is invalid. Received: "));
                                break;
                            }
                            case 78: {
                                if ("layout/activity_video_player_0".equals(tag)) {
                                    return new ActivityVideoPlayerBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_video_player is invalid. Received: "));
                                break;
                            }
                            case 79: {
                                if ("layout/activity_video_recording_0".equals(tag)) {
                                    return new ActivityVideoRecordingBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_video_recording is invalid. Received: "));
                                break;
                            }
                            case 80: {
                                // activity_video_recording and activity_video_recording_play have
                                // distinct tags. equals compares the whole string, so matching on
                                // a prefix does not count.
                                if ("layout/activity_video_recording_play_0".equals(tag)) {
                                    return new ActivityVideoRecordingPlayBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_video_recording_play is invalid. Received: "));
                                break;
                            }
                            case 81: {
                                if ("layout/activity_videos_0".equals(tag)) {
                                    return new VideosBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_videos is invalid. Received: "));
                                break;
                            }
                            case 82: {
                                // Internal id 82, activity_wallet_details, constructs
                                // DetailsActivityBinding once its tag matches exactly.
                                if ("layout/activity_wallet_details_0".equals(tag)) {
                                    return new DetailsActivityBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_wallet_details is invalid. Received: "));
                                break;
                            }
                            case 83: {
                                if ("layout/activity_wallet_fiat_deposit_0".equals(tag)) {
                                    return new FiatDepositBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_wallet_fiat_deposit is invalid. Received: "));
                                break;
                            }
                            case 84: {
                                if ("layout/activity_wallet_fiat_withdrawal_0".equals(tag)) {
                                    return new WalletFiatWithdrawalBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_wallet_fiat_withdrawal is invalid. Received: "));
                                break;
                            }
                            case 85: {
                                // Ids 83 to 85 are three activity_wallet_ layouts, each with its
                                // own tag string and binding class.
                                if ("layout/activity_wallet_withdrawal_0".equals(tag)) {
                                    return new WalletWithdrawalBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_wallet_withdrawal is invalid. Received: "));
                                break;
                            }
                            case 86: {
                                // Id 86 is followed by case 88 and not 87, so
                                // activity_withdrawal_verification_popup, internal id 87, finds no
                                // case in this switch.
                                if ("layout/activity_web_view_0".equals(tag)) {
                                    return new WebHostFragment(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_web_view is invalid. Received: "));
                                break;
                            }
                            case 88: {
                                // A view whose resource id maps to 87 matches neither this case
                                // nor the one above. It has passed only the tag null check, and it
                                // gets the final null.
                                if ("layout/fragment_info_0".equals(tag)) {
                                    return new CoinDetailBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for fragment_info is invalid. Received: "));
                                break;
                            }
                            case 89: {
                                // The "layout/" prefix is fixed for every tag, so for
                                // layout_doc_review the word appears twice, as
                                // "layout/layout_doc_review_0".
                                if ("layout/layout_doc_review_0".equals(tag)) {
                                    return new DocumentReviewBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for layout_doc_review is invalid. Received: "));
                                break;
                            }
                            case 90: {
                                if ("layout/layout_face_review_0".equals(tag)) {
                                    return new SelfieReviewBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for layout_face_review is invalid. Received: "));
                                break;
                            }
                            case 91: {
                                // Internal id 91 is layout_self_declaration, a different layout
                                // from activity_kyc_self_declaration at id 43, and each accepts
                                // only its own tag.
                                if ("layout/layout_self_declaration_0".equals(tag)) {
                                    return new LayoutSelfDeclarationBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for layout_self_declaration is invalid. Received: "));
                                break;
                            }
                            case 92: {
                                // Ids 92 to 96 cover the list_item_ layouts, and each builds its
                                // own binding class on an exact tag match.
                                if ("layout/list_item_global_search_empty_state_0".equals(tag)) {
                                    return new EmptyStateViewBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for list_item_global_search_empty_state is invalid. Received: "));
                                break;
                            }
                            case 93: {
                                if ("layout/list_item_global_search_most_active_0".equals(tag)) {
                                    return new MostActiveChipsBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for list_item_global_search_most_active is invalid. Received: "));
                                break;
                            }
                            case 94: {
                                if ("layout/list_item_global_search_recent_header_0".equals(tag)) {
                                    return new ListItemGlobalSearchRecentHeaderBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for list_item_global_search_recent_header is invalid. Received: "));
                                break;
                            }
                            case 95: {
                                if ("layout/list_item_global_search_section_header_0".equals(tag)) {
                                    return new ListItemGlobalSearchSectionHeaderBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for list_item_global_search_section_header is invalid. Received: "));
                                break;
                            }
                            case 96: {
                                // Id 96 is the last list_item case here. Ids 97 and 98 come next
                                // in the table but have no case, so their views get null.
                                if ("layout/list_item_most_active_chip_0".equals(tag)) {
                                    return new ListItemMostActiveChipBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for list_item_most_active_chip is invalid. Received: "));
                                break;
                            }
                            case 99: {
                                // Id 99 is the highest internal id and ends group 1, since (99 -
                                // 1) / 50 = 1.
                                if ("layout/video_proof_instruction_0".equals(tag)) {
                                    return new InstructionsBinding(rootView);
                                }
                                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for video_proof_instruction is invalid. Received: "));
                                break;
                            }
                        }
                }
            }
        }
        // Reached when the resource id is not in the table, when a group 1 id has no case, or when
        // a fail call returns. For group 0, the result of bindLayoutGroupOne is returned directly
        // instead.
        return null;
    }

    /**
     * This array overload only checks that the first view of a known layout has a tag. It never
     * compares the tag string and never constructs a binding.
     */
    @Override
    public final ViewDataBinding getDataBinder(DataBindingComponent component, View[] rootView, int layoutResId) {
        // No binding is ever built from several root views. The method returns null, and it throws
        // when the first view of a known layout has no tag. An empty array skips that check.
        if (rootView.length != 0 && layoutIds.get(layoutResId) > 0 && rootView[0].getTag() == null) {
            // Same exception type and message as the single-view overload, so both report a
            // missing tag in the same way.
            throw new RuntimeException("view must have a tag");
        }
        // Null as well for unknown layouts and for a tagged first view.
        return null;
    }

    /**
     * Each call builds a new empty list with initial capacity 0, so a caller that appends to it
     * changes nothing seen by later calls.
     */
    @Override
    public final List<DataBinderMapper> collectDependencies() {
        // The app depends on no other module's mappers (the data binding base adapters library is
        // not part of the build).
        return new ArrayList<>(0);
    }

    /** The layout id for a root tag ("layout/<name>_0"); 0 for a tag of no known layout. */
    @Override
    public final int getLayoutId(String tag) {
        // A null tag returns 0 before any resources are fetched.
        if (tag == null) {
            return 0;
        }
        // Entry names are looked up again on every call, not cached, through the Resources of the
        // object that WazirApp.getInstance() returns.
        android.content.res.Resources resources = com.taldaria.wazirx.app.WazirApp.getInstance().getResources();
        // The table is keyed by resource id, so a tag can be matched only by rebuilding the string
        // for each key in turn, which costs up to 99 getResourceEntryName calls per lookup.
        for (int i = 0; i < layoutIds.size(); i++) {
            // keyAt walks the keys in ascending resource-id order, which need not follow the 1 to
            // 99 internal order.
            int layout = layoutIds.keyAt(i);
            // Worked example: for the key R.layout.activity_home the entry name is
            // "activity_home". The built string "layout/activity_home_0" then equals that tag, and
            // the loop stops there.
            if (("layout/" + resources.getResourceEntryName(layout) + "_0").equals(tag)) {
                // The result is the resource id, not the internal id. activity_home yields
                // R.layout.activity_home rather than 35, the same kind of value getDataBinder
                // takes as layoutResId.
                return layout;
            }
        }
        // No key rebuilt the tag, as with a tag ending in "_1" or naming a layout outside the
        // table. The answer is 0, the same as for null.
        return 0;
    }

    /** The app's layouts bind no variables, so the only BR id is 0, "_all". */
    @Override
    public final String convertBrIdToString(int localId) {
        // Worked example: an id of 1 gets null, and only 0 maps to a name.
        return localId == 0 ? "_all" : null;
    }

    static {
        // The capacity of 99 equals the number of puts below, so the array fills without having to
        // grow.
        SparseIntArray array = new SparseIntArray(99);
        // Values run from 1 to 99 without gaps, in the order of the layout names. Each value has
        // to match the case number that checks that layout's tag, or a view would be tested
        // against another layout's tag string and fail.
        array.put(R.layout.activity_account_already_exists, 1);
        array.put(R.layout.activity_account_settings, 2);
        array.put(R.layout.activity_action_handler, 3);
        array.put(R.layout.activity_active_devices, 4);
        array.put(R.layout.activity_add_wallet_address, 5);
        array.put(R.layout.activity_address_verification_consent, 6);
        array.put(R.layout.activity_address_verification_destination, 7);
        array.put(R.layout.activity_address_verification_landing, 8);
        array.put(R.layout.activity_address_verification_steps, 9);
        array.put(R.layout.activity_broker_buynsell, 10);
        array.put(R.layout.activity_confirm_fiat_withdrawal, 11);
        array.put(R.layout.activity_continue_with_email, 12);
        array.put(R.layout.activity_country, 13);
        array.put(R.layout.activity_create_new_account, 14);
        array.put(R.layout.activity_crypto_categories, 15);
        array.put(R.layout.activity_customer_support, 16);
        array.put(R.layout.activity_deposit_sender_details_form, 17);
        array.put(R.layout.activity_device_preferences, 18);
        array.put(R.layout.activity_doc_capture, 19);
        array.put(R.layout.activity_email_otp, 20);
        array.put(R.layout.activity_face_capture, 21);
        array.put(R.layout.activity_fiat_withdraw_modes, 22);
        array.put(R.layout.activity_fiat_withdrawal, 23);
        array.put(R.layout.activity_fiat_withdrawal_form, 24);
        array.put(R.layout.activity_fiat_withdrawal_landing, 25);
        array.put(R.layout.activity_flow_selection, 26);
        array.put(R.layout.activity_forgot_password, 27);
        array.put(R.layout.activity_funds, 28);
        array.put(R.layout.activity_funds_search, 29);
        array.put(R.layout.activity_futures_exchange, 30);
        array.put(R.layout.activity_futures_my_activity, 31);
        array.put(R.layout.activity_global_search, 32);
        array.put(R.layout.activity_grandmaster_kyc_loading, 33);
        array.put(R.layout.activity_gstin_settings, 34);
        array.put(R.layout.activity_home, 35);
        array.put(R.layout.activity_input_validation, 36);
        array.put(R.layout.activity_kyc_checkpoint_steps, 37);
        array.put(R.layout.activity_kyc_digilocker_details, 38);
        array.put(R.layout.activity_kyc_entry_point, 39);
        array.put(R.layout.activity_kyc_journey, 40);
        array.put(R.layout.activity_kyc_level2_landing, 41);
        array.put(R.layout.activity_kyc_loading, 42);
        array.put(R.layout.activity_kyc_self_declaration, 43);
        array.put(R.layout.activity_kyc_type, 44);
        array.put(R.layout.activity_news, 45);
        array.put(R.layout.activity_onboard, 46);
        array.put(R.layout.activity_open_received_gift, 47);
        array.put(R.layout.activity_open_received_gift_details, 48);
        array.put(R.layout.activity_option_selection, 49);
        // Id 50 is the last one bindLayoutGroupOne handles, because (50 - 1) / 50 = 0.
        array.put(R.layout.activity_order_detail_web_view, 50);
        // Id 51 opens group 1, whose cases sit inline in getDataBinder.
        array.put(R.layout.activity_otp, 51);
        array.put(R.layout.activity_passcode, 52);
        array.put(R.layout.activity_pdf_viewer, 53);
        array.put(R.layout.activity_preferred_quote_settings, 54);
        array.put(R.layout.activity_quick_buy_sell_search, 55);
        array.put(R.layout.activity_received_gifts, 56);
        array.put(R.layout.activity_rekyc_check, 57);
        array.put(R.layout.activity_search, 58);
        array.put(R.layout.activity_security_settings, 59);
        array.put(R.layout.activity_select_multiple_pending_deposits, 60);
        array.put(R.layout.activity_select_travel_rule_pending_deposits, 61);
        array.put(R.layout.activity_select_travel_rule_provider, 62);
        array.put(R.layout.activity_send_gift_amount, 63);
        array.put(R.layout.activity_send_gift_complete, 64);
        array.put(R.layout.activity_send_gift_currency, 65);
        array.put(R.layout.activity_send_gift_review, 66);
        array.put(R.layout.activity_send_gift_theme, 67);
        array.put(R.layout.activity_send_gift_to, 68);
        array.put(R.layout.activity_sent_gifts, 69);
        array.put(R.layout.activity_sentgift_details, 70);
        array.put(R.layout.activity_settings, 71);
        array.put(R.layout.activity_spot_exchange, 72);
        array.put(R.layout.activity_update_password, 73);
        array.put(R.layout.activity_verify_kyc, 74);
        array.put(R.layout.activity_verify_thirdparty_user, 75);
        array.put(R.layout.activity_verify_travel_rule_deposit_form, 76);
        array.put(R.layout.activity_verify_travel_rule_deposit_sender, 77);
        array.put(R.layout.activity_video_player, 78);
        array.put(R.layout.activity_video_recording, 79);
        array.put(R.layout.activity_video_recording_play, 80);
        array.put(R.layout.activity_videos, 81);
        array.put(R.layout.activity_wallet_details, 82);
        array.put(R.layout.activity_wallet_fiat_deposit, 83);
        array.put(R.layout.activity_wallet_fiat_withdrawal, 84);
        array.put(R.layout.activity_wallet_withdrawal, 85);
        array.put(R.layout.activity_web_view, 86);
        // Being in the table makes this layout count as known, so an untagged view of it throws in
        // both getDataBinder overloads, and getLayoutId can return its resource id.
        array.put(R.layout.activity_withdrawal_verification_popup, 87);
        array.put(R.layout.fragment_info, 88);
        array.put(R.layout.layout_doc_review, 89);
        array.put(R.layout.layout_face_review, 90);
        array.put(R.layout.layout_self_declaration, 91);
        array.put(R.layout.list_item_global_search_empty_state, 92);
        array.put(R.layout.list_item_global_search_most_active, 93);
        array.put(R.layout.list_item_global_search_recent_header, 94);
        array.put(R.layout.list_item_global_search_section_header, 95);
        array.put(R.layout.list_item_most_active_chip, 96);
        // Ids 97 and 98, like 87, count as known layouts for the tag null check and for
        // getLayoutId, although no case builds a binding for them.
        array.put(R.layout.list_item_settings_profile, 97);
        array.put(R.layout.list_item_teleprompter_script, 98);
        // 99 is the highest id. No id reaches 101, the first value that would give group 2.
        array.put(R.layout.video_proof_instruction, 99);
        // The field is assigned only after all 99 puts, and class initialization finishes before
        // any method of the class can read it.
        layoutIds = array;
    }

    /**
     * Builds the binding for internal ids 1 to 50. getDataBinder passes its internal id as the
     * third argument, not a resource id. Each case returns its binding when the tag matches, or
     * else passes the tag to ThrowUtils.fail. Ids with no case, 23 and 40, and any value outside 1
     * to 50 give null. When the method is called directly with a null tag, every equals test is
     * false and the matched case's fail call receives null.
     */
    public static ViewDataBinding bindLayoutGroupOne(View rootView, Object tag, int layoutResId) {
        switch (layoutResId) {
            case 1: {
                // Id 1, the first entry in the static table, is routed here because (1 - 1) / 50 =
                // 0.
                if ("layout/activity_account_already_exists_0".equals(tag)) {
                    return new ActivityAccountAlreadyExistsBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_account_already_exists is invalid. Received: "));
                // Without this break a failed check would fall through into case 2 and test the
                // same tag against another layout's string.
                break;
            }
            case 2: {
                // Id 2 accepts only its own layout's tag, so a tag that matches id 1's layout
                // still fails here.
                if ("layout/activity_account_settings_0".equals(tag)) {
                    return new AccountSettingsBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_account_settings is invalid. Received: "));
                break;
            }
            case 3: {
                // Id 3 pairs with R.layout.activity_action_handler in the static table, and only
                // that resource id leads here.
                if ("layout/activity_action_handler_0".equals(tag)) {
                    return new ActionHandlerBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_action_handler is invalid. Received: "));
                break;
            }
            case 4: {
                // Id 4. The string compared is always "layout/" plus the layout name plus "_0",
                // the same form getLayoutId builds.
                if ("layout/activity_active_devices_0".equals(tag)) {
                    return new ActiveDevicesBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_active_devices is invalid. Received: "));
                break;
            }
            case 5: {
                // A tag with trailing spaces or a different suffix fails this exact match and goes
                // to the fail call.
                if ("layout/activity_add_wallet_address_0".equals(tag)) {
                    return new AddWalletAddressBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_add_wallet_address is invalid. Received: "));
                break;
            }
            case 6: {
                // Ids 6 to 9 are the four activity_address_verification_ layouts, which sit next
                // to each other in the name-ordered table.
                if ("layout/activity_address_verification_consent_0".equals(tag)) {
                    return new AddressVerificationConsentBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_address_verification_consent is invalid. Received: "));
                break;
            }
            case 7: {
                // Id 7's tag names activity_address_verification_destination while the class built
                // is WalletAddressBookBinding, and only the layout name takes part in the check.
                if ("layout/activity_address_verification_destination_0".equals(tag)) {
                    return new WalletAddressBookBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_address_verification_destination is invalid. Received: "));
                break;
            }
            case 8: {
                if ("layout/activity_address_verification_landing_0".equals(tag)) {
                    return new LandingScreenBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_address_verification_landing is invalid. Received: "));
                break;
            }
            case 9: {
                if ("layout/activity_address_verification_steps_0".equals(tag)) {
                    return new AddressVerificationStepsBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_address_verification_steps is invalid. Received: "));
                break;
            }
            case 10: {
                if ("layout/activity_broker_buynsell_0".equals(tag)) {
                    return new TradeBuySellFormBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_broker_buynsell is invalid. Received: "));
                break;
            }
            case 11: {
                // Id 11 comes here because (11 - 1) / 50 = 0 makes getDataBinder delegate.
                if ("layout/activity_confirm_fiat_withdrawal_0".equals(tag)) {
                    return new ConfirmFiatWithdrawalBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_confirm_fiat_withdrawal is invalid. Received: "));
                break;
            }
            case 12: {
                if ("layout/activity_continue_with_email_0".equals(tag)) {
                    return new ContinueWithEmailBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_continue_with_email is invalid. Received: "));
                break;
            }
            case 13: {
                // Id 13's tag names activity_country and the class built is ListScreenBinding, so
                // the tag string here has to change together with the layout file's name.
                if ("layout/activity_country_0".equals(tag)) {
                    return new ListScreenBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_country is invalid. Received: "));
                break;
            }
            case 14: {
                if ("layout/activity_create_new_account_0".equals(tag)) {
                    return new CreateNewAccountBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_create_new_account is invalid. Received: "));
                break;
            }
            case 15: {
                // Id 15 is the only case in this method that does more than call a constructor.
                // The slots are mapped and the binding is configured only after the tag matches.
                if ("layout/activity_crypto_categories_0".equals(tag)) {
                    // BindingSlots.map is called with the root view, a count of 7 and the class's
                    // VIEW_IDS. The code below reads indexes 0 through 6, so the returned array
                    // must hold at least 7 entries, or an ArrayIndexOutOfBoundsException follows.
                    Object[] bindings = BindingSlots.map(rootView, 7, CategoryPreferenceBinding.VIEW_IDS);
                    // Slot 1 may be null. In that case the binding gets a null included binding
                    // instead of the result of FragmentBinding.bind.
                    Object includedView = bindings[1];
                    // Each slot is cast to the type the constructor takes, so slot 6 must be a
                    // RecyclerView, 4 a TextView, 3 a SwitchCompat, 5 a View, and 0 and 2
                    // ConstraintLayouts. A view of another type throws ClassCastException here.
                    CategoryPreferenceBinding binding = new CategoryPreferenceBinding(rootView,
                            (RecyclerView) bindings[6], (TextView) bindings[4], (ConstraintLayout) bindings[2],
                            (View) bindings[5], (SwitchCompat) bindings[3], (ConstraintLayout) bindings[0],
                            includedView != null ? FragmentBinding.bind((View) includedView) : null);
                    // The flags follow the same sequence as layout id 97: -1L while the binding is
                    // built, then 1L under the binding's lock, then invalidateAll.
                    binding.dirtyFlags = -1L;
                    // As for layout id 97, the checked tag string is cleared from rootLayout
                    // before setRootTag and invalidateAll run.
                    binding.rootLayout.setTag(null);
                    // Of the two hand-built bindings, only this one calls setRootTag with the root view. It
                    // runs after the root layout tag is cleared and before the flags are reset to
                    // 1L.
                    binding.setRootTag(rootView);
                    // Holding the binding's own monitor means any thread that later synchronizes
                    // on this binding sees the value 1L.
                    synchronized (binding) {
                        binding.dirtyFlags = 1L;
                    }
                    // invalidateAll runs only after the flags, the tag and setRootTag are all set, and the binding is
                    // returned only after invalidateAll.
                    binding.invalidateAll();
                    // Returned fully configured, unlike the constructor-only cases around it.
                    return binding;
                }
                // Reached only when the tag did not match, and the slot mapping above never runs
                // for a wrong tag.
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_crypto_categories is invalid. Received: "));
                break;
            }
            case 16: {
                // Id 16 goes back to the plain pattern after case 15: a matching tag leads only to
                // the constructor.
                if ("layout/activity_customer_support_0".equals(tag)) {
                    return new CustomerSupportBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_customer_support is invalid. Received: "));
                break;
            }
            case 17: {
                // Id 17's tag names activity_deposit_sender_details_form, and the class it builds
                // is FormBinding.
                if ("layout/activity_deposit_sender_details_form_0".equals(tag)) {
                    return new FormBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_deposit_sender_details_form is invalid. Received: "));
                break;
            }
            case 18: {
                if ("layout/activity_device_preferences_0".equals(tag)) {
                    return new ToolbarPreferencesBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_device_preferences is invalid. Received: "));
                break;
            }
            case 19: {
                if ("layout/activity_doc_capture_0".equals(tag)) {
                    return new DocCaptureBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_doc_capture is invalid. Received: "));
                break;
            }
            case 20: {
                if ("layout/activity_email_otp_0".equals(tag)) {
                    return new EmailOtpBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_email_otp is invalid. Received: "));
                break;
            }
            case 21: {
                // Id 21's tag names activity_face_capture while the code constructs
                // KycUploadBinding, and the class name does not enter the check.
                if ("layout/activity_face_capture_0".equals(tag)) {
                    return new KycUploadBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_face_capture is invalid. Received: "));
                break;
            }
            case 22: {
                // Id 22 is activity_fiat_withdraw_modes, which sorts before
                // activity_fiat_withdrawal because the underscore comes before the letter a.
                if ("layout/activity_fiat_withdraw_modes_0".equals(tag)) {
                    return new FiatWithdrawModesBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_fiat_withdraw_modes is invalid. Received: "));
                break;
            }
            case 24: {
                // Case 24 follows case 22 directly. A view whose resource id maps to 23,
                // activity_fiat_withdrawal, passes the tag null check but finds no case here, so
                // it gets null.
                if ("layout/activity_fiat_withdrawal_form_0".equals(tag)) {
                    return new FiatWithdrawalFormBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_fiat_withdrawal_form is invalid. Received: "));
                break;
            }
            case 25: {
                if ("layout/activity_fiat_withdrawal_landing_0".equals(tag)) {
                    return new FiatWithdrawalLandingBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_fiat_withdrawal_landing is invalid. Received: "));
                break;
            }
            case 26: {
                if ("layout/activity_flow_selection_0".equals(tag)) {
                    return new FlowSelectionBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_flow_selection is invalid. Received: "));
                break;
            }
            case 27: {
                if ("layout/activity_forgot_password_0".equals(tag)) {
                    return new ForgotPasswordBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_forgot_password is invalid. Received: "));
                break;
            }
            case 28: {
                // Ids 28 and 29, activity_funds and activity_funds_search, have different tags,
                // and equals rejects either tag for the other.
                if ("layout/activity_funds_0".equals(tag)) {
                    return new ActivityFundsBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_funds is invalid. Received: "));
                break;
            }
            case 29: {
                if ("layout/activity_funds_search_0".equals(tag)) {
                    return new ActivityFundsSearchBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_funds_search is invalid. Received: "));
                break;
            }
            case 30: {
                // Id 30's tag names activity_futures_exchange and builds ExchangeViewBinding,
                // while id 31 builds ExchangeTabsBinding from its own tag.
                if ("layout/activity_futures_exchange_0".equals(tag)) {
                    return new ExchangeViewBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_futures_exchange is invalid. Received: "));
                break;
            }
            case 31: {
                if ("layout/activity_futures_my_activity_0".equals(tag)) {
                    return new ExchangeTabsBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_futures_my_activity is invalid. Received: "));
                break;
            }
            case 32: {
                // Id 32's tag names activity_global_search, and the class it builds is
                // ShortcutFilterBinding.
                if ("layout/activity_global_search_0".equals(tag)) {
                    return new ShortcutFilterBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_global_search is invalid. Received: "));
                break;
            }
            case 33: {
                if ("layout/activity_grandmaster_kyc_loading_0".equals(tag)) {
                    return new GrandmasterKycLoadingBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_grandmaster_kyc_loading is invalid. Received: "));
                break;
            }
            case 34: {
                if ("layout/activity_gstin_settings_0".equals(tag)) {
                    return new GstinBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_gstin_settings is invalid. Received: "));
                break;
            }
            case 35: {
                // Id 35 is the worked example from getDataBinder: R.layout.activity_home maps to
                // 35, which comes here through group 0.
                if ("layout/activity_home_0".equals(tag)) {
                    return new HomeBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_home is invalid. Received: "));
                break;
            }
            case 36: {
                if ("layout/activity_input_validation_0".equals(tag)) {
                    return new ActivityInputValidationBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_input_validation is invalid. Received: "));
                break;
            }
            case 37: {
                // Ids 37 to 44 all name activity_kyc_ layouts, and the cases skip 40.
                if ("layout/activity_kyc_checkpoint_steps_0".equals(tag)) {
                    return new OnboardingStepsBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_kyc_checkpoint_steps is invalid. Received: "));
                break;
            }
            case 38: {
                if ("layout/activity_kyc_digilocker_details_0".equals(tag)) {
                    return new DetailsLayoutBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_kyc_digilocker_details is invalid. Received: "));
                break;
            }
            case 39: {
                // Id 39's tag names activity_kyc_entry_point, and the class it builds is
                // EmptyStateBinding.
                if ("layout/activity_kyc_entry_point_0".equals(tag)) {
                    return new EmptyStateBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_kyc_entry_point is invalid. Received: "));
                break;
            }
            case 41: {
                // Case 41 follows case 39 directly, so a view whose resource id maps to 40,
                // activity_kyc_journey, gets null after passing only the tag null check.
                if ("layout/activity_kyc_level2_landing_0".equals(tag)) {
                    return new KycLevel2LandingBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_kyc_level2_landing is invalid. Received: "));
                break;
            }
            case 42: {
                // Id 42's tag names activity_kyc_loading while the class constructed is
                // MainLayoutBinding.
                if ("layout/activity_kyc_loading_0".equals(tag)) {
                    return new MainLayoutBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_kyc_loading is invalid. Received: "));
                break;
            }
            case 43: {
                if ("layout/activity_kyc_self_declaration_0".equals(tag)) {
                    return new KycSelfDeclarationBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_kyc_self_declaration is invalid. Received: "));
                break;
            }
            case 44: {
                if ("layout/activity_kyc_type_0".equals(tag)) {
                    return new KycTypeBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_kyc_type is invalid. Received: "));
                break;
            }
            case 45: {
                if ("layout/activity_news_0".equals(tag)) {
                    return new NewsBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_news is invalid. Received: "));
                break;
            }
            case 46: {
                if ("layout/activity_onboard_0".equals(tag)) {
                    return new ActivityOnboardBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_onboard is invalid. Received: "));
                break;
            }
            case 47: {
                // Ids 47 and 48 differ only by the _details suffix, and the exact match keeps
                // their tags apart.
                if ("layout/activity_open_received_gift_0".equals(tag)) {
                    return new GiftOpenBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_open_received_gift is invalid. Received: "));
                break;
            }
            case 48: {
                if ("layout/activity_open_received_gift_details_0".equals(tag)) {
                    return new OpenReceivedGiftDetailsBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_open_received_gift_details is invalid. Received: "));
                break;
            }
            case 49: {
                if ("layout/activity_option_selection_0".equals(tag)) {
                    return new OptionSelectionBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_option_selection is invalid. Received: "));
                break;
            }
            case 50: {
                // Id 50 is the last case in this method. Ids from 51 up belong to the inline
                // switch in getDataBinder.
                if ("layout/activity_order_detail_web_view_0".equals(tag)) {
                    return new ToolbarWebViewBinding(rootView);
                }
                ThrowUtils.fail(GeneralUtils.concatObject(tag, "The tag for activity_order_detail_web_view is invalid. Received: "));
                break;
            }
        }
        // Also the result whenever a fail call returns, since each failing case ends in a break.
        return null;
    }
}
