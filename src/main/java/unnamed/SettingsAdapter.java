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

/**
 * Adapter with two modes fixed at construction: the no-arg constructor gives quick-buy cards fed
 * by BrokerExchange items, and the list constructor gives settings rows fed by SettingsItemBase
 * items.
 */
public final class SettingsAdapter extends BaseRecyclerAdapter {
  // 0: quick-buy cards, 1: settings items
  public final int mode;
  /**
   * Holds BrokerExchange objects in mode 0 and SettingsItemBase objects in mode 1. May be null,
   * which every count path treats as empty.
   */
  public List items;

  public SettingsAdapter(List items) {
    super();
    this.mode = 1;
    this.items = items;
  }

  /**
   * In mode 0, at most eight cards are shown however many exchanges are supplied, so twelve
   * exchanges give eight cards. A null list gives zero in either mode.
   */
  @Override
  public final int getItemCount() {
    int i = this.mode;
    List list = this.items;
    switch (i) {
      case 0:
        if (list != null) {
          return Math.min(list.size(), 8);
        }
        return 0;
      default:
        return list != null ? list.size() : 0;
    }
  }

  /**
   * View type codes returned here must match the branches in onCreateViewHolder. Mode 0 has a
   * single card layout, so it defers to the base adapter.
   */
  @Override
  public int getItemViewType(int position) {
    int i;
    switch (this.mode) {
      case 1:
        SettingsItemBase item = (SettingsItemBase) this.items.get(position);
        // The first matching instanceof check decides the code. A new item class that extends one
        // of these must be checked before its parent, or it gets the parent's row.
        if (item instanceof SettingsItemHeader) {
          i = 2;
        } else if (item instanceof SettingsItemFooter) {
          i = 3;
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
          // An item matching none of the known classes falls back to code 1, the default row
          // layout.
          return 1;
        } else {
          i = 1;
        }
        return i;
      default:
        return super.getItemViewType(position);
    }
  }

  /**
   * The list reference is replaced, not copied. Every row is then rebound because no finer change
   * notification is given. Passing null empties the adapter.
   */
  public void updateItems(List newItems) {
    this.items = newItems;
    notifyDataSetChanged();
  }

