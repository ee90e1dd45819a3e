package unnamed;

import java.util.LinkedHashMap;

/**
 * The common part of a feedback form step and of the card attributes built like one: texts and
 * the key its answer is reported under. Fields are filled from the server's map by name.
 */
public class BaseFeedbackStep {
    public String type;
    public String title;
    public String subtitle;
    public String body;
    public String propertyKey;

    /** The step as the attribute map it was read from; unset fields are left out. */
    public LinkedHashMap toAttributes() {
        LinkedHashMap map = new LinkedHashMap();
        putIfSet(map, "type", this.type);
        putIfSet(map, "title", this.title);
        putIfSet(map, "subtitle", this.subtitle);
        putIfSet(map, "body", this.body);
        putIfSet(map, "propertyKey", this.propertyKey);
        return map;
    }

    /** Same map as {@link #toAttributes()}. */
    public LinkedHashMap toMap() {
        return toAttributes();
    }

    private static void putIfSet(LinkedHashMap map, String key, Object value) {
        if (value != null) {
            map.put(key, value);
        }
    }
}
