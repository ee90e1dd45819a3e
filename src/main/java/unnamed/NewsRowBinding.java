/*
 * Holds the views of one inflated news row so a holder can reach them directly; there is no
 * inflate or bind step, so the caller builds every view and passes it in, and NewsRowHolder uses
 * root as its item view.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.RoundedCornerImageView;

/** Binding of view_dashboard_news_row: a news item's "new" tag, source, thumbnail, title and time. */
public final class NewsRowBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final ImageView newIcon;
    public final TextView newLabel;
    public final ConstraintLayout newTag;
    public final TextView source;
    public final TextView separator;
    public final RoundedCornerImageView thumbnail;
    public final TextView title;
    public final TextView updatedAt;
    /**
     * Kept as given; nothing in this class reads it.
     */
    public final int kind;

    public NewsRowBinding(ConstraintLayout root, ImageView newIcon, TextView newLabel, ConstraintLayout newTag, TextView source,
                          TextView separator, RoundedCornerImageView thumbnail, TextView title, TextView updatedAt, int kind) {
        this.root = root;
        this.newIcon = newIcon;
        this.newLabel = newLabel;
        this.newTag = newTag;
        this.source = source;
        this.separator = separator;
        this.thumbnail = thumbnail;
        this.title = title;
        this.updatedAt = updatedAt;
        this.kind = kind;
    }

    /**
     * Returns the ConstraintLayout type rather than View, so callers need no cast.
     */
    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
