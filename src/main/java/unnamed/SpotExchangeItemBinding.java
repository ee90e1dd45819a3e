/*
 * View binding for the spot exchange list item, holding one root ConstraintLayout and fifteen
 * child views in fields shared by four constructors. Each constructor records a variant from 0 to
 * 3 and stores views whose concrete types differ by variant, so fields are declared as common
 * supertypes and a caller must know the variant before casting. inflate builds only variant 3: it
 * inflates the layout, looks up each required child by id, and either returns the binding or
 * reports the first missing id and returns null. getRoot returns rootView for every variant.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.camera.view.PreviewView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.views.custom.FadingRecyclerView;
import com.taldaria.wazirx.views.custom.TextViewPlus;

public final class SpotExchangeItemBinding implements androidx.viewbinding.ViewBinding {
   /**
    * Which constructor built this binding, 0 to 3; set once and read here only by getRoot.
    */
   public final int variant;
   /**
    * Root of the item layout; every constructor sets it.
    */
   public final ConstraintLayout rootView;
   /**
    * An ImageView in variants 0, 1 and 3, a plain View in variant 2.
    */
   public final View favImageView;
   /**
    * A TextView in variants 0 and 1, a plain View in 2 and 3.
    */
   public final View itemSeparator;
   public final ConstraintLayout marketCurrencyIconBg;
   /**
    * An ImageView in variant 0, a Button in 1, a View in 2, and null in 3, even though inflate
    * requires market_price_container to exist.
    */
   public final View marketPriceContainer;
   public final ConstraintLayout marketCurrencyRowHighlight;
   /**
    * A ConstraintLayout in variant 0, a LinearLayout in 1, a View in 2, an ImageView in 3.
    */
   public final View marketCurrencyIcon;
   /**
    * A FadingRecyclerView in variant 0, a TextViewPlus in 1 and 3, a View in 2.
    */
   public final View marketCurrencyPriceQuote;
   public final ConstraintLayout marketCurrencyTrendPercent;
   public final TextView marketCurrencySubtitle;
   public final TextView marketCurrencyTitle;
   public final TextView marketCurrencyTitleSub;
   /**
    * A PreviewView in variant 0, a TextViewPlus in 1, a View in 2, an ImageView in 3.
    */
   public final View marketCurrencyTrendPercentArrow;
   /**
    * A TextView in variants 0 and 1, a View in 2, a TextViewPlus in 3.
    */
   public final View marketCurrencyPrice;
   /**
    * A SeekBar in variant 0, a TextViewPlus in 1 and 3, a View in 2.
    */
   public final View marketCurrencyTrendPercentValue;
   public final TextView marketTypeTag;

   /**
    * Variant 2: every child arrives as a plain View or the field's declared type and is stored as
    * given.
    */
   public SpotExchangeItemBinding(ConstraintLayout rootView, ConstraintLayout marketCurrencyIconBg, View marketCurrencyIcon, TextView marketCurrencySubtitle, ConstraintLayout marketCurrencyRowHighlight, View itemSeparator, TextView marketCurrencyTitle, View marketCurrencyPrice, View marketCurrencyPriceQuote, TextView marketCurrencyTitleSub, ConstraintLayout marketCurrencyTrendPercent, View marketCurrencyTrendPercentArrow, TextView marketTypeTag, View marketCurrencyTrendPercentValue, View favImageView, View marketPriceContainer) {
      this.variant = 2;
      this.rootView = rootView;
      this.marketCurrencyIconBg = marketCurrencyIconBg;
      this.marketCurrencyIcon = marketCurrencyIcon;
      this.marketCurrencySubtitle = marketCurrencySubtitle;
      this.marketCurrencyRowHighlight = marketCurrencyRowHighlight;
      this.itemSeparator = itemSeparator;
      this.marketCurrencyTitle = marketCurrencyTitle;
      this.marketCurrencyPrice = marketCurrencyPrice;
      this.marketCurrencyPriceQuote = marketCurrencyPriceQuote;
      this.marketCurrencyTitleSub = marketCurrencyTitleSub;
      this.marketCurrencyTrendPercent = marketCurrencyTrendPercent;
      this.marketCurrencyTrendPercentArrow = marketCurrencyTrendPercentArrow;
      this.marketTypeTag = marketTypeTag;
      this.marketCurrencyTrendPercentValue = marketCurrencyTrendPercentValue;
      this.favImageView = favImageView;
      this.marketPriceContainer = marketPriceContainer;
   }

   /**
    * Variant 3, the one inflate builds: listItemSpotExchange is accepted but not stored, and
    * marketPriceContainer is left null.
    */
   public SpotExchangeItemBinding(ConstraintLayout rootView, ImageView favImageView, View itemSeparator, ConstraintLayout listItemSpotExchange, ImageView marketCurrencyIcon, ConstraintLayout marketCurrencyIconBg, TextViewPlus marketCurrencyPrice, TextViewPlus marketCurrencyPriceQuote, ConstraintLayout marketCurrencyRowHighlight, TextView marketCurrencySubtitle, TextView marketCurrencyTitle, TextView marketCurrencyTitleSub, ConstraintLayout marketCurrencyTrendPercent, ImageView marketCurrencyTrendPercentArrow, TextViewPlus marketCurrencyTrendPercentValue, TextView marketTypeTag) {
      this.variant = 3;
      this.rootView = rootView;
      this.favImageView = favImageView;
      this.itemSeparator = itemSeparator;
      this.marketCurrencyIconBg = marketCurrencyIconBg;
      this.marketPriceContainer = null;
      this.marketCurrencyRowHighlight = marketCurrencyRowHighlight;
      this.marketCurrencyPrice = marketCurrencyPrice;
      this.marketCurrencyPriceQuote = marketCurrencyPriceQuote;
      this.marketCurrencyTrendPercent = marketCurrencyTrendPercent;
      this.marketCurrencySubtitle = marketCurrencySubtitle;
      this.marketCurrencyTitle = marketCurrencyTitle;
      this.marketCurrencyTitleSub = marketCurrencyTitleSub;
      this.marketCurrencyIcon = marketCurrencyIcon;
      this.marketCurrencyTrendPercentArrow = marketCurrencyTrendPercentArrow;
      this.marketCurrencyTrendPercentValue = marketCurrencyTrendPercentValue;
      this.marketTypeTag = marketTypeTag;
   }

   /**
    * Variant 1: the field names hold a LinearLayout icon, a TextViewPlus trend arrow, a TextView
    * separator and a Button price container.
    */
   public SpotExchangeItemBinding(ConstraintLayout rootView, ConstraintLayout marketCurrencyIconBg, LinearLayout marketCurrencyIcon, TextView marketCurrencySubtitle, ConstraintLayout marketCurrencyRowHighlight, TextView marketCurrencyTitle, TextView marketCurrencyTitleSub, ConstraintLayout marketCurrencyTrendPercent, TextViewPlus marketCurrencyPriceQuote, ImageView favImageView, TextView marketTypeTag, TextViewPlus marketCurrencyTrendPercentArrow, TextView itemSeparator, TextView marketCurrencyPrice, TextViewPlus marketCurrencyTrendPercentValue, Button marketPriceContainer) {
      this.variant = 1;
      this.rootView = rootView;
      this.marketCurrencyIconBg = marketCurrencyIconBg;
      this.marketCurrencyIcon = marketCurrencyIcon;
      this.marketCurrencySubtitle = marketCurrencySubtitle;
      this.marketCurrencyRowHighlight = marketCurrencyRowHighlight;
      this.marketCurrencyTitle = marketCurrencyTitle;
      this.marketCurrencyTitleSub = marketCurrencyTitleSub;
      this.marketCurrencyTrendPercent = marketCurrencyTrendPercent;
      this.marketCurrencyPriceQuote = marketCurrencyPriceQuote;
      this.favImageView = favImageView;
      this.marketTypeTag = marketTypeTag;
      this.marketCurrencyTrendPercentArrow = marketCurrencyTrendPercentArrow;
      this.itemSeparator = itemSeparator;
      this.marketCurrencyPrice = marketCurrencyPrice;
      this.marketCurrencyTrendPercentValue = marketCurrencyTrendPercentValue;
      this.marketPriceContainer = marketPriceContainer;
   }

   /**
    * Variant 0: the same field names hold very different views here, among them a
    * FadingRecyclerView, a PreviewView, a SeekBar and an ImageView price container.
    */
   public SpotExchangeItemBinding(ConstraintLayout rootView, ConstraintLayout marketCurrencyIconBg, TextView marketCurrencySubtitle, FadingRecyclerView marketCurrencyPriceQuote, TextView marketCurrencyTitle, PreviewView marketCurrencyTrendPercentArrow, TextView marketCurrencyTitleSub, ConstraintLayout marketCurrencyRowHighlight, SeekBar marketCurrencyTrendPercentValue, TextView marketTypeTag, ConstraintLayout marketCurrencyTrendPercent, ImageView favImageView, TextView itemSeparator, ConstraintLayout marketCurrencyIcon, ImageView marketPriceContainer, TextView marketCurrencyPrice) {
      this.variant = 0;
      this.rootView = rootView;
      this.marketCurrencyIconBg = marketCurrencyIconBg;
      this.marketCurrencySubtitle = marketCurrencySubtitle;
      this.marketCurrencyPriceQuote = marketCurrencyPriceQuote;
      this.marketCurrencyTitle = marketCurrencyTitle;
      this.marketCurrencyTrendPercentArrow = marketCurrencyTrendPercentArrow;
      this.marketCurrencyTitleSub = marketCurrencyTitleSub;
      this.marketCurrencyRowHighlight = marketCurrencyRowHighlight;
      this.marketCurrencyTrendPercentValue = marketCurrencyTrendPercentValue;
      this.marketTypeTag = marketTypeTag;
      this.marketCurrencyTrendPercent = marketCurrencyTrendPercent;
      this.favImageView = favImageView;
      this.itemSeparator = itemSeparator;
      this.marketCurrencyIcon = marketCurrencyIcon;
      this.marketPriceContainer = marketPriceContainer;
      this.marketCurrencyPrice = marketCurrencyPrice;
   }

   public static SpotExchangeItemBinding inflate(LayoutInflater inflater, ViewGroup parent) {
      // attachToRoot is false: parent only supplies layout parameters, and the caller attaches the
      // returned root itself, as a RecyclerView item requires.
      View root = inflater.inflate(R.layout.list_item_spot_exchange, parent, false);
      // missingId is set to each id just before its lookup, so a null result leaves it naming the
      // absent view. Example: if market_currency_title and market_type_tag are both missing,
      // lookups stop at the title and only market_currency_title is reported.
      int missingId = R.id.favImageview;
      // Each result is cast to its expected type, so a view of another type under the right id
      // throws ClassCastException instead of being reported.
      ImageView favImageView = (ImageView)ViewFinder.findChildViewById(root, R.id.favImageview);
      if (favImageView != null) {
         missingId = R.id.item_separator;
         View itemSeparator = ViewFinder.findChildViewById(root, R.id.item_separator);
         if (itemSeparator != null) {
            // The layout root itself must be a ConstraintLayout; it is passed both as rootView and
            // as listItemSpotExchange, which that constructor does not keep.
            ConstraintLayout rootLayout = (ConstraintLayout)root;
            missingId = R.id.market_currency_icon;
            ImageView marketCurrencyIcon = (ImageView)ViewFinder.findChildViewById(root, R.id.market_currency_icon);
            if (marketCurrencyIcon != null) {
               missingId = R.id.market_currency_icon_bg;
               ConstraintLayout marketCurrencyIconBg = (ConstraintLayout)ViewFinder.findChildViewById(root, R.id.market_currency_icon_bg);
               if (marketCurrencyIconBg != null) {
                  missingId = R.id.market_currency_price;
                  TextViewPlus marketCurrencyPrice = (TextViewPlus)ViewFinder.findChildViewById(root, R.id.market_currency_price);
                  if (marketCurrencyPrice != null) {
                     missingId = R.id.market_currency_price_quote;
                     TextViewPlus marketCurrencyPriceQuote = (TextViewPlus)ViewFinder.findChildViewById(root, R.id.market_currency_price_quote);
                     if (marketCurrencyPriceQuote != null) {
                        missingId = R.id.market_currency_row_highlight;
                        ConstraintLayout marketCurrencyRowHighlight = (ConstraintLayout)ViewFinder.findChildViewById(root, R.id.market_currency_row_highlight);
                        if (marketCurrencyRowHighlight != null) {
                           missingId = R.id.market_currency_subtitle;
                           TextView marketCurrencySubtitle = (TextView)ViewFinder.findChildViewById(root, R.id.market_currency_subtitle);
                           if (marketCurrencySubtitle != null) {
                              missingId = R.id.market_currency_title;
                              TextView marketCurrencyTitle = (TextView)ViewFinder.findChildViewById(root, R.id.market_currency_title);
                              if (marketCurrencyTitle != null) {
                                 missingId = R.id.market_currency_title_container;
                                 // Required to exist, but not stored in the binding.
                                 LinearLayout titleContainer = (LinearLayout)ViewFinder.findChildViewById(root, R.id.market_currency_title_container);
                                 if (titleContainer != null) {
                                    missingId = R.id.market_currency_title_sub;
                                    TextView marketCurrencyTitleSub = (TextView)ViewFinder.findChildViewById(root, R.id.market_currency_title_sub);
                                    if (marketCurrencyTitleSub != null) {
                                       missingId = R.id.market_currency_trend_percent;
                                       ConstraintLayout marketCurrencyTrendPercent = (ConstraintLayout)ViewFinder.findChildViewById(root, R.id.market_currency_trend_percent);
                                       if (marketCurrencyTrendPercent != null) {
                                          missingId = R.id.market_currency_trend_percent_arrow;
                                          ImageView marketCurrencyTrendPercentArrow = (ImageView)ViewFinder.findChildViewById(root, R.id.market_currency_trend_percent_arrow);
                                          if (marketCurrencyTrendPercentArrow != null) {
                                             missingId = R.id.market_currency_trend_percent_value;
                                             TextViewPlus marketCurrencyTrendPercentValue = (TextViewPlus)ViewFinder.findChildViewById(root, R.id.market_currency_trend_percent_value);
                                             if (marketCurrencyTrendPercentValue != null) {
                                                missingId = R.id.market_price_container;
                                                // Also required but not passed on, so
                                                // marketPriceContainer stays null in the result.
                                                ConstraintLayout priceContainer = (ConstraintLayout)ViewFinder.findChildViewById(root, R.id.market_price_container);
                                                if (priceContainer != null) {
                                                   missingId = R.id.market_type_tag;
                                                   TextView marketTypeTag = (TextView)ViewFinder.findChildViewById(root, R.id.market_type_tag);
                                                   if (marketTypeTag != null) {
                                                      // Reached only when all sixteen child lookups
                                                      // succeeded.
                                                      return new SpotExchangeItemBinding(rootLayout, favImageView, itemSeparator, rootLayout, marketCurrencyIcon, marketCurrencyIconBg, marketCurrencyPrice, marketCurrencyPriceQuote, marketCurrencyRowHighlight, marketCurrencySubtitle, marketCurrencyTitle, marketCurrencyTitleSub, marketCurrencyTrendPercent, marketCurrencyTrendPercentArrow, marketCurrencyTrendPercentValue, marketTypeTag);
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

      String prefix = "Missing required view with ID: ";
      // getResourceName turns the id into its full resource name for the report; null is then
      // returned, so callers must handle a missing binding.
      ErrorReporter.report(prefix.concat(root.getResources().getResourceName(missingId)));
      return null;
   }

   @Override
   public final View getRoot() {
      // Every case returns rootView, so the result never depends on the variant.
      switch(this.variant) {
         case 0:
            return this.rootView;
         case 1:
            return this.rootView;
         case 2:
            return this.rootView;
         default:
            return this.rootView;
      }
   }
}