  @Override
  public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    // The holder cast in each branch relies on onCreateViewHolder having built the matching holder
    // type for the same mode.
    int i = this.mode;
    switch (i) {
      case 0:
        QuickBuyViewHolder quickBuyViewHolder = (QuickBuyViewHolder) holder;
        List list = this.items;
        // With no list, nothing is bound, although getItemCount already returns zero in that case.
        if (list != null) {
          BrokerExchange exchange = (BrokerExchange) list.get(position);
          CurrencyConfig baseCurrency = exchange.getConfig().getBaseCurrency();
          CurrencyConfig quoteCurrency = exchange.getConfig().getQuoteCurrency();
          // Price decimals depend on the base and quote pair, so the same coin can show different
          // precision against different quote currencies.
          int quotePrecision = baseCurrency.getQuotePrecision(quoteCurrency.getCurrencyType());
          QuickBuyCardBinding analyticsHolder2 = quickBuyViewHolder.binding;
          Context context = analyticsHolder2.root.getContext();
          com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> imageRequest = Glide.with(context).load(baseCurrency.getIconUrl(21));
          String iconUrl = baseCurrency.getIconUrl(21);
          Lazy lazyValue = ServiceLocator.lazyInstance;
          // The image signature is derived from the current theme mode as well as the icon URL, so
          // the cached icon is tied to both.
          String signatureKey = ServiceLocator.getCurrencyIconUrl(ServiceLocator.getInstance().getThemeMode(), iconUrl);
          com.bumptech.glide.RequestBuilder<android.graphics.drawable.Drawable> requestBuilder = imageRequest.signature(new com.bumptech.glide.signature.ObjectKey(signatureKey));
          requestBuilder.into(
              analyticsHolder2.iconView);
          String currencyType = baseCurrency.getCurrencyType();
          Locale root = Locale.ROOT;
          TextView textView = analyticsHolder2.titleView;
          // Locale.ROOT keeps the upper-cased ticker independent of the device locale.
          GeneralUtils.setUpperCaseText(currencyType, root, textView);
          analyticsHolder2.subtitleView.setText(baseCurrency.getName());
          TextViewPlus textViewPlus = analyticsHolder2.priceView;
          String stringFromView = GeneralUtils.getStringFromView(quickBuyViewHolder.itemView, R.string.variable_amount);
          Object[] objArr = {NumberFormatUtil.formatCurrency(new BigDecimal(exchange.getBestBuy()), quotePrecision, quotePrecision, quoteCurrency.isFiat(), true, quoteCurrency)};
          textViewPlus.setText(String.format(stringFromView, Arrays.copyOf(objArr, 1)));
          // A negative change uses the "down" template with the sign stripped and the sell colour.
          // For example, -2.5 shows as 2.5 in the down format. Zero counts as a rise and uses the
          // "up" template and buy colour.
          if (exchange.getChangePercent().compareTo(BigDecimal.ZERO) < 0) {
            TextViewPlus textViewPlus2 = analyticsHolder2.gainPercentView;
            textViewPlus2.setText(
                String.format(
                    GeneralUtils.getStringFromView(quickBuyViewHolder.itemView, R.string.market_currency_item_growth_down),
                    Arrays.copyOf(new Object[]{exchange.getChangePercent().abs()}, 1)));
            textViewPlus2.setTextColor(CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().getThemeMode(), new int[]{R.attr.sell}, 0, 0));
          } else {
            TextViewPlus textViewPlus3 = analyticsHolder2.gainPercentView;
            textViewPlus3.setText(
                String.format(
                    GeneralUtils.getStringFromView(quickBuyViewHolder.itemView, R.string.market_currency_item_growth_up),
                    Arrays.copyOf(new Object[]{exchange.getChangePercent().abs().toString()}, 1)));
            textViewPlus3.setTextColor(CommonUtils2.getThemeColor(context.getTheme(), ServiceLocator.getInstance().getThemeMode(), new int[]{R.attr.buy}, 0, 0));
          }
          analyticsHolder2.container.setOnClickListener(new BrokerExchangeClickListener(quickBuyViewHolder, exchange));
          return;
        }
        return;
      default:
        ((SettingViewHolderBase) holder).bind((SettingsItemBase) this.items.get(position));
        return;
    }
  }

  /**
   * Mode 0 ignores viewType and always builds a quick-buy card. Mode 1 maps each code from
   * getItemViewType to its row layout.
   */
  @Override
  public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    BaseViewHolder settingsProfileHolder = null;
    switch (this.mode) {
      case 0:
        View inflateView = CommonUtils2.inflateView(parent, R.layout.view_quickbuy_card, parent, false);
        // The ID variable is updated before each lookup, so the failure message names the first
        // required child that is missing. The container is checked for presence only and is not
        // passed to the binding.
        int i = R.id.quickbuy_currency_container;
        if (((LinearLayout) ViewFinder.findChildViewById(inflateView, R.id.quickbuy_currency_container)) != null) {
          i = R.id.quickbuy_gain_percent;
          TextViewPlus textViewPlus = (TextViewPlus) ViewFinder.findChildViewById(inflateView, R.id.quickbuy_gain_percent);
          if (textViewPlus != null) {
            i = R.id.quickbuy_icon;
            ImageView imageView = (ImageView) ViewFinder.findChildViewById(inflateView, R.id.quickbuy_icon);
            if (imageView != null) {
              i = R.id.quickbuy_price;
              TextViewPlus textViewPlus2 = (TextViewPlus) ViewFinder.findChildViewById(inflateView, R.id.quickbuy_price);
              if (textViewPlus2 != null) {
                i = R.id.quickbuy_subtitle;
                TextView textView = (TextView) ViewFinder.findChildViewById(inflateView, R.id.quickbuy_subtitle);
                if (textView != null) {
                  i = R.id.quickbuy_title;
                  TextView textView2 = (TextView) ViewFinder.findChildViewById(inflateView, R.id.quickbuy_title);
                  if (textView2 != null) {
                    return new QuickBuyViewHolder(
                        new QuickBuyCardBinding((ConstraintLayout) inflateView, (ConstraintLayout) inflateView, textViewPlus, imageView, textViewPlus2, textView, textView2));
                  }
                }
              }
            }
          }
        }
        Failures.missingView("Missing required view with ID: ".concat(inflateView.getResources().getResourceName(i)));
        return null;
      default:
        // Codes 4, 11 and 12 check each required child and build their binding directly. The other
        // codes hand the inflated view straight to their holder.
        if (viewType == 2) {
          settingsProfileHolder = new SettingViewHolderHeader(ViewUtils.inflate(parent, R.layout.list_item_settings_header, parent, false));
        } else if (viewType == 3) {
          settingsProfileHolder = new SettingViewHolderFooter(ViewUtils.inflate(parent, R.layout.list_item_settings_footer, parent, false));
        } else if (viewType == 1) {
          settingsProfileHolder = new SettingViewHolderDefault(ViewUtils.inflate(parent, R.layout.list_item_settings_default, parent, false));
        } else if (viewType == 4) {
          View booleanView = ViewUtils.inflate(parent, R.layout.list_item_settings_boolean, parent, false);
          // Same first-missing-ID tracking as the card layout. The separator may be a plain View,
          // so it is not cast.
          int i2 = R.id.item_icon;
          ImageView imageView2 = (ImageView) ViewFinder.findChildViewById(booleanView, R.id.item_icon);
          if (imageView2 != null) {
            i2 = R.id.item_info_icon;
            TextViewPlus textViewPlus3 = (TextViewPlus) ViewFinder.findChildViewById(booleanView, R.id.item_info_icon);
            if (textViewPlus3 != null) {
              i2 = R.id.item_subtitle;
              TextView textView3 = (TextView) ViewFinder.findChildViewById(booleanView, R.id.item_subtitle);
              if (textView3 != null) {
                i2 = R.id.item_switch;
                SwitchCompat switchCompat = (SwitchCompat) ViewFinder.findChildViewById(booleanView, R.id.item_switch);
                if (switchCompat != null) {
                  i2 = R.id.item_text_container;
                  ConstraintLayout constraintLayout = (ConstraintLayout) ViewFinder.findChildViewById(booleanView, R.id.item_text_container);
                  if (constraintLayout != null) {
                    i2 = R.id.item_title;
                    TextView textView4 = (TextView) ViewFinder.findChildViewById(booleanView, R.id.item_title);
                    if (textView4 != null) {
                      i2 = R.id.separator;
                      View separatorView = ViewFinder.findChildViewById(booleanView, R.id.separator);
                      if (separatorView != null) {
                        return new SettingViewHolderBoolean(
                            new SettingsBooleanItemBinding((ConstraintLayout) booleanView, imageView2, textViewPlus3, textView3, switchCompat, textView4, separatorView));
                      }
                    }
                  }
                }
              }
            }
          }
          Failures.missingView("Missing required view with ID: ".concat(booleanView.getResources().getResourceName(i2)));
        } else if (viewType == 5) {
          settingsProfileHolder = new SettingViewHolderSelection(ViewUtils.inflate(parent, R.layout.list_item_settings_selection, parent, false));
        } else if (viewType == 6) {
          settingsProfileHolder = new SettingViewHolderButton(ViewUtils.inflate(parent, R.layout.list_item_settings_button, parent, false));
        } else if (viewType == 7) {
          settingsProfileHolder = new SettingViewHolderCard(ViewUtils.inflate(parent, R.layout.list_item_settings_card, parent, false));
        } else if (viewType == 8) {
          settingsProfileHolder = new SettingViewHolderProfile(SettingsProfileItemBinding.bind(ViewUtils.inflate(parent, R.layout.list_item_settings_profile, parent, false)));
        } else if (viewType == 9) {
          settingsProfileHolder = new SettingViewHolderGiftcard(ViewUtils.inflate(parent, R.layout.list_item_giftcard, parent, false));
        } else if (viewType == 10) {
          settingsProfileHolder = new SettingViewHolderAppInfo(ViewUtils.inflate(parent, R.layout.list_item_settings_app_info, parent, false));
        } else if (viewType == 11) {
          View nameView = ViewUtils.inflate(parent, R.layout.list_item_settings_name, parent, false);
          // The name row requires every one of these children, checked in this order. The root
          // view doubles as the binding's root layout.
          int i3 = R.id.container_error;
          ConstraintLayout constraintLayout2 = (ConstraintLayout) ViewFinder.findChildViewById(nameView, R.id.container_error);
          if (constraintLayout2 != null) {
            i3 = R.id.container_logged_in;
            ConstraintLayout constraintLayout3 = (ConstraintLayout) ViewFinder.findChildViewById(nameView, R.id.container_logged_in);
            if (constraintLayout3 != null) {
              i3 = R.id.container_logged_out;
              ConstraintLayout constraintLayout4 = (ConstraintLayout) ViewFinder.findChildViewById(nameView, R.id.container_logged_out);
              if (constraintLayout4 != null) {
                i3 = R.id.container_user_info;
                ConstraintLayout constraintLayout5 = (ConstraintLayout) ViewFinder.findChildViewById(nameView, R.id.container_user_info);
                if (constraintLayout5 != null) {
                  i3 = R.id.error_count;
                  TextView textView5 = (TextView) ViewFinder.findChildViewById(nameView, R.id.error_count);
                  if (textView5 != null) {
                    ConstraintLayout constraintLayout6 = (ConstraintLayout) nameView;
                    i3 = R.id.login_btn;
                    Button button = (Button) ViewFinder.findChildViewById(nameView, R.id.login_btn);
                    if (button != null) {
                      i3 = R.id.profile_action_kyc_arrow;
                      TextViewPlus textViewPlus4 = (TextViewPlus) ViewFinder.findChildViewById(nameView, R.id.profile_action_kyc_arrow);
                      if (textViewPlus4 != null) {
                        i3 = R.id.profile_action_kyc_icon;
                        ImageView imageView3 = (ImageView) ViewFinder.findChildViewById(nameView, R.id.profile_action_kyc_icon);
                        if (imageView3 != null) {
                          i3 = R.id.profile_action_kyc_label;
                          TextView textView6 = (TextView) ViewFinder.findChildViewById(nameView, R.id.profile_action_kyc_label);
                          if (textView6 != null) {
                            i3 = R.id.profile_action_kyc_subtext;
                            TextView textView7 = (TextView) ViewFinder.findChildViewById(nameView, R.id.profile_action_kyc_subtext);
                            if (textView7 != null) {
                              i3 = R.id.profile_arrow;
                              TextViewPlus textViewPlus5 = (TextViewPlus) ViewFinder.findChildViewById(nameView, R.id.profile_arrow);
                              if (textViewPlus5 != null) {
                                i3 = R.id.profile_declaration_arrow;
                                TextViewPlus textViewPlus6 = (TextViewPlus) ViewFinder.findChildViewById(nameView, R.id.profile_declaration_arrow);
                                if (textViewPlus6 != null) {
                                  i3 = R.id.profile_declaration_container;
                                  ConstraintLayout constraintLayout7 = (ConstraintLayout) ViewFinder.findChildViewById(nameView, R.id.profile_declaration_container);
                                  if (constraintLayout7 != null) {
                                    i3 = R.id.profile_declaration_icon;
                                    ImageView imageView4 = (ImageView) ViewFinder.findChildViewById(nameView, R.id.profile_declaration_icon);
                                    if (imageView4 != null) {
                                      i3 = R.id.profile_declaration_label;
                                      TextView textView8 = (TextView) ViewFinder.findChildViewById(nameView, R.id.profile_declaration_label);
                                      if (textView8 != null) {
                                        i3 = R.id.profile_declaration_subtext;
                                        TextView textView9 = (TextView) ViewFinder.findChildViewById(nameView, R.id.profile_declaration_subtext);
                                        if (textView9 != null) {
                                          i3 = R.id.profile_kyc_container;
                                          ConstraintLayout constraintLayout8 = (ConstraintLayout) ViewFinder.findChildViewById(nameView, R.id.profile_kyc_container);
                                          if (constraintLayout8 != null) {
                                            i3 = R.id.profile_name;
                                            TextView textView10 = (TextView) ViewFinder.findChildViewById(nameView, R.id.profile_name);
                                            if (textView10 != null) {
                                              i3 = R.id.profile_subtext;
                                              TextView textView11 = (TextView) ViewFinder.findChildViewById(nameView, R.id.profile_subtext);
                                              if (textView11 != null) {
                                                i3 = R.id.profile_verified_icon;
                                                ImageView imageView5 = (ImageView) ViewFinder.findChildViewById(nameView, R.id.profile_verified_icon);
                                                if (imageView5 != null) {
                                                  i3 = R.id.signup_btn;
                                                  Button button2 = (Button) ViewFinder.findChildViewById(nameView, R.id.signup_btn);
                                                  if (button2 != null) {
                                                    i3 = R.id.user_profile_icon;
                                                    ImageView imageView6 = (ImageView) ViewFinder.findChildViewById(nameView, R.id.user_profile_icon);
                                                    if (imageView6 != null) {
                                                      i3 = R.id.user_profile_label;
                                                      TextView textView12 = (TextView) ViewFinder.findChildViewById(nameView, R.id.user_profile_label);
                                                      if (textView12 != null) {
                                                        return new SettingsProfileHolder(new ProfileSettingsBinding(constraintLayout6, constraintLayout2, constraintLayout3, constraintLayout4, constraintLayout5, textView5, button, textViewPlus4, imageView3, textView6, textView7, textViewPlus5, textViewPlus6, constraintLayout7, imageView4, textView8, textView9, constraintLayout8, textView10, textView11, imageView5, button2, imageView6, textView12));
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
          Failures.missingView("Missing required view with ID: ".concat(nameView.getResources().getResourceName(i3)));
        } else if (viewType == 12) {
          View biometricView = ViewUtils.inflate(parent, R.layout.list_item_settings_biometric, parent, false);
          // The background child is checked for presence only. The root layout is passed twice to
          // the binding, as root and as container.
          int i4 = R.id.change_passcode_label;
          TextView textView13 = (TextView) ViewFinder.findChildViewById(biometricView, R.id.change_passcode_label);
          if (textView13 != null) {
            i4 = R.id.item_accessory;
            TextViewPlus textViewPlus7 = (TextViewPlus) ViewFinder.findChildViewById(biometricView, R.id.item_accessory);
            if (textViewPlus7 != null) {
              i4 = R.id.item_background;
              if (((ConstraintLayout) ViewFinder.findChildViewById(biometricView, R.id.item_background)) != null) {
                i4 = R.id.item_icon;
                ImageView imageView7 = (ImageView) ViewFinder.findChildViewById(biometricView, R.id.item_icon);
                if (imageView7 != null) {
                  i4 = R.id.item_title;
                  TextView textView14 = (TextView) ViewFinder.findChildViewById(biometricView, R.id.item_title);
                  if (textView14 != null) {
                    i4 = R.id.separator;
                    View separatorView = ViewFinder.findChildViewById(biometricView, R.id.separator);
                    if (separatorView != null) {
                      ConstraintLayout constraintLayout9 = (ConstraintLayout) biometricView;
                      return new ScreenLockSettingViewHolder(
                          new ListItemSettingsBiometricBinding(constraintLayout9, constraintLayout9, textView13, textViewPlus7, imageView7, textView14, separatorView));
                    }
                  }
                }
              }
            }
          }
          Failures.missingView("Missing required view with ID: ".concat(biometricView.getResources().getResourceName(i4)));
        } else {
          // Unknown view types fall back to the default row, mirroring the fallback in
          // getItemViewType.
          settingsProfileHolder = new SettingViewHolderDefault(ViewUtils.inflate(parent, R.layout.list_item_settings_default, parent, false));
        }
        return settingsProfileHolder;
    }
  }

  /**
   * Quick-buy mode starts with no items, so nothing is shown until updateItems supplies a list.
   */
  public SettingsAdapter() {
    super();
    this.mode = 0;
  }
}
