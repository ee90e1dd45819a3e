/*
 * Packs three unrelated two-argument callbacks into one class. The constructor used picks the
 * callback, and all three share a target object and a boolean flag. Kind 0 shows a payment bottom
 * sheet for a card view model. Kind 1 returns a recomputed PnL dashboard item built from two
 * lists. Kind 2 passes wallets and a popup state to a spot funds presenter. Each cast in invoke
 * depends on the kind matching the type of target.
 */
package unnamed;

import com.taldaria.wazirx.models.dashboard.item.DashboardItemBase;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class DashboardSyncFunction implements Function2 {
    public final int kind;
    public final Object target;
    public final boolean flag;

    public DashboardSyncFunction(SpotFundsPresenter target, boolean flag) {
        this.kind = 2;
        this.target = target;
        this.flag = flag;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object first, Object second) {
        int kind = this.kind;
        boolean z = this.flag;
        Object target = this.target;
        switch (kind) {
            case 0:
            {
                CardViewModel paymentPage = (CardViewModel) target;
                // Only the first argument is used for this kind; the second is ignored.
                PaymentBottomSheetKt.PaymentBottomSheet(paymentPage, z, (r82) first, m6f.b(1));
                return Unit.INSTANCE;
            }
            case 1:
            {
                List dataPointsList = (List) first;
                List pnlResultList = (List) second;
                DashboardItemBase.DashboardItemDataInterface dashboardItemData = (DashboardItemBase.DashboardItemDataInterface) target;
                // The only kind that returns a computed value rather than Unit.
                return DashboardItemBase.DashboardItemPnl.refreshPnl(z, dashboardItemData, dataPointsList, pnlResultList);
            }
            default:
            {
                List itemWallets = (List) first;
                PopupState poppedState = (PopupState) second;
                ((SpotFundsPresenter) target).displayWallets(z, itemWallets, poppedState);
                return Unit.INSTANCE;
            }
        }
    }

    /**
     * The int argument is not stored; this constructor always sets kind 0.
     */
    public DashboardSyncFunction(CardViewModel target, boolean flag, int i) {
        this.kind = 0;
        this.target = target;
        this.flag = flag;
    }

    public DashboardSyncFunction(boolean flag, DashboardItemBase.DashboardItemDataInterface target) {
        this.kind = 1;
        this.flag = flag;
        this.target = target;
    }
}
