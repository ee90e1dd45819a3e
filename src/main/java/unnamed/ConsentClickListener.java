/*
 * One click listener class serves several consent buttons: the index fixed at construction picks
 * which static handler of HVConsentActivity receives the activity and the clicked view.
 */
package unnamed;

import android.view.View;

import co.belrabex.hypersnapsdk.activities.HVConsentActivity;

public final class ConsentClickListener implements View.OnClickListener {
    public final HVConsentActivity activity;
    public final int index;

    public ConsentClickListener(HVConsentActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        HVConsentActivity activity;
        // Indexes 0, 1 and 2 pick a1, g1 and c1; any other index, for example 3 or -1, goes to e1.
        switch (this.index) {
            case 0:
                activity = this.activity;
                HVConsentActivity.a1(activity, view);
                return;
            case 1:
                activity = this.activity;
                HVConsentActivity.g1(activity, view);
                return;
            case 2:
                activity = this.activity;
                HVConsentActivity.c1(activity, view);
                return;
            default:
                activity = this.activity;
                HVConsentActivity.e1(activity, view);
                return;
        }
    }
}
