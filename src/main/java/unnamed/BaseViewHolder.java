package unnamed;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Base of the app's list rows. The adapters and the rows themselves call the hooks below (bind,
 * colour and text the row, register and unregister its receivers, recycle it); they do nothing
 * here and each row overrides the ones it needs. A row sets its fixed texts (setLabels,
 * applyStrings) each time it is attached to its list, so they follow the current language.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    /** What the row was bound with, if its creator passes it. */
    public final Object payload;

    public BaseViewHolder(View itemView) {
        this(itemView, null);
    }

    public BaseViewHolder(View itemView, Object payload) {
        super(itemView);
        this.payload = payload;
        itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                setLabels();
                applyStrings();
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
            }
        });
    }

    public void applyTheme() {
    }

    public void applyStyle() {
    }

    public void applyStyles() {
    }

    public void applyColors() {
    }

    public void applyStrings() {
    }

    public void bind() {
    }

    /** Binds the row to its list item. */
    public void bind(LayoutConfig config) {
    }

    /** The row's view was attached to the window. */
    public void onAttached() {
    }

    /** The row's view was detached from the window. */
    public void onDetached() {
    }

    public void bindText() {
    }

    public void bindLabels() {
    }

    public void bindColors() {
    }

    public void setLabels() {
    }

    public void updateLabels() {
    }

    public void setTypeLabel() {
    }

    public void refresh() {
    }

    /** The row's content is cleared. */
    public void clear() {
    }

    public void fetch() {
    }

    public void recycle() {
    }

    public void onRecycle() {
    }

    public void onRecycled() {
    }

    public void unbind() {
    }

    public void applyTitleStyle() {
    }

    public void setDefaults() {
    }

    public void applyText() {
    }

    public void applyTexts() {
    }

    /** The app's language changed: the row sets its texts again. */
    public void refreshTexts() {
    }

    public void registerReceiver() {
    }

    public void unregisterReceiver() {
    }

    public void showRedoText() {
    }

    public void showNewLabel() {
    }

    public void resetState() {
    }

    public void updateView() {
    }
}
