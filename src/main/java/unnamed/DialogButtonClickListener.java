package unnamed;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ RefreshableListFragment this$0;

    public DialogButtonClickListener(RefreshableListFragment refreshableListFragment, int i) {
        this.$r8$classId = i;
        this.this$0 = refreshableListFragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.$r8$classId) {
            case 0:
                dialogInterface.getClass();
                MyOrdersFragment myOrdersFragment = this.this$0.listHelper;
                if (myOrdersFragment != null) {
                    myOrdersFragment.fetchOrders(true);
                }
                dialogInterface.dismiss();
                return;
            default:
                dialogInterface.getClass();
                MyOrdersFragment myOrdersFragment2 = this.this$0.listHelper;
                if (myOrdersFragment2 != null) {
                    myOrdersFragment2.fetchOrders(false);
                }
                dialogInterface.dismiss();
                return;
        }
    }
}
