// Stand-in for the Zendesk UI's view helpers (zendesk.ui.android.internal.ViewKt), which the tree does not carry and no
// registry serves; only the one that ViewRunnable calls beside its keyboard-showing kinds: the soft keyboard is hidden.
package zendesk.ui.android.internal;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class ViewKt {
    private ViewKt() {
    }

    public static void a(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
