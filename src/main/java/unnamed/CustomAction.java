/*
 * Action value that carries the action type and JSON payload of an InAppActionHandler plus an
 * extra custom payload string, and renders all three in toString.
 */
package unnamed;

import org.json.JSONObject;

public final class CustomAction extends InAppActionHandler {
    public final String customPayload;

    public CustomAction(InAppActionHandler inAppActionHandler, String str) {
	// These casts throw ClassCastException unless primary is a String and secondary is a
	// JSONObject.
	super((String) inAppActionHandler.primary, (JSONObject) inAppActionHandler.secondary);
	customPayload = str;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
	sb.append("CustomAction(");

	StringBuilder sbAppend = sb.append("actionType=");
	String str = (String) primary;
	sbAppend.append(str).append(", ").append("payload=").append((JSONObject) secondary).append(", ");
	sb.append("customPayload='");
	return CurrencyFormatter.appendTwoStrings(sb, customPayload, "')");
    }
}
