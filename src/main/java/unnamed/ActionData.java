/*
 * Bundles an action type with event data as a base action record whose synchronous-handling flag
 * is always set to true, and prints all three values in toString.
 */
package unnamed;

public final class ActionData extends BaseActionData {
  public final ActionType action;

  public ActionData(ActionType action, EventData data) {
    super(/* shouldHandleSync */ true, data);
    this.action = action;
  }

  @Override public final String toString() {
    return "ActionData("
        + "action=" + action
        + ", shouldHandleSync=" + shouldHandleSync
        + ", data=" + data
        + ')';
  }
}
