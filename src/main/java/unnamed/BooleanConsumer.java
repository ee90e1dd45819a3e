/*
 * A dispatch event that carries one boolean; when invoked on a ToggleHandler, it passes the value
 * to setPrimaryEnabled if mode is 0 and to setSecondaryEnabled for any other mode.
 */
package unnamed;

public final class BooleanConsumer implements DispatchEvent {
    public final int mode;
    public final boolean flag;

    public BooleanConsumer(boolean arg, int i) {
        this.mode = i;
        this.flag = arg;
    }

    @Override
    public final void invoke(Object obj) {
        int i = this.mode;
        boolean z = this.flag;
        ToggleHandler target = (ToggleHandler) obj;
        switch (i) {
            case 0:
                target.setPrimaryEnabled(z);
                return;
            default:
                target.setSecondaryEnabled(z);
                return;
        }
    }
}
