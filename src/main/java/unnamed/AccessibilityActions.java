/*
 * Returns the accessibility action built by AutofillUtils.createAction through a static accessor.
 */
package unnamed;

import android.view.accessibility.AccessibilityNodeInfo;

public abstract class AccessibilityActions {
    public static AccessibilityNodeInfo.AccessibilityAction getDefaultAction() {
        return AutofillUtils.createAction();
    }
}
