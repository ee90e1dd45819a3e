/*
 * Click listener that forwards each click and its view to one of four static a2 methods, chosen by
 * actionId.
 */
package unnamed;

import android.view.View;

import co.belrabex.hypersnapsdk.a2;

public final class HypersnapClickListener implements View.OnClickListener {
    public final int actionId;
    public final a2 owner;

    public HypersnapClickListener(a2 owner, int actionId) {
        this.actionId = actionId;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        int actionId = this.actionId;
        a2 owner = this.owner;
        switch (actionId) {
            case 0: a2.E0(owner, v);
                return;
            case 1: a2.A0(owner, v);
                return;
            case 2: a2.w0(owner, v);
                return;
            // Any actionId other than 0, 1 or 2 goes to x0.
            default: a2.x0(owner, v);
                return;
        }
    }
}
