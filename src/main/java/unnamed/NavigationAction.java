/*
 * Result value that describes where to navigate: a type, a target URL and extra key-value pairs.
 * The base context goes to the parent class.
 */
package unnamed;

import java.util.HashMap;
import java.util.Map;

public final class NavigationAction extends ResultValue {
    public final NavigationType navigationType;
    public final String navigationUrl;
    public final Map keyValuePairs;

    public NavigationAction(BaseContext baseContext, NavigationType navigationType, String str, HashMap linkedHashMap) {
        super(baseContext);
        this.navigationType = navigationType;
        this.navigationUrl = str;
        // The map is stored as given, so later changes made by the caller show up in this action.
        this.keyValuePairs = linkedHashMap;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("NavigationAction(navigationType=");
        sb.append(this.navigationType);
        sb.append(", navigationUrl='");
        // The URL is printed between single quotes, so an empty URL shows as '' in logs.
        sb.append(this.navigationUrl);
        sb.append("', keyValuePairs=");
        sb.append(this.keyValuePairs);
        sb.append(')');
        return sb.toString();
    }
}
