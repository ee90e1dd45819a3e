package unnamed;

import android.view.View;

import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase;

/**
 * A card of the dashboard list: bound with its dashboard item; the text hooks below do nothing
 * here and each card overrides the ones it has.
 */
public class DashboardViewHolder extends BaseViewHolder {

    public DashboardViewHolder(View itemView) {
        super(itemView);
    }

    public void bind(DashboardItemBase item) {
    }

    public void applyTextStyles() {
    }

    public void bindTexts() {
    }

    public void setSeeAllText() {
    }

    public void bindViewAll() {
    }
}
