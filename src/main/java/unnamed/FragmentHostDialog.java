/*
 * Adds no behavior and passes both constructor arguments unchanged to FragmentDialogBase.
 */
package unnamed;

public final class FragmentHostDialog extends FragmentDialogBase {
    public FragmentHostDialog(androidx.fragment.app.o oVar, String str) {
        super(oVar, str);
    }
}
