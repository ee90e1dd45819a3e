/*
 * Holds view styling settings: an application context, a default style, an elevation fixed at 8,
 * and an unset listener.
 */
package unnamed;

import android.content.Context;

public final class ViewStyleConfig {

    public final Context context;

    public RepositoryFactory style;

    public ShapeModel shape;

        public ClickListener2 listener;

    public final float elevation;

    public ViewStyleConfig(Context context) {
                // Keeps the application context rather than the passed one; null stays null.
                this.context = context != null ? context.getApplicationContext() : null;

                this.style = RepositoryFactory.DEFAULT;
                // The shape gets its default only when no context is given, and otherwise stays
                // null.
                if (context == null) {
                        this.shape = ShapeModel.DEFAULT;
                }
                this.elevation = 8;
        }

}
