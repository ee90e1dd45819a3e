/*
 * Backs a RecyclerView of crypto category rows. onCreateViewHolder inflates the row layout, looks
 * up each required child and wraps them in a ListItemCryptoCategoryBinding inside a
 * FuturesCategoryHolder. onBindViewHolder fills that binding from the CryptoCategoryChipItem at
 * the position. A row whose category is null is titled "All" and shows no subtitle, badge or drag
 * handle. Every visual property and listener is set again on each bind, since holders are recycled
 * across positions.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.taldaria.wazirx.R;
import com.taldaria.wazirx.models.futures.FuturesCryptoCategory;
import com.taldaria.wazirx.views.custom.TextViewPlus;
import com.taldaria.wazirx.views.trading.marketlist.cryptocategory.CryptoCategoriesActivity;

import java.util.List;

import kotlin.text.StringsKt;

public final class FuturesCategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    public CryptoCategoriesActivity activity;
    /**
     * Read on each bind; subtitles appear only when this is true and the description is not blank.
     */
    public boolean showDescriptions;
    /**
     * Holds CryptoCategoryChipItem entries; each bind casts the entry at the position, so an entry
     * of another type throws ClassCastException.
     */
    public List items;

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        CryptoCategoryChipItem item;
        FuturesCategoryHolder holder = (FuturesCategoryHolder) viewHolder;
        item = (CryptoCategoryChipItem) items.get(position);
        boolean showDescriptions = this.showDescriptions;
        int itemBgAttr;
        Context rowContext = holder.itemView.getContext();

        ListItemCryptoCategoryBinding binding = holder.binding;
        TextView itemTitle = binding.title;
        ImageView dragHandle = binding.dragHandle;
        TextView itemSubtitle = binding.subtitle;
        TextView itemAccessory = binding.accessory;

        String categoryName;
        FuturesCryptoCategory category = item.getCategory();
        // A null category or a null name falls back to the literal title "All".
        itemTitle.setText((category == null || (categoryName = category.getName()) == null) ? "All" : categoryName);

        String description = category != null ? category.getDescription() : null;
        // The subtitle is visible only when descriptions are on and the text is not blank; e.g. a
        // description of three spaces stays hidden, though its text is still set.
        itemSubtitle.setVisibility((showDescriptions && description != null && !StringsKt.isBlank(description)) ? View.VISIBLE : View.GONE);
        // The text is set even when hidden, as "" for null, so a recycled row never keeps an older
        // description.
        itemSubtitle.setText(description == null ? "" : description);

        View itemNewBadge = binding.newBadge;
        itemNewBadge.setVisibility((category != null && category.isNew()) ? View.VISIBLE : View.GONE);

        int themeColor;

        Context themeContext = holder.itemView.getContext();
        // Selected rows get the checked icon in the brand primary color and other rows the
        // unchecked icon in secondary text color; a null context gives color 0.
        if (item.getSelected()) {
            itemAccessory.setText(R.string.icon_check_selected);
            if (themeContext == null) {
                themeColor = 0;
            } else {
                // The color attribute is resolved against the context theme together with the
                // theme resource id from ServiceLocator.
                themeColor = ColorUtils.getThemeColor(themeContext.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.main_brand_primary}, 0, 0);
            }
            itemAccessory.setTextColor(themeColor);
        } else {
            itemAccessory.setText(R.string.icon_check_unselected);
            if (themeContext == null) {
                themeColor = 0;
            } else {
                themeColor = ColorUtils.getThemeColor(themeContext.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{R.attr.main_text_secondary}, 0, 0);
            }
            itemAccessory.setTextColor(themeColor);
        }

        // Alternate the row background between odd and even positions
        int adapterPosition = holder.getBindingAdapterPosition();
        // getBindingAdapterPosition returns NO_POSITION (-1) for a holder that is being removed,
        // and -1 % 2 is -1, so such a row takes the secondary color like an odd row.
        if (adapterPosition % 2 != 0) {
            itemBgAttr = R.attr.main_bg_secondary;
        } else {
            itemBgAttr = R.attr.main_bg_primary;
        }


        // The attribute chosen by parity colors the separator view; e.g. position 3 gets
        // main_bg_secondary and position 4 gets main_bg_primary.
        View itemSeparator = binding.separator;
        if (rowContext == null) {
            themeColor = 0;
        } else {
            themeColor = ColorUtils.getThemeColor(rowContext.getTheme(), ServiceLocator.getInstance().themeResId, new int[]{itemBgAttr}, 0, 0);
        }
        itemSeparator.setBackgroundColor(themeColor);

        // Only real categories can be dragged; the "All" row hides its handle.
        boolean isDraggable = (category != null);

        dragHandle.setVisibility(isDraggable ? View.VISIBLE : View.GONE);

        // The touch listener is replaced on every bind so that it carries this row's draggable
        // flag and holder.
        dragHandle.setOnTouchListener(new CategoryTouchListener(isDraggable, holder));

        // The click listener is also bound again with the current item, so a recycled holder never
        // acts on an earlier item.
        holder.itemView.setOnClickListener(new CategoryRowClickListener(holder, item));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View inflateView = ColorUtils.inflateView(parent, R.layout.list_item_crypto_category, parent, false);

        // The root view must be a ConstraintLayout; it fills the binding's first two slots.
        ConstraintLayout itemBackground = (ConstraintLayout) inflateView;

        int missingId = 0;

        // Each required child is looked up in turn, and the first missing one records its id and
        // ends the chain; e.g. a layout without item_title reports that id.
        TextViewPlus accessory = (TextViewPlus) ViewFinder.find(inflateView, R.id.item_accessory);
        if (accessory != null) {
            ConstraintLayout background = (ConstraintLayout) ViewFinder.find(inflateView, R.id.item_background);
            if (background != null) {
                ImageView dragHandle = (ImageView) ViewFinder.find(inflateView, R.id.item_drag_handle);
                if (dragHandle != null) {
                    TextView newBadge = (TextView) ViewFinder.find(inflateView, R.id.item_new_badge);
                    if (newBadge != null) {
                        TextView subtitle = (TextView) ViewFinder.find(inflateView, R.id.item_subtitle);
                        if (subtitle != null) {
                            ConstraintLayout textContainer = (ConstraintLayout) ViewFinder.find(inflateView, R.id.item_text_container);
                            if (textContainer != null) {
                                TextView title = (TextView) ViewFinder.find(inflateView, R.id.item_title);
                                if (title != null) {
                                    View separator = ViewFinder.find(inflateView, R.id.separator);
                                    if (separator != null) {
                                        return new FuturesCategoryHolder(new ListItemCryptoCategoryBinding(itemBackground, itemBackground, accessory, dragHandle, newBadge, subtitle, title, separator, 0), this);
                                    }
                                    missingId = R.id.separator;
                                } else {
                                    missingId = R.id.item_title;
                                }
                            } else {
                                missingId = R.id.item_text_container;
                            }
                        } else {
                            missingId = R.id.item_subtitle;
                        }
                    } else {
                        missingId = R.id.item_new_badge;
                    }
                } else {
                    missingId = R.id.item_drag_handle;
                }
            } else {
                missingId = R.id.item_background;
            }
        } else {
            missingId = R.id.item_accessory;
        }
        // If any view is missing, the error is logged with the resolved resource name, and null is
        // returned instead of a holder.
        ErrorReporter.logError("Missing required view with ID: ".concat(itemBackground.getResources().getResourceName(missingId)));
        return null;
    }
}
