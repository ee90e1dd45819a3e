/*
 * Feeds a RecyclerView in one of two modes fixed by which constructor runs: the no-argument
 * constructor sets mode 0, where items holds BrokerExchange entries shown as quick-buy cards, and
 * the list constructor sets mode 1, where items holds SettingsItemBase objects shown as settings
 * rows. In settings mode getItemViewType maps each item to an integer, onCreateViewHolder turns
 * that integer into a layout and holder, and onBindViewHolder fills the holder from the item at
 * the same position, so the three must agree on the numbering. Several layouts are bound by hand,
 * checking each required child and reporting the first one missing through Failures.missingView.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapperImpl;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.BrokerExchange;
import com.taldaria.wazirx.models.CurrencyConfig;
import com.taldaria.wazirx.models.settings.item.SettingsItemAppInfo;
import com.taldaria.wazirx.models.settings.item.SettingsItemBase;
import com.taldaria.wazirx.models.settings.item.SettingsItemBoolean;
import com.taldaria.wazirx.models.settings.item.SettingsItemButton;
import com.taldaria.wazirx.models.settings.item.SettingsItemCard;
import com.taldaria.wazirx.models.settings.item.SettingsItemDefault;
import com.taldaria.wazirx.models.settings.item.SettingsItemFooter;
import com.taldaria.wazirx.models.settings.item.SettingsItemGiftCard;
import com.taldaria.wazirx.models.settings.item.SettingsItemHeader;
import com.taldaria.wazirx.models.settings.item.SettingsItemName;
import com.taldaria.wazirx.models.settings.item.SettingsItemProfile;
import com.taldaria.wazirx.models.settings.item.SettingsItemScreenLock;
import com.taldaria.wazirx.models.settings.item.SettingsItemSelection;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.settings.models.SettingViewHolderAppInfo;
import com.taldaria.wazirx.views.settings.models.SettingViewHolderBase;
import com.taldaria.wazirx.views.settings.models.SettingViewHolderBoolean;
import com.taldaria.wazirx.views.settings.models.SettingViewHolderButton;
import com.taldaria.wazirx.views.settings.models.SettingViewHolderCard;
import com.taldaria.wazirx.views.settings.models.SettingViewHolderDefault;
import com.taldaria.wazirx.views.settings.models.SettingViewHolderFooter;
import com.taldaria.wazirx.views.settings.models.SettingViewHolderGiftcard;
import com.taldaria.wazirx.views.settings.models.SettingViewHolderHeader;
import com.taldaria.wazirx.views.settings.models.SettingViewHolderSelection;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import kotlin.Lazy;

public final class SettingsAdapter extends BaseRecyclerAdapter {
  // 0: quick-buy cards, 1: settings items
  public final int mode;
  /**
   * Holds BrokerExchange objects in mode 0 and SettingsItemBase objects in mode 1; in mode 0 it
   * stays null until updateItems supplies a list, which getItemCount treats as zero rows.
   */
  public List items;

  /**
   * Settings-mode constructor; the given list is stored as is and read directly by every later
   * count, type and bind call.
   */
  public SettingsAdapter(List items) {
    super();
    this.mode = 1;
    this.items = items;
  }

  @Override
  public final int getItemCount() {
    int currentMode = this.mode;
    List list = this.items;
    switch (currentMode) {
      case 0:
        if (list != null) {
          // Quick-buy mode shows at most eight cards: with 12 exchanges only positions 0 to 7
          // exist, so onBindViewHolder never reads index 8 or beyond.
          return Math.min(list.size(), 8);
        }
        return 0;
      default:
        // Settings mode shows every item, and a null list counts as empty.
        return list != null ? list.size() : 0;
    }
  }

  @Override
  public int getItemViewType(int position) {
    int viewType;
    switch (this.mode) {
      case 1:
        // Checks run in a fixed order and the first match wins: headers give 2, footers 3,
        // SettingsItemDefault 1, and the other subclasses 4 through 12; these numbers must match
        // the viewType branches in onCreateViewHolder.
        SettingsItemBase item = (SettingsItemBase) this.items.get(position);
        if (item instanceof SettingsItemHeader) {
          viewType = 2;
        } else if (item instanceof SettingsItemFooter) {
          viewType = 3;
        } else if (!(item instanceof SettingsItemDefault)) {
          if (item instanceof SettingsItemBoolean) {
            return 4;
          }
          if (item instanceof SettingsItemSelection) {
            return 5;
          }
          if (item instanceof SettingsItemButton) {
            return 6;
          }
          if (item instanceof SettingsItemCard) {
            return 7;
          }
          if (item instanceof SettingsItemProfile) {
            return 8;
          }
          if (item instanceof SettingsItemGiftCard) {
            return 9;
          }
          if (item instanceof SettingsItemAppInfo) {
            return 10;
          }
          if (item instanceof SettingsItemName) {
            return 11;
          }
          if (item instanceof SettingsItemScreenLock) {
            return 12;
          }
          // An item of none of the listed types falls back to 1, drawn with the same default row
          // as SettingsItemDefault.
          return 1;
        } else {
          viewType = 1;
        }
        return viewType;
      default:
        // Quick-buy mode has a single card layout, so it keeps the base adapter's view type and
        // onCreateViewHolder ignores it.
        return super.getItemViewType(position);
    }
  }

  /**
   * Replaces the whole list and redraws every row, since no per-item change is computed; this is
   * the only way to give a quick-buy adapter its data.
   */
  public void updateItems(List newItems) {
    this.items = newItems;
    notifyDataSetChanged();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    int currentMode = this.mode;
    switch (currentMode) {
      case 0:
        // The cast holds because in mode 0 onCreateViewHolder only builds QuickBuyViewHolder
        // instances.
        QuickBuyViewHolder quickBuyViewHolder = (QuickBuyViewHolder) holder;
        List list = this.items;
        // A bind before updateItems has supplied a list leaves the card as it was.
        if (list != null) {
          BrokerExchange exchange = (BrokerExchange) list.get(position);
          CurrencyConfig baseCurrency = exchange.getConfig().getBaseCurrency();
          CurrencyConfig quoteCurrency = exchange.getConfig().getQuoteCurrency();
          // Number of decimal places for the price, looked up on the base currency by the quote
          // currency's type; it is passed twice to formatCurrency below.
          int quotePrecision = baseCurrency.getQuotePrecision(quoteCurrency.getCurrencyType());
          QuickBuyCardBinding binding = quickBuyViewHolder.binding;
          Context context = binding.root.getContext();
          com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> imageRequest = Glide.with(context).load(baseCurrency.getIconUrl(21));
          String iconUrl = baseCurrency.getIconUrl(21);
          Lazy lazyValue = ServiceLocator.lazyInstance;
          String signatureKey = ServiceLocator.getCurrencyIconUrl(ServiceLocator.getInstance().getThemeMode(), iconUrl);
          // The Glide cache key is a value built from the current theme mode and the icon URL, so
          // a request under a different theme mode gets its own key instead of reusing the image
          // stored for the plain URL.
          com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = imageRequest.signature(new com.bumptech.glide.signature.ObjectKey(signatureKey));
          requestBuilder.into(
              binding.iconView);
          String currencyType = baseCurrency.getCurrencyType();
          Locale root = Locale.ROOT;
          TextView titleView = binding.titleView;
          GeneralUtils.setUpperCaseText(currencyType, root, titleView);
          binding.subtitleView.setText(baseCurrency.getName());
          TextViewPlus priceView = binding.priceView;
          String priceFormat = GeneralUtils.getStringFromView(quickBuyViewHolder.itemView, R.string.variable_amount);
          // The best buy price is converted to BigDecimal, formatted in the quote currency with
          // quotePrecision, then substituted as the single argument of the variable_amount string
          // resource.
          Object[] priceArgs = {NumberFormatUtil.formatCurrency(new BigDecimal(exchange.getBestBuy()), quotePrecision, quotePrecision, quoteCurrency.isFiat(), true, quoteCurrency)};
          priceView.setText(String.format(priceFormat, Arrays.copyOf(priceArgs, 1)));
          // A negative change shows its absolute value with the growth_down text and the sell
          // colour, so -2.5 is shown as 2.5 in the sell colour; zero and positive values use
          // growth_up and the buy colour.
          if (exchange.getChangePercent().compareTo(BigDecimal.ZERO) < 0) {
            TextViewPlus gainPercentView = binding.gainPercentView;
            gainPercentView.setText(
                String.format(
                    GeneralUtils.getStringFromView(quickBuyViewHolder.itemView, R.string.market_currency_item_growth_down),
                    Arrays.copyOf(new Object[]{exchange.getChangePercent().abs()}, 1)));
            gainPercentView.setTextColor(CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().getThemeMode(), new int[]{R.attr.sell}, 0, 0));
          } else {
            TextViewPlus gainPercentView = binding.gainPercentView;
            gainPercentView.setText(
                String.format(
                    GeneralUtils.getStringFromView(quickBuyViewHolder.itemView, R.string.market_currency_item_growth_up),
                    Arrays.copyOf(new Object[]{exchange.getChangePercent().abs().toString()}, 1)));
            gainPercentView.setTextColor(CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().getThemeMode(), new int[]{R.attr.buy}, 0, 0));
          }
          // A new listener carrying this position's exchange is set on every bind, so a recycled
          // card does not keep the exchange it showed before.
          binding.container.setOnClickListener(new BrokerExchangeClickListener(quickBuyViewHolder, exchange));
          return;
        }
        return;
      default:
        ((SettingViewHolderBase) holder).bind((SettingsItemBase) this.items.get(position));
        return;
    }
  }

  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Stays null after a missing-view report in the boolean, name and biometric branches, and is
    // then returned if Failures.missingView does not throw.
    BaseViewHolder viewHolder = null;
    switch (this.mode) {
      case 0:
        View inflateView = CommonUtils2.inflateView(parent, R.layout.view_quickbuy_card, parent, false);
        // missingId is moved to each ID just before its lookup, so when a lookup yields null it
        // names the view that failed; for example, if quickbuy_icon is absent the chain stops
        // there and the message carries that resource name.
        int missingId = R.id.quickbuy_currency_container;
        // The currency container must exist but is not kept in the binding.
        if (((LinearLayout) ViewFinder.findChildViewById(inflateView, R.id.quickbuy_currency_container)) != null) {
          missingId = R.id.quickbuy_gain_percent;
          TextViewPlus gainPercentView = (TextViewPlus) ViewFinder.findChildViewById(inflateView, R.id.quickbuy_gain_percent);
          if (gainPercentView != null) {
            missingId = R.id.quickbuy_icon;
            ImageView iconView = (ImageView) ViewFinder.findChildViewById(inflateView, R.id.quickbuy_icon);
            if (iconView != null) {
              missingId = R.id.quickbuy_price;
              TextViewPlus priceView = (TextViewPlus) ViewFinder.findChildViewById(inflateView, R.id.quickbuy_price);
              if (priceView != null) {
                missingId = R.id.quickbuy_subtitle;
                TextView subtitleView = (TextView) ViewFinder.findChildViewById(inflateView, R.id.quickbuy_subtitle);
                if (subtitleView != null) {
                  missingId = R.id.quickbuy_title;
                  TextView titleView = (TextView) ViewFinder.findChildViewById(inflateView, R.id.quickbuy_title);
                  if (titleView != null) {
                    // All six lookups succeeded; the inflated root is passed as both of the first
                    // two ConstraintLayout arguments.
                    return new QuickBuyViewHolder(
                        new QuickBuyCardBinding((ConstraintLayout) inflateView, (ConstraintLayout) inflateView, gainPercentView, iconView, priceView, subtitleView, titleView));
                  }
                }
              }
            }
          }
        }
        // Reached only when a required child is absent; the message carries the full resource name
        // of the first missing ID.
        Failures.missingView("Missing required view with ID: ".concat(inflateView.getResources().getResourceName(missingId)));
        return null;
      default:
        // These viewType values are the ones produced by getItemViewType in settings mode; each
        // branch inflates its layout without attaching it to the parent.
        if (viewType == 2) {
          viewHolder = new SettingViewHolderHeader(ViewUtils.inflate(parent, R.layout.list_item_settings_header, parent, false));
        } else if (viewType == 3) {
          viewHolder = new SettingViewHolderFooter(ViewUtils.inflate(parent, R.layout.list_item_settings_footer, parent, false));
        } else if (viewType == 1) {
          viewHolder = new SettingViewHolderDefault(ViewUtils.inflate(parent, R.layout.list_item_settings_default, parent, false));
        } else if (viewType == 4) {
          // The boolean row is bound by hand: seven children are looked up in turn, with
          // booleanMissingId tracking the current one for the error report.
          View booleanView = ViewUtils.inflate(parent, R.layout.list_item_settings_boolean, parent, false);
          int booleanMissingId = R.id.item_icon;
          ImageView iconView = (ImageView) ViewFinder.findChildViewById(booleanView, R.id.item_icon);
          if (iconView != null) {
            booleanMissingId = R.id.item_info_icon;
            TextViewPlus infoIconView = (TextViewPlus) ViewFinder.findChildViewById(booleanView, R.id.item_info_icon);
            if (infoIconView != null) {
              booleanMissingId = R.id.item_subtitle;
              TextView subtitleView = (TextView) ViewFinder.findChildViewById(booleanView, R.id.item_subtitle);
              if (subtitleView != null) {
                booleanMissingId = R.id.item_switch;
                SwitchCompat switchView = (SwitchCompat) ViewFinder.findChildViewById(booleanView, R.id.item_switch);
                if (switchView != null) {
                  booleanMissingId = R.id.item_text_container;
                  ConstraintLayout textContainer = (ConstraintLayout) ViewFinder.findChildViewById(booleanView, R.id.item_text_container);
                  // The text container must exist but is not passed to the binding.
                  if (textContainer != null) {
                    booleanMissingId = R.id.item_title;
                    TextView titleView = (TextView) ViewFinder.findChildViewById(booleanView, R.id.item_title);
                    if (titleView != null) {
                      booleanMissingId = R.id.separator;
                      View separatorView = ViewFinder.findChildViewById(booleanView, R.id.separator);
                      if (separatorView != null) {
                        return new SettingViewHolderBoolean(
                            new SettingsBooleanItemBinding((ConstraintLayout) booleanView, iconView, infoIconView, subtitleView, switchView, titleView, separatorView));
                      }
                    }
                  }
                }
              }
            }
          }
          // After the report control falls through to return viewHolder, which is still null here.
          Failures.missingView("Missing required view with ID: ".concat(booleanView.getResources().getResourceName(booleanMissingId)));
        } else if (viewType == 5) {
          viewHolder = new SettingViewHolderSelection(ViewUtils.inflate(parent, R.layout.list_item_settings_selection, parent, false));
        } else if (viewType == 6) {
          viewHolder = new SettingViewHolderButton(ViewUtils.inflate(parent, R.layout.list_item_settings_button, parent, false));
        } else if (viewType == 7) {
          viewHolder = new SettingViewHolderCard(ViewUtils.inflate(parent, R.layout.list_item_settings_card, parent, false));
        } else if (viewType == 8) {
          // Unlike the other simple rows, the profile row wraps its view in a binding before
          // building the holder.
          viewHolder = new SettingViewHolderProfile(SettingsProfileItemBinding.bind(ViewUtils.inflate(parent, R.layout.list_item_settings_profile, parent, false)));
        } else if (viewType == 9) {
          viewHolder = new SettingViewHolderGiftcard(ViewUtils.inflate(parent, R.layout.list_item_giftcard, parent, false));
        } else if (viewType == 10) {
          viewHolder = new SettingViewHolderAppInfo(ViewUtils.inflate(parent, R.layout.list_item_settings_app_info, parent, false));
        } else if (viewType == 11) {
          // The name row needs 23 children, checked one at a time in the order they are passed to
          // ProfileSettingsBinding, stopping at the first one absent.
          View nameView = ViewUtils.inflate(parent, R.layout.list_item_settings_name, parent, false);
          int nameMissingId = R.id.container_error;
          ConstraintLayout errorContainer = (ConstraintLayout) ViewFinder.findChildViewById(nameView, R.id.container_error);
          if (errorContainer != null) {
            nameMissingId = R.id.container_logged_in;
            ConstraintLayout loggedInContainer = (ConstraintLayout) ViewFinder.findChildViewById(nameView, R.id.container_logged_in);
            if (loggedInContainer != null) {
              nameMissingId = R.id.container_logged_out;
              ConstraintLayout loggedOutContainer = (ConstraintLayout) ViewFinder.findChildViewById(nameView, R.id.container_logged_out);
              if (loggedOutContainer != null) {
                nameMissingId = R.id.container_user_info;
                ConstraintLayout userInfoContainer = (ConstraintLayout) ViewFinder.findChildViewById(nameView, R.id.container_user_info);
                if (userInfoContainer != null) {
                  nameMissingId = R.id.error_count;
                  TextView errorCountView = (TextView) ViewFinder.findChildViewById(nameView, R.id.error_count);
                  if (errorCountView != null) {
                    // The root is cast here, in the middle of the lookups, so a root that is not a
                    // ConstraintLayout fails with a ClassCastException before the remaining checks
                    // run.
                    ConstraintLayout rootLayout = (ConstraintLayout) nameView;
                    nameMissingId = R.id.login_btn;
                    Button loginButton = (Button) ViewFinder.findChildViewById(nameView, R.id.login_btn);
                    if (loginButton != null) {
                      nameMissingId = R.id.profile_action_kyc_arrow;
                      TextViewPlus kycArrowView = (TextViewPlus) ViewFinder.findChildViewById(nameView, R.id.profile_action_kyc_arrow);
                      if (kycArrowView != null) {
                        nameMissingId = R.id.profile_action_kyc_icon;
                        ImageView kycIconView = (ImageView) ViewFinder.findChildViewById(nameView, R.id.profile_action_kyc_icon);
                        if (kycIconView != null) {
                          nameMissingId = R.id.profile_action_kyc_label;
                          TextView kycLabelView = (TextView) ViewFinder.findChildViewById(nameView, R.id.profile_action_kyc_label);
                          if (kycLabelView != null) {
                            nameMissingId = R.id.profile_action_kyc_subtext;
                            TextView kycSubtextView = (TextView) ViewFinder.findChildViewById(nameView, R.id.profile_action_kyc_subtext);
                            if (kycSubtextView != null) {
                              nameMissingId = R.id.profile_arrow;
                              TextViewPlus profileArrowView = (TextViewPlus) ViewFinder.findChildViewById(nameView, R.id.profile_arrow);
                              if (profileArrowView != null) {
                                nameMissingId = R.id.profile_declaration_arrow;
                                TextViewPlus declarationArrowView = (TextViewPlus) ViewFinder.findChildViewById(nameView, R.id.profile_declaration_arrow);
                                if (declarationArrowView != null) {
                                  nameMissingId = R.id.profile_declaration_container;
                                  ConstraintLayout declarationContainer = (ConstraintLayout) ViewFinder.findChildViewById(nameView, R.id.profile_declaration_container);
                                  if (declarationContainer != null) {
                                    nameMissingId = R.id.profile_declaration_icon;
                                    ImageView declarationIconView = (ImageView) ViewFinder.findChildViewById(nameView, R.id.profile_declaration_icon);
                                    if (declarationIconView != null) {
                                      nameMissingId = R.id.profile_declaration_label;
                                      TextView declarationLabelView = (TextView) ViewFinder.findChildViewById(nameView, R.id.profile_declaration_label);
                                      if (declarationLabelView != null) {
                                        nameMissingId = R.id.profile_declaration_subtext;
                                        TextView declarationSubtextView = (TextView) ViewFinder.findChildViewById(nameView, R.id.profile_declaration_subtext);
                                        if (declarationSubtextView != null) {
                                          nameMissingId = R.id.profile_kyc_container;
                                          ConstraintLayout kycContainer = (ConstraintLayout) ViewFinder.findChildViewById(nameView, R.id.profile_kyc_container);
                                          if (kycContainer != null) {
                                            nameMissingId = R.id.profile_name;
                                            TextView profileNameView = (TextView) ViewFinder.findChildViewById(nameView, R.id.profile_name);
                                            if (profileNameView != null) {
                                              nameMissingId = R.id.profile_subtext;
                                              TextView profileSubtextView = (TextView) ViewFinder.findChildViewById(nameView, R.id.profile_subtext);
                                              if (profileSubtextView != null) {
                                                nameMissingId = R.id.profile_verified_icon;
                                                ImageView verifiedIconView = (ImageView) ViewFinder.findChildViewById(nameView, R.id.profile_verified_icon);
                                                if (verifiedIconView != null) {
                                                  nameMissingId = R.id.signup_btn;
                                                  Button signupButton = (Button) ViewFinder.findChildViewById(nameView, R.id.signup_btn);
                                                  if (signupButton != null) {
                                                    nameMissingId = R.id.user_profile_icon;
                                                    ImageView profileIconView = (ImageView) ViewFinder.findChildViewById(nameView, R.id.user_profile_icon);
                                                    if (profileIconView != null) {
                                                      nameMissingId = R.id.user_profile_label;
                                                      TextView profileLabelView = (TextView) ViewFinder.findChildViewById(nameView, R.id.user_profile_label);
                                                      if (profileLabelView != null) {
                                                        // The binding receives the root followed by all 23
                                                        // children in lookup order, so a change to one list
                                                        // needs the same change to the other.
                                                        return new SettingsProfileHolder(new ProfileSettingsBinding(rootLayout, errorContainer, loggedInContainer, loggedOutContainer, userInfoContainer, errorCountView, loginButton, kycArrowView, kycIconView, kycLabelView, kycSubtextView, profileArrowView, declarationArrowView, declarationContainer, declarationIconView, declarationLabelView, declarationSubtextView, kycContainer, profileNameView, profileSubtextView, verifiedIconView, signupButton, profileIconView, profileLabelView));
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
          Failures.missingView("Missing required view with ID: ".concat(nameView.getResources().getResourceName(nameMissingId)));
        } else if (viewType == 12) {
          // Screen-lock items, type 12, use the biometric layout, bound by hand like the boolean
          // row.
          View biometricView = ViewUtils.inflate(parent, R.layout.list_item_settings_biometric, parent, false);
          int biometricMissingId = R.id.change_passcode_label;
          TextView changePasscodeView = (TextView) ViewFinder.findChildViewById(biometricView, R.id.change_passcode_label);
          if (changePasscodeView != null) {
            biometricMissingId = R.id.item_accessory;
            TextViewPlus accessoryView = (TextViewPlus) ViewFinder.findChildViewById(biometricView, R.id.item_accessory);
            if (accessoryView != null) {
              biometricMissingId = R.id.item_background;
              // The background layout must exist but is not kept in the binding.
              if (((ConstraintLayout) ViewFinder.findChildViewById(biometricView, R.id.item_background)) != null) {
                biometricMissingId = R.id.item_icon;
                ImageView iconView = (ImageView) ViewFinder.findChildViewById(biometricView, R.id.item_icon);
                if (iconView != null) {
                  biometricMissingId = R.id.item_title;
                  TextView titleView = (TextView) ViewFinder.findChildViewById(biometricView, R.id.item_title);
                  if (titleView != null) {
                    biometricMissingId = R.id.separator;
                    View separatorView = ViewFinder.findChildViewById(biometricView, R.id.separator);
                    if (separatorView != null) {
                      ConstraintLayout rootLayout = (ConstraintLayout) biometricView;
                      // The root layout is passed for both of the first two binding arguments.
                      return new ScreenLockSettingViewHolder(
                          new ListItemSettingsBiometricBinding(rootLayout, rootLayout, changePasscodeView, accessoryView, iconView, titleView, separatorView));
                    }
                  }
                }
              }
            }
          }
          Failures.missingView("Missing required view with ID: ".concat(biometricView.getResources().getResourceName(biometricMissingId)));
        } else {
          // Any viewType outside 1 to 12, for example 0 or 13, still gets a default row.
          viewHolder = new SettingViewHolderDefault(ViewUtils.inflate(parent, R.layout.list_item_settings_default, parent, false));
        }
        return viewHolder;
    }
  }

  /**
   * Quick-buy constructor: items stays null and the adapter shows no cards until updateItems is
   * called.
   */
  public SettingsAdapter() {
    super();
    this.mode = 0;
  }
}
