package unnamed;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

import java.util.ArrayList;

/** The overlay's insets listener: keeps the overlay controller's system and stable insets current. */
public final class OverlayInsetsListener implements OnApplyWindowInsetsListener {
    private final OverlayController overlayController;

    public OverlayInsetsListener(OverlayController overlayController) {
        this.overlayController = overlayController;
    }

    @Override
    public final WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat targetState) {
        OverlayController overlayController = this.overlayController;
        ArrayList listeners = overlayController.listeners;
        InsetsSource source = targetState.source;
        EdgeInsets systemInsets = EdgeInsets.combine(source.insetsOf(519), source.insetsOf(64));
        EdgeInsets stableInsets = EdgeInsets.combine(source.stableInsetsOf(519), source.stableInsetsOf(64));
        // Both inset pairs are stored before any listener is visited, and the listeners are
        // visited only when either pair has changed.
        if (!systemInsets.equals(overlayController.currentState) || !stableInsets.equals(overlayController.lastState)) {
            overlayController.currentState = systemInsets;
            overlayController.lastState = stableInsets;
            for (int size = listeners.size() - 1; size >= 0; size--) {
                ArrayList entries = ((IndexController) listeners.get(size)).entries;
                int last = entries.size() - 1;
                if (last >= 0) {
                    throw CurrencyFormatter.listItemCastError(last, entries);
                }
            }
        }
        // targetState is returned unchanged in every case, so this listener never consumes insets.
        return targetState;
    }
}
