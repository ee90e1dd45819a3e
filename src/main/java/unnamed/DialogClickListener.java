/*
 * Dialog click listener that posts true to a result handler whatever button was clicked. With kind
 * 0 it reaches the handler through a weak reference. With kind 1 it goes through the owner's
 * resultHandler field.
 */
package unnamed;

import android.content.DialogInterface;

import java.lang.ref.Reference;
import java.lang.ref.WeakReference;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Object target;

    public DialogClickListener(DialogResultHandler handler) {
        this.kind = 0;
        this.target = new WeakReference<>(handler);
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        int kind = this.kind;
        Object obj = this.target;
        switch (kind) {
            case 0:
                // Because the reference is weak, the handler can be collected while the dialog is
                // still open. If the reference has been cleared, the click does nothing.
                Reference reference = (WeakReference) obj;
                if (reference.get() != null) {
                    ((DialogResultHandler) reference.get()).postFlag(true);
                    return;
                }
                return;
            default:
                ((ResultDialogOwner) obj).resultHandler.postFlag(true);
                return;
        }
    }

    public DialogClickListener(ResultDialogOwner owner) {
        this.kind = 1;
        this.target = owner;
    }
}
