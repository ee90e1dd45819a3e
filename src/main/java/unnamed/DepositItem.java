package unnamed;

/** The "verify your deposits" row of the wallets list (view type 12), with the pending count. */
public final class DepositItem extends LayoutConfig {
    public final int count;

    public DepositItem(int count) {
        super(false, false);
        this.count = count;
    }

    @Override
    public final int getMode() {
        return 12;
    }
}
