package unnamed;

/**
 * A wallet list row that carries nothing but its kind: 0 the spot list's currency header, 1 the
 * futures portfolio, 2 a spacer between sections, 3 the spot portfolio. The mode is the row type the
 * lists' adapters (WalletListAdapter, FundsAdapter) create for it.
 */
public final class ViewTypeItem extends LayoutConfig {
    public final int viewType;

    public ViewTypeItem(int viewType, boolean isEnabled, boolean isAnimated) {
        super(isEnabled, isAnimated);
        this.viewType = viewType;
    }

    @Override
    public final int getMode() {
        switch (viewType) {
            case 0:
                return 5;
            case 1:
                return 3;
            case 3:
                return 2;
            default:
                return 11;
        }
    }
}
