/*
 * Defers one of two size actions to a Runnable, chosen by the constructor that built it: applying
 * an image height to a CustomDialogView, or pushing new dimensions into a ViewStateHolder. The
 * object field holds whichever target was given, and run casts it back using the same selector.
 */
package unnamed;

public final class DispatchRunnable2 implements Runnable {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Object f$0;
    public final int val$finalHeight;
    public final /* synthetic */ int val$finalWidth;

    /**
     * Selector 0 keeps the first int as the width and the second as the height. Both go to
     * applyImageHeight, one on each side of the view.
     */
    public DispatchRunnable2(int i, CustomDialogView customDialogView, int i2) {
        this.$r8$classId = 0;
        this.val$finalWidth = i;
        this.f$0 = customDialogView;
        this.val$finalHeight = i2;
    }

    public DispatchRunnable2(ViewStateHolder viewStateHolder, int i, int i2) {
        this.$r8$classId = 1;
        this.f$0 = viewStateHolder;
        this.val$finalWidth = i;
        this.val$finalHeight = i2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        boolean z;
        switch (this.$r8$classId) {
            case 0:
                int i = this.val$finalWidth;
                int i2 = this.val$finalHeight;
                CustomDialogView.applyImageHeight(i, (CustomDialogView) this.f$0, i2);
                return;
            default:
                ViewStateHolder viewStateHolder = (ViewStateHolder) this.f$0;
                int i3 = viewStateHolder.width;
                int i4 = this.val$finalWidth;
                boolean z2 = false;
                if (i3 != i4) {
                    viewStateHolder.width = i4;
                    z = true;
                } else {
                    z = false;
                }
                int i5 = viewStateHolder.height;
                int i6 = this.val$finalHeight;
                if (i5 != i6) {
                    viewStateHolder.height = i6;
                    z2 = true;
                }
                // onSizeChanged fires at most once per run, and only when a dimension really
                // changed. For example, a holder at 100x50 given 100x80 updates its height and
                // fires once, but given 100x50 it does nothing.
                if (z || z2) {
                    viewStateHolder.onSizeChanged();
                    return;
                }
                return;
        }
    }
}
