/*
 * Long-press handler that collapses an expanded about text back to five lines. Kind chooses the
 * fragment type: 0 means the futures info fragment and any other value means the market stats
 * fragment. The press is consumed only when that fragment's shown flag is set. In that case the
 * flag is cleared and the read-more control is made visible again. Otherwise the handler returns
 * false, so the press falls through.
 */
package unnamed;

import android.view.View;

public final class ExpandCollapseListener implements View.OnLongClickListener {
    public final int kind;
    public final BaseMvpFragment owner;

    public ExpandCollapseListener(BaseMvpFragment baseMvpFragment, int i) {
        this.kind = i;
        this.owner = baseMvpFragment;
    }

    @Override
    public final boolean onLongClick(View view) {
        int i = this.kind;
        BaseMvpFragment baseMvpFragment = this.owner;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if the owner does not match kind, so callers
                // must pair them correctly.
                FuturesInfoFragment futuresInfoFragment = (FuturesInfoFragment) baseMvpFragment;
                if (!futuresInfoFragment.getStatsShown()) {
                    return false;
                }
                futuresInfoFragment.getBinding().aboutText.setMaxLines(5);
                futuresInfoFragment.setStatsShown(false);
                futuresInfoFragment.getBinding().aboutReadMore.setVisibility(View.VISIBLE);
                return true;
            default:
                MarketStatsInfoFragment marketStatsInfoFragment = (MarketStatsInfoFragment) baseMvpFragment;
                if (!marketStatsInfoFragment.getDialogShown()) {
                    return false;
                }
                marketStatsInfoFragment.getBinding().aboutText.setMaxLines(5);
                marketStatsInfoFragment.setDialogShown(false);
                marketStatsInfoFragment.getBinding().aboutReadMore.setVisibility(View.VISIBLE);
                return true;
        }
    }
}
