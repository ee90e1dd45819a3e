/*
 * Supplies RecyclerView with a plain platform EdgeEffect built from its context; the direction
 * argument is ignored.
 */
package unnamed;

import android.widget.EdgeEffect;

import androidx.recyclerview.widget.RecyclerView;

public final class CustomEdgeEffectFactory extends BaseEdgeEffectFactory {
    @Override
    public final EdgeEffect createEdgeEffect(RecyclerView recyclerView, int direction) {
        return new EdgeEffect(recyclerView.getContext());
    }
}
