/*
 * Navigation action that keeps the action type and JSON payload of an existing InAppActionHandler
 * and adds a navigation type, a target URL and an optional extras bundle.
 */
package unnamed;

import android.os.Bundle;

import org.json.JSONObject;

public final class NavigateAction extends InAppActionHandler {
    public final Bundle keyValue;
    public final String navigationType;
    public final String navigationUrl;

    public NavigateAction(InAppActionHandler action, String navigationType, String navigationUrl, Bundle keyValue) {
        super((String) action.primary, (JSONObject) action.secondary);
        // A null type or URL fails here with NullPointerException; keyValue may be null.
        navigationType.getClass();
        navigationUrl.getClass();
        this.navigationType = navigationType;
        this.navigationUrl = navigationUrl;
        this.keyValue = keyValue;
    }

    @Override
    public String toString() {
        // Type and URL are printed in single quotes.
        return "NavigateAction(actionType=" + (String) primary + ", payload=" + (JSONObject) secondary + ", navigationType='" + this.navigationType + "', navigationUrl='" + this.navigationUrl + "', keyValue=" + this.keyValue + ')';
    }
}
