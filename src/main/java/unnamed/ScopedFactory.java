/*
 * Single-method interface that builds a MergeCallback from packed constraints, a layout direction
 * and a density.
 */
package unnamed;

import androidx.compose.ui.unit.LayoutDirection;
import androidx.compose.ui.unit.Density;

public interface ScopedFactory
{
    MergeCallback create(long constraints, LayoutDirection layoutDirection, Density density);
}
