/*
 * Turns a wrapped Parcelable into display text when called with a composer and a changed-flags
 * argument. Type 0 reads a TextClassification's label, and any other type reads a RemoteAction's
 * title, each between a Z call with its own key and q(false).
 */
package unnamed;

import android.app.RemoteAction;
import android.os.Parcelable;
import android.view.textclassifier.TextClassification;

import kotlin.jvm.functions.Function2;

public final class ActionLabelFunction implements Function2 {
    /**
     * Chooses the cast in invoke, so a type that doesn't match the stored parcelable fails with
     * ClassCastException.
     */
    public final int type;
    public final Parcelable parcelable;

    public ActionLabelFunction(Parcelable parcelable, int i) {
        this.type = i;
        this.parcelable = parcelable;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.type) {
            case 0: {
                r82 composer = (r82) composerArg;
                ((Number) changedArg).intValue();
                z65 composerImpl = (z65) composer;
                composerImpl.Z(950061013);
                // String.valueOf turns a null label into the text "null" instead of throwing.
                String label = String.valueOf(((TextClassification) this.parcelable).getLabel());
                composerImpl.q(false);
                return label;
            }
            default: {
                r82 composer2 = (r82) composerArg;
                ((Number) changedArg).intValue();
                z65 composerImpl2 = (z65) composer2;
                composerImpl2.Z(-1376593684);
                String title = ((RemoteAction) this.parcelable).getTitle().toString();
                composerImpl2.q(false);
                return title;
            }
        }
    }
}
