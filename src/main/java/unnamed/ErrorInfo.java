/*
 * Carries the details of one error and flattens them into a map.
 */
package unnamed;

import java.util.LinkedHashMap;

public final class ErrorInfo {
    public int checkPoints;

    public String expression;

    public String message;

    public String type;

    public final LinkedHashMap toMap() {
        // A LinkedHashMap keeps keys in insertion order: type, message, expression, then
        // checkPoints, with any null string skipped.
        LinkedHashMap map = new LinkedHashMap();
        String typeValue = this.type;
        if (typeValue != null) {
            map.put("type", typeValue);
        }
        String messageValue = this.message;
        if (messageValue != null) {
            map.put("message", messageValue);
        }
        String expressionValue = this.expression;
        if (expressionValue != null) {
            map.put("expression", expressionValue);
        }
        // checkPoints is a primitive, so it is always written, as 0 when never set.
        map.put("checkPoints", Integer.valueOf(this.checkPoints));
        return map;
    }

}
