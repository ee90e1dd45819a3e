/*
 * Pairs a support check with a factory that builds a ViewEffect for a view and a Compose density.
 */
package unnamed;
import androidx.compose.ui.unit.Density;

import android.view.View;

public interface ViewEffectFactory {
    boolean isSupported();

    ViewEffect createEffect(View view, Density density);
}
