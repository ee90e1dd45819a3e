package unnamed;

/**
 * A list row that carries nothing but its view type: a spacer (2) or a section row (1) of the
 * funds list.
 */
public final class ViewTypeItem extends LayoutConfig {
    public final int viewType;

    public ViewTypeItem(int viewType, boolean isEnabled, boolean isAnimated) {
        super(isEnabled, isAnimated);
        this.viewType = viewType;
    }

    @Override
    public final int getMode() {
        return this.viewType;
    }
}
