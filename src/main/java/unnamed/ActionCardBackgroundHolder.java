/*
 * Holds an ActionCardBackground view for its tracker and always reports that it should show.
 */
package unnamed;

import com.taldaria.wazirx.models.views.ActionCardBackground;

public final class ActionCardBackgroundHolder extends ActionCardViewTracker {
    public ActionCardBackground backgroundView;

    @Override
    public final boolean shouldShow() {
        return true;
    }
}
