/*
 * Handles a dialog button press by asking the fragment's order list helper to reload orders and
 * then closing the dialog. One class serves two buttons, which are told apart by an integer chosen
 * at construction.
 */
package unnamed;

import android.content.DialogInterface;

public final class DialogButtonClickListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ RefreshableListFragment this$0;

    public DialogButtonClickListener(RefreshableListFragment fragment, int classId) {
        this.$r8$classId = classId;
        this.this$0 = fragment;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialog, int which) {
        // Selector 0 fetches with true and every other value fetches with false. In both branches
        // a null listHelper skips the fetch, but the dialog is still dismissed.
        switch (this.$r8$classId) {
            case 0:
                dialog.getClass();
                MyOrdersFragment myOrdersFragment = this.this$0.listHelper;
                if (myOrdersFragment != null) {
                    myOrdersFragment.fetchOrders(true);
                }
                dialog.dismiss();
                return;
            default:
                dialog.getClass();
                MyOrdersFragment myOrdersFragment2 = this.this$0.listHelper;
                if (myOrdersFragment2 != null) {
                    myOrdersFragment2.fetchOrders(false);
                }
                dialog.dismiss();
                return;
        }
    }
}
