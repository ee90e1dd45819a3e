package unnamed;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Map;

/**
 * One checkpoint of a KYC checkpoints step: its key (the session-cache key that marks it done), title, accessory
 * title, extra data, the steps that complete it and the analytics event sent when the user opens it.
 */
public class CheckPoint implements Serializable {
    public String key;
    public String title;
    public String accessoryTitle;
    public Map<String, Object> data;
    public ArrayList<KycStepData> steps = new ArrayList<>();
    public Analytics onSelectAnalytics;
    /** What the user answered in this checkpoint's steps; set once they are done. */
    public Map<String, Object> answers;
}
