/*
 * Abstract base that passes either a Window or a WindowInsetsController, together with a
 * KeyboardController, to InsetsControllerBase, so subclasses can be built from either source.
 */
package unnamed;

import android.view.Window;
import android.view.WindowInsetsController;

public abstract class InsetsControllerCompat extends InsetsControllerBase {
    public InsetsControllerCompat(Window window, KeyboardController keyboardController) {
        super(window, keyboardController);
    }

    public InsetsControllerCompat(WindowInsetsController windowInsetsController, KeyboardController keyboardController) {
        super(windowInsetsController, keyboardController);
    }
}
