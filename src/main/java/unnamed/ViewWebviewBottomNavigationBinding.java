/*
 * Holds the web view bottom bar's five buttons and its root as typed fields. The constructor
 * stores them as given, and getRoot returns root.
 */
package unnamed;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.taldaria.wazirx.views.custom.TextViewPlus;

/** The web view's bottom bar: back, open externally, forward, reload and share buttons. */
public final class ViewWebviewBottomNavigationBinding implements ViewBinding {
    public final ConstraintLayout root;
    public final TextViewPlus back;
    public final TextViewPlus external;
    public final TextViewPlus forward;
    public final TextViewPlus reload;
    public final TextViewPlus share;

    /**
     * All five buttons share the TextViewPlus type, so the compiler cannot catch two arguments
     * passed in the wrong order.
     */
    public ViewWebviewBottomNavigationBinding(ConstraintLayout root, TextViewPlus back, TextViewPlus external,
                                              TextViewPlus forward, TextViewPlus reload, TextViewPlus share) {
        this.root = root;
        this.back = back;
        this.external = external;
        this.forward = forward;
        this.reload = reload;
        this.share = share;
    }

    @Override
    public ConstraintLayout getRoot() {
        return root;
    }
}
