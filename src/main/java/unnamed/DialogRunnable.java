/*
 * Runnable that acts on one AppDialog when run, with mode choosing the action: 0 calls
 * AppDialog.update on it, and any other value dismisses it.
 */
package unnamed;

public final class DialogRunnable implements Runnable
{
    public final int mode;
    public final AppDialog dialog;
    
    public DialogRunnable(final AppDialog dialog, final int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }
    
    @Override
    public final void run() {
        switch (this.mode) {
            default: {
                this.dialog.dismiss();
                return;
            }
            case 0: {
                AppDialog.update(this.dialog);
                return;
            }
        }
    }
}
