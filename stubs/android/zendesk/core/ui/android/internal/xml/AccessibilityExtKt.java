// Stand-in for the Zendesk UI's accessibility helpers on views (zendesk.core.ui.android.internal.xml), which the tree
// does not carry and no registry serves; only the two that ViewRunnable calls: a view takes the accessibility focus, or gives it up.
package zendesk.core.ui.android.internal.xml;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;

public final class AccessibilityExtKt {
    private AccessibilityExtKt() {
    }

    public static void a(View view) {
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_ACCESSIBILITY_FOCUS, null);
    }

    public static void b(View view) {
        view.performAccessibilityAction(AccessibilityNodeInfo.ACTION_CLEAR_ACCESSIBILITY_FOCUS, null);
    }
}
