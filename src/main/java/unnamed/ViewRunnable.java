/*
 * Runs one of six view actions chosen by kind: two accessibility helpers, a ViewKt helper, showing
 * the soft keyboard for the view in two ways, or animating its scale back to full size.
 */
package unnamed;

import android.view.View;
import android.view.animation.OvershootInterpolator;
import android.view.inputmethod.InputMethodManager;

import zendesk.core.ui.android.internal.xml.AccessibilityExtKt;
import zendesk.ui.android.internal.ViewKt;

public final class ViewRunnable implements Runnable {
    public final int kind;
    public final View target;

    public ViewRunnable(View v, int i) {
        this.kind = i;
        this.target = v;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                AccessibilityExtKt.a(this.target);
                break;
            case 1:
                AccessibilityExtKt.b(this.target);
                break;
            case 2:
                // Looks up the input method service by name and asks it to show the keyboard with
                // no flags; kind 4 does the same through the class-based lookup with
                // SHOW_IMPLICIT.
                Object systemService = this.target.getContext().getSystemService("input_method");
                InputMethodManager imm = (InputMethodManager) systemService;
                imm.showSoftInput(this.target, 0);
                break;
            case 3:
                ViewKt.a(this.target);
                break;
            case 4:
                Class<InputMethodManager> clazz = InputMethodManager.class;
                Object systemService2 = this.target.getContext().getSystemService(clazz);
                InputMethodManager imm2 = (InputMethodManager) systemService2;
                imm2.showSoftInput(this.target, InputMethodManager.SHOW_IMPLICIT);
                break;
            default:
                // Default for 5 and any other kind: scales to 1.0 over 200 ms with an overshoot
                // tension of 2.0, so the view briefly grows past full size.
                this.target.animate()
                        .scaleX(1.0F)
                        .scaleY(1.0F)
                        .setInterpolator(new OvershootInterpolator(2.0F))
                        .setDuration(200L)
                        .start();
        }
    }
}
