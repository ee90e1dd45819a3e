/*
 * An in-app action that keeps the action type and payload of an existing action and adds a track
 * type, a value and a name. The getClass calls reject a null trackType or name with
 * NullPointerException during construction; value may be null. toString prints all five fields.
 */
package unnamed;

import org.json.JSONObject;

public final class TrackAction extends InAppActionHandler {

    public final String trackType;
    public final String value;
    public final String name;

    public TrackAction(InAppActionHandler action, String trackType, String value, String name) {
        // Copies the type and payload out of the given action, so the new object does not refer to
        // that action afterwards.
        super((String) action.primary, (JSONObject) action.secondary);
        trackType.getClass();
        name.getClass();
        this.trackType = trackType;
        this.value = value;
        this.name = name;
    }

    @Override
    public final String toString() {
        StringBuilder stringBuilder = new StringBuilder("TrackAction(actionType=");
        stringBuilder.append((String) this.primary);
        stringBuilder.append(", payload=");
        stringBuilder.append((JSONObject) this.secondary);
        stringBuilder.append(", trackType='");
        stringBuilder.append(this.trackType);
        stringBuilder.append("', value=");
        stringBuilder.append(this.value);
        stringBuilder.append(", name='");
        return CurrencyFormatter.appendTwoStrings(stringBuilder, this.name, "')");
    }
}
