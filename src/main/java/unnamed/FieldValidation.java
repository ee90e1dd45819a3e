package unnamed;

import java.io.Serializable;
import java.util.Map;

/**
 * One validation rule of a form field: its type ("required", "max_length", "regex", "maxNumber", ...), the
 * message shown when it fails, the regular expression of a "regex" rule and the limit of a length or number rule.
 */
public class FieldValidation implements Serializable {
    private String type;
    private String message;
    private String pattern;
    private int checkPoints;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getPattern() {
        return pattern;
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    /** The regular expression the whole (trimmed) text must match: the rule's pattern. */
    public String getExpression() {
        return pattern;
    }

    /** The pattern under the name form screens set it by (a "regex" rule's expression). */
    public String getRegex() {
        return pattern;
    }

    public void setRegex(String regex) {
        this.pattern = regex;
    }

    /** The limit of a "max_length" rule, under the name form screens set it by. */
    public int getLength() {
        return checkPoints;
    }

    public void setLength(int length) {
        this.checkPoints = length;
    }

    /** The limit of a length or number rule. */
    public int getCheckPoints() {
        return checkPoints;
    }

    public void setCheckPoints(int checkPoints) {
        this.checkPoints = checkPoints;
    }

    /** A rule from its JSON attributes ("type", "message", "pattern", "value"); null without a type. */
    public static FieldValidation init(Map<String, ?> attributes) {
        if (attributes == null || !(attributes.get("type") instanceof String)) {
            return null;
        }
        FieldValidation validation = new FieldValidation();
        validation.type = (String) attributes.get("type");
        if (attributes.get("message") instanceof String) {
            validation.message = (String) attributes.get("message");
        }
        if (attributes.get("pattern") instanceof String) {
            validation.pattern = (String) attributes.get("pattern");
        }
        if (attributes.get("value") instanceof Number) {
            validation.checkPoints = ((Number) attributes.get("value")).intValue();
        }
        return validation;
    }

    public java.util.Map<String, Object> toAttributes() {
        java.util.Map<String, Object> attributes = new java.util.LinkedHashMap<>();
        if (type != null) attributes.put("type", type);
        if (message != null) attributes.put("message", message);
        if (pattern != null) attributes.put("pattern", pattern);
        if (checkPoints != 0) attributes.put("value", checkPoints);
        return attributes;
    }
}
