package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.taldaria.wazirx.models.mediaCards.BaseMediaShare;

/**
 * A page of the share-card pager. The card's views are bound when the holder is made; [bind]
 * fills them from a share, through [bindShare] unless the card overrides [bind] itself.
 */
public abstract class BaseMediaShareViewHolder extends RecyclerView.ViewHolder {

    public BaseMediaShareViewHolder(View itemView) {
        super(itemView);
        ButterKnife.bind(this, itemView);
    }

    public void bind(BaseMediaShare mediaShare) {
        bindShare(mediaShare);
    }

    /** Fills the card's views from the share. */
    public void bindShare(BaseMediaShare mediaShare) {
    }
}
